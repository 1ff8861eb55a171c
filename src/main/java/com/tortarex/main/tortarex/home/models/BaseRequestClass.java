/*
 * Carries two request strings that start filled by default: the build's version code as text and a
 * fixed source label. Setters can replace either.
 */
package com.tortarex.main.tortarex.home.models;

import com.tortarex.main.tortarex.BuildConfig;

public class BaseRequestClass {

    private String app_version = Integer.toString(BuildConfig.VERSION_CODE);
    private String source = "consumer_app";


    public String getApp_version() {
        return app_version;
    }

    public String getSource() {
        return source;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
