/*
 * Gson fills this holder from a reply whose "status" is a boolean, whose "data" is a single
 * PackageDetails object, and whose "message" matches by field name. The setters let code also
 * build or change one by hand.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class PackageProfileResponse {

    @SerializedName("data")
    private PackageDetails packageDetails;

    /**
     * Public, so it can be set directly as well as through setSuccess.
     */
    @SerializedName("status")
    public boolean success;

    private String message;

    public PackageDetails getPackageDetails() {
        return packageDetails;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPackageDetails(PackageDetails packageDetails) {
        this.packageDetails = packageDetails;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
