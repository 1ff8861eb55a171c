package com.tortarex.main.tortarex.models;

/**
 * Texts of the health assistant chat from the app configuration.
 */
public class ChatText {

    private String gpt_home;

    public String getGpt_home() {
        return gpt_home;
    }
}
