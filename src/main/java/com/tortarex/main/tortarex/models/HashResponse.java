/*
 * Carries a set of server-computed hash strings for a payment flow, which Gson parses from JSON
 * into an envelope with a status flag, a message and a data block. That block pairs a transaction
 * id from the txnid key with a list of Hashes entries from the hash key. Each entry holds one
 * string per operation, such as payment, fetching, saving, editing or deleting stored cards, offer
 * checks and domestic-card checks. This class only holds the strings and neither computes nor
 * checks them. The nested Data shadows the package-level Data model inside this file.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HashResponse {

    /**
     * Has no annotation, so it binds to the data key. Its type is the nested HashResponse.Data.
     */
    private Data data;
    private String message;
    /**
     * The status key maps to success, read through isSuccess.
     */
    @SerializedName("status")
    private boolean success;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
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
     * Static nested, holding the transaction id and the hash list for that transaction.
     */
    public static class Data {
        @SerializedName("txnid")
        private String txnId;
        /**
         * The JSON key is hash, but the field holds a list with one entry per element of that
         * array, or null if the key is absent.
         */
        @SerializedName("hash")
        private ArrayList<Hashes> hashes;

        public String getTxnId() {
            return txnId;
        }

        public void setTxnId(String txnId) {
            this.txnId = txnId;
        }

        public ArrayList<Hashes> getHashes() {
            return hashes;
        }

        public void setHashes(ArrayList<Hashes> hashes) {
            this.hashes = hashes;
        }
    }

    /**
     * Every field is a String bound to a snake_case key, and a field whose key is missing keeps
     * null.
     */
    public static class Hashes {

        @SerializedName("payment_hash")
        private String paymentHash;
        /**
         * The key get_user_cards_hash maps to userCardHash, so the getter is getUserCardHash, not
         * a name matching the key.
         */
        @SerializedName("get_user_cards_hash")
        private String userCardHash;
        @SerializedName("save_user_card_hash")
        private String saveUserCardHash;
        @SerializedName("edit_user_card_hash")
        private String editUserCardHash;
        @SerializedName("delete_user_card_hash")
        private String deleteUserCardHash;
        @SerializedName("delete_card_hash")
        private String deleteCardHash;
        @SerializedName("get_merchant_ibibo_codes_hash")
        private String merchantIbiboCodeHash;
        @SerializedName("vas_for_mobile_sdk_hash")
        private String vasForMobileSDKHash;
        /**
         * The field and its accessors spell Mobile as MObile, while the JSON key reads
         * payment_related_details_for_mobile_sdk_hash, so callers must use the accessor spelling.
         */
        @SerializedName("payment_related_details_for_mobile_sdk_hash")
        private String paymentRelatedDetailsForMObileSdkHash;
        @SerializedName("check_isDomestic_hash")
        private String checkIsDomesticHash;
        @SerializedName("check_offer_status_hash")
        private String checkOfferStatusHash;

        public String getCheckIsDomesticHash() {
            return checkIsDomesticHash;
        }

        public void setCheckIsDomesticHash(String checkIsDomesticHash) {
            this.checkIsDomesticHash = checkIsDomesticHash;
        }

        public String getCheckOfferStatusHash() {
            return checkOfferStatusHash;
        }

        public void setCheckOfferStatusHash(String checkOfferStatusHash) {
            this.checkOfferStatusHash = checkOfferStatusHash;
        }
        public String getPaymentHash() {
            return paymentHash;
        }

        public void setPaymentHash(String paymentHash) {
            this.paymentHash = paymentHash;
        }

        public String getUserCardHash() {
            return userCardHash;
        }

        public void setUserCardHash(String userCardHash) {
            this.userCardHash = userCardHash;
        }

        public String getSaveUserCardHash() {
            return saveUserCardHash;
        }

        public void setSaveUserCardHash(String saveUserCardHash) {
            this.saveUserCardHash = saveUserCardHash;
        }

        public String getEditUserCardHash() {
            return editUserCardHash;
        }

        public void setEditUserCardHash(String editUserCardHash) {
            this.editUserCardHash = editUserCardHash;
        }

        public String getDeleteUserCardHash() {
            return deleteUserCardHash;
        }

        public void setDeleteUserCardHash(String deleteUserCardHash) {
            this.deleteUserCardHash = deleteUserCardHash;
        }

        public String getDeleteCardHash() {
            return deleteCardHash;
        }

        public void setDeleteCardHash(String deleteCardHash) {
            this.deleteCardHash = deleteCardHash;
        }

        public String getMerchantIbiboCodeHash() {
            return merchantIbiboCodeHash;
        }

        public void setMerchantIbiboCodeHash(String merchantIbiboCodeHash) {
            this.merchantIbiboCodeHash = merchantIbiboCodeHash;
        }

        public String getVasForMobileSDKHash() {
            return vasForMobileSDKHash;
        }

        public void setVasForMobileSDKHash(String vasForMobileSDKHash) {
            this.vasForMobileSDKHash = vasForMobileSDKHash;
        }

        public String getPaymentRelatedDetailsForMObileSdkHash() {
            return paymentRelatedDetailsForMObileSdkHash;
        }

        public void setPaymentRelatedDetailsForMObileSdkHash(String paymentRelatedDetailsForMObileSdkHash) {
            this.paymentRelatedDetailsForMObileSdkHash = paymentRelatedDetailsForMObileSdkHash;
        }
    }
}
