// Stand-in for the ad network's banner loader: no banner is loaded, the container stays empty.
package com.calmeren.app.ads;

import android.app.Activity;

public class BannerUtils {

    public void loadBanner(Activity activity, int containerId) {
    }
}
