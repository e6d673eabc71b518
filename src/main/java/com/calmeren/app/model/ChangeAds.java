package com.calmeren.app.model;

/**
 * Posted when an ad host has finished loading: tag names the host, isLoadAds whether an ad is shown.
 */
public class ChangeAds {
    public String tag;
    public boolean isLoadAds;

    public ChangeAds(String tag, boolean isLoadAds) {
        this.tag = tag;
        this.isLoadAds = isLoadAds;
    }
}
