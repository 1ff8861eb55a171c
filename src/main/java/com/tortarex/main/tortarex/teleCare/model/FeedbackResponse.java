/*
 * Gson model of a feedback reply; success, message and feedback_sent map to read-only fields that
 * stay false or null when a key is missing.
 */
package com.tortarex.main.tortarex.teleCare.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the tele-consultation callFeedback call.
 */
public class FeedbackResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("feedback_sent")
    private boolean feedbackSent;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFeedbackSent() {
        return feedbackSent;
    }
}
