// Stand-in for the ad network's native ad card: an empty frame; every load reports "no ad".
package com.calmeren.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdsCardView extends FrameLayout {

    public NativeAdsCardView(Context context) {
        super(context);
    }

    public NativeAdsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAds(LoadAdsNativeListener listener) {
        if (listener != null) listener.onLoadAds(false);
    }

    public void setHeightMediaView(int height) {
    }

    public void onDestroy() {
    }
}
