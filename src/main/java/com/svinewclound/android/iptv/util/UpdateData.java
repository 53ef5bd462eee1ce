/*
 * Read-only string fields: code, url, version, msg and type. Nothing here interprets them, so any
 * test on their values happens in callers.
 */
package com.svinewclound.android.iptv.util;

/**
 * Update check answer: code "0" means a new version at url; type "0" forces the update.
 */
public class UpdateData {

    private String code;
    private String url;
    private String version;
    private String msg;
    private String type;

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }
}
