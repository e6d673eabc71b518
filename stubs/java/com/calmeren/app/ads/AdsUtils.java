// Stand-in for the ad network's full-screen and exit ads: no ad is ever shown; callbacks the code
// waits on are called once so it goes on.
package com.calmeren.app.ads;

public class AdsUtils {

    private static final AdsUtils INSTANCE = new AdsUtils();

    public static AdsUtils getInstance() {
        return INSTANCE;
    }

    /** No preloaded exit ad. */
    public android.view.View getAdsNativeViewExit() {
        return null;
    }

    /** No interstitial: reports it closed at once. */
    public void showAdsFullMove(OnListenerAds listener) {
        if (listener != null) listener.onCloseAds();
    }

    public interface OnListenerAds {
        void onShow(boolean isShow);

        void onCloseAds();
    }
}
