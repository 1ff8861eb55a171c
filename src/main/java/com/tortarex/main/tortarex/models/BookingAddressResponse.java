/*
 * Gson maps this booking-address reply, and data reuses the Address type nested in
 * AddressResponse.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply with the address a booking's sample is collected from.
 */
public class BookingAddressResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AddressResponse.Address data;

    /**
     * Returns false both when the server says so and when the status key is missing.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public AddressResponse.Address getData() {
        return data;
    }
}
