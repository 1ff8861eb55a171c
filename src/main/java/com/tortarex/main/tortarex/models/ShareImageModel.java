package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply with the image and text to share a health score: the image as Base64, the message and the
 * link.
 */
public class ShareImageModel {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * What is shared.
     */
    public static class Data {

        @SerializedName("base64_image")
        private String base64Image;

        @SerializedName("message")
        private String message;

        @SerializedName("url")
        private String url;

        public String getBase64Image() {
            return base64Image;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
