/*
 * Holds a feedback submission result parsed from JSON: a message and a boolean status.
 */
package com.tortarex.main.tortarex.models;

public class FeedbackPostResponse {
    private String message;
    private boolean status;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
