/*
 * Maps a cart-update reply: the JSON data field is read as an int cart count, status as a boolean
 * success flag, and message under its own name.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class CartUpdateResponse {

    /**
     * An absent data key leaves this at 0.
     */
    @SerializedName("data")
    private int cartCount;

    @SerializedName("status")
    private boolean success;

    private String message;

    public int getCartCount() {
        return cartCount;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
