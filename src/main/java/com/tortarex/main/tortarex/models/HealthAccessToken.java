package com.tortarex.main.tortarex.models;

/**
 * Access token for the medicine search service.
 */
public class HealthAccessToken {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
