/*
 * Callback interface reporting a boolean load result and a click.
 */
package com.calmeren.app.ads;

public interface LoadAdsNativeListener {
    void onLoadAds(boolean isLoadAds);

    void onClick();
}
