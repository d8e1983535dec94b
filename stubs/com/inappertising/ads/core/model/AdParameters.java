// Stand-in for the ad network's ad request parameters.
package com.inappertising.ads.core.model;

import java.util.Map;

public class AdParameters {
    private final Map<String, Object> values;

    AdParameters(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
