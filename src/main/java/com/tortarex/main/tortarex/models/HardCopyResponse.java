/*
 * Wraps a hard-copy request response from JSON: a status flag, a message, and a data block with a
 * delivery-time message, an auto-check flag, a diet charge and a price.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class HardCopyResponse {

    @SerializedName("data")
    private HardCopyData hardCopyData;
    private String message;
    @SerializedName("status")
    private boolean success;

    public HardCopyData getHardCopyData() {
        return hardCopyData;
    }

    public void setHardCopyData(HardCopyData hardCopyData) {
        this.hardCopyData = hardCopyData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The fields have no annotations, so Gson binds them to keys spelled exactly like the field
     * names, such as auto_check and diet_charge. The accessors getDietCharge and setDietCharge use
     * a different spelling from the key.
     */
    public static class HardCopyData {
        String deliveryTimeMessage;
        boolean auto_check;
        int diet_charge;
        /**
         * Price is kept as text while diet_charge is an int, so any arithmetic between them needs
         * a conversion first.
         */
        String price;

        public String getDeliveryTimeMessage() {
            return deliveryTimeMessage;
        }

        public void setDeliveryTimeMessage(String deliveryTimeMessage) {
            this.deliveryTimeMessage = deliveryTimeMessage;
        }

        public boolean isAuto_check() {
            return auto_check;
        }

        public void setAuto_check(boolean auto_check) {
            this.auto_check = auto_check;
        }

        public int getDietCharge() {
            return diet_charge;
        }

        public void setDietCharge(int diet_charge) {
            this.diet_charge = diet_charge;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
