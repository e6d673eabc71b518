package com.calmeren.app.db.model;

/**
 * The one stored row describing this install. install is 1 once a registration with token and
 * referrer was accepted.
 */
public class TableDeviceInfo {
    public String packageName;
    public String code;
    public String version;
    public String country;
    public String token;
    public int install;
}
