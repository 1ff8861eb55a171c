/*
 * Holds process-wide settings for the request classes: the base URL put in front of GET and POST
 * paths, the header map the requests send or take the API token from, and the Context passed to
 * error handling. Set these before building requests, because the GET and POST requests read the
 * base URL in their constructors.
 */
package com.tortarex.main.tortarex.apiClientHandler;

import android.content.Context;

import java.util.HashMap;

public class ApiConfig {

private static ApiConfig instance;
private Context context;
private String baseUrl;
private HashMap headers;

    private ApiConfig() {
    }

    public static ApiConfig getInstance() {

        if (instance == null)
            instance = new ApiConfig();
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {

        this.baseUrl = baseUrl;
    }

    public HashMap getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }
}
