// Stand-in for the ad network's banner sizes.
package com.inappertising.ads.core.model;

public enum AdSize {
    SMART_BANNER
}
