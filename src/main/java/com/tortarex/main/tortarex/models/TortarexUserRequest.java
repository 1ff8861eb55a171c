/*
 * Builds a request body that Gson serializes with user_id, source and app_version keys, all filled
 * in when the object is constructed.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;

public class TortarexUserRequest {
    /**
     * Runs at construction, so the app's current user data and its user must already be present,
     * or the call chain throws a NullPointerException.
     */
    @SerializedName("user_id")
    private String user_id = TortarexApplication.getCurrentUserData().getUser().getUserId();
    @SerializedName("source")
    private String source = "consumer_app";
    /**
     * The integer build version code turned into text, so 42 becomes "42".
     */
    @SerializedName("app_version")
    private String app_version = Integer.toString(BuildConfig.VERSION_CODE);

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
