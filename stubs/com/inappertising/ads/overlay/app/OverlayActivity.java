// Stand-in for the ad network's exit overlay: an empty screen that shows no ads.
package com.inappertising.ads.overlay.app;

import android.app.Activity;

public class OverlayActivity extends Activity {
}
