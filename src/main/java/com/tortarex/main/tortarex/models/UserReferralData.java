/*
 * Holds a referral reply: a status flag, a message and a UserReferralList under "data".
 * UserReferralList keeps the referral amounts, message, share link, terms text, referral code and
 * a list of DiscountList coupon entries read from the "list" key. DiscountList pairs a coupon code
 * with its discount. Every amount is a string, so any arithmetic must parse it first.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserReferralData {

    /**
     * The "status" key fills this flag; a missing key leaves it false.
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;
    @SerializedName("data")
    public UserReferralList data;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public UserReferralList getData() {
        return data;
    }

    public void setData(UserReferralList data) {
        this.data = data;
    }

    /**
     * UserReferralList is an inner, non-static class, so code that builds one directly needs an
     * enclosing UserReferralData, as in outer.new UserReferralList().
     */
    public class UserReferralList {
        public String refererAmount;
        /**
         * refererMessage has a getter but no setter; since the field is public it can still be
         * assigned directly.
         */
        public String refererMessage;
        public String shortLink;
        public String appTerm;
        public String referCode;
        public String earnAmount;
        public String refererPercentAmount;
        /**
         * Filled from the JSON key "list"; when the reply lacks that key the field stays null, so
         * callers check before iterating.
         */
        @SerializedName("list")
        public List<DiscountList> discountLists;

        public String getAppTerm() {
            return appTerm;
        }

        public List<DiscountList> getDiscountLists() {
            return discountLists;
        }

        public String getEarnAmount() {
            return earnAmount;
        }

        public String getReferCode() {
            return referCode;
        }

        public String getRefererAmount() {
            return refererAmount;
        }

        public String getRefererMessage() {
            return refererMessage;
        }

        public String getRefererPercentAmount() {
            return refererPercentAmount;
        }

        public String getShortLink() {
            return shortLink;
        }

        public void setAppTerm(String appTerm) {
            this.appTerm = appTerm;
        }

        public void setDiscountLists(List<DiscountList> discountLists) {
            this.discountLists = discountLists;
        }

        public void setEarnAmount(String earnAmount) {
            this.earnAmount = earnAmount;
        }

        public void setReferCode(String referCode) {
            this.referCode = referCode;
        }

        public void setRefererAmount(String refererAmount) {
            this.refererAmount = refererAmount;
        }

        public void setRefererPercentAmount(String refererPercentAmount) {
            this.refererPercentAmount = refererPercentAmount;
        }

        public void setShortLink(String shortLink) {
            this.shortLink = shortLink;
        }
    }

    /**
     * Also inner and non-static, so direct construction needs an outer instance, as in outer.new
     * DiscountList().
     */
    public class DiscountList {
        public String couponCode;
        public String discount;

        public String getCouponCode() {
            return couponCode;
        }

        public String getDiscount() {
            return discount;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
