/*
 * Gson maps the boolean JSON key "status" onto the private isSuccess field.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class ProfileDetailResponse {
    @SerializedName("status")
    private boolean isSuccess;
}
