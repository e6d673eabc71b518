package com.calmeren.app.data.mode;

/**
 * The backend's ads and update config, stored as JSON under this class name (SPUtils).
 * updateStatus 2 means the update is required.
 */
public class AdsResponse {
    public Object config;
    public int updateStatus;
    public String updateTitle;
    public String updateMessage;
    public String updateUrl;
}
