package com.calmeren.app.model;

/**
 * The app's identity as the ads-and-analytics layer reports it.
 */
public class ConfigApp {
    public String versionName;
    public String code;
    public String packageName;

    public ConfigApp(String versionName, String code, String applicationId) {
        this.versionName = versionName;
        this.code = code;
        this.packageName = applicationId;
    }
}
