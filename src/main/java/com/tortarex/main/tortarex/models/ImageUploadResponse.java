/*
 * Wraps an image upload response: a status flag, a message, and under data an ImageData whose
 * image string Gson reads from the image key. It exposes getters only.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class ImageUploadResponse {

    @SerializedName("data")
    private ImageData imageData;
    private String message;
    @SerializedName("status")
    private boolean success;

    public ImageData getImageData() {
        return imageData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class ImageData{
        private String image;

        public String getImage() {
            return image;
        }
    }
}
