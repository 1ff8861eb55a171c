/*
 * Wraps the result of a coupon request decoded by Gson: a status flag, a message, and a nested
 * CouponData holding the discount figures and coupon fields. Only CouponData is Parcelable, so the
 * nested data can be passed between Android components on its own, but the outer wrapper cannot.
 * CouponData's Parcel constructor and writeToParcel list its fields in the same order, which
 * differs from their declaration order. Any new field must be added at the matching place in both.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This class defines, coupon response
 */
public class CouponResponse {

    /**
     * Without an annotation, Gson reads this from the JSON key "message" as written.
     */
    private String message;

    @SerializedName("status")

    private boolean success;
    /**
     * The JSON object under "data" becomes the nested CouponData, which stays null if the key is
     * absent.
     */
    @SerializedName("data")

    private CouponData couponData;

    public CouponData getCouponData() {
        return couponData;
    }

    public void setCouponData(CouponData couponData) {
        this.couponData = couponData;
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
     * Fields with underscores match JSON keys directly under Gson's default naming, and discount,
     * paymentGateway, total and isOnline are read from keys spelled exactly like those names. Flat
     * and special discounts each have an int field and a separate _txt string field, set
     * independently.
     */
    public static class CouponData implements Parcelable {
        private String discount;
        private String paymentGateway;
        private int special_discount;
        private String special_discount_txt;
        private int flat_discount;
        private String flat_discount_txt;
        private int coupon_percentage;
        private String coupon_code;
        /**
         * coupon_id, new_coupon and allow_with_wallet have getters but no setters, so only Gson or
         * the Parcel constructor fills them.
         */
        private String coupon_id;
        private String new_coupon;
        private String allow_with_wallet;
        private int total;
        private int isOnline;

        /**
         * Reads in the exact order writeToParcel wrote: total, discount, isOnline, paymentGateway,
         * the four coupon strings, flat_discount, special_discount, their two text fields, then
         * coupon_percentage. A mismatch would hand later values to the wrong fields.
         */
        protected CouponData(Parcel in) {
            total = in.readInt();
            discount = in.readString();
            isOnline = in.readInt();
            paymentGateway = in.readString();
            coupon_code = in.readString();
            coupon_id = in.readString();
            new_coupon = in.readString();
            allow_with_wallet = in.readString();
            flat_discount = in.readInt();
            special_discount = in.readInt();
            flat_discount_txt = in.readString();
            special_discount_txt = in.readString();
            coupon_percentage = in.readInt();
        }

        public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
            @Override
            public CouponData createFromParcel(Parcel in) {
                return new CouponData(in);
            }

            @Override
            public CouponData[] newArray(int size) {
                return new CouponData[size];
            }
        };

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getAllow_with_wallet() {
            return allow_with_wallet;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public String getNew_coupon() {
            return new_coupon;
        }

        /**
         * Changes the same isOnline field that getIsOnline returns, despite the different name.
         */
        public void setOnline(int online) {
            isOnline = online;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public String getDiscount() {
            return discount;
        }

        public String getPaymentGateway() {
            return paymentGateway;
        }

        public int getCoupon_percentage() {
            return coupon_percentage;
        }

        public int getFlat_discount() {
            return flat_discount;
        }

        public String getFlat_discount_txt() {
            return flat_discount_txt;
        }

        public int getSpecial_discount() {
            return special_discount;
        }

        public String getSpecial_discount_txt() {
            return special_discount_txt;
        }


        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCoupon_percentage(int coupon_percentage) {
            this.coupon_percentage = coupon_percentage;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setFlat_discount(int flat_discount) {
            this.flat_discount = flat_discount;
        }

        public void setFlat_discount_txt(String flat_discount_txt) {
            this.flat_discount_txt = flat_discount_txt;
        }

        public void setPaymentGateway(String paymentGateway) {
            this.paymentGateway = paymentGateway;
        }

        public void setSpecial_discount(int special_discount) {
            this.special_discount = special_discount;
        }

        public void setSpecial_discount_txt(String special_discount_txt) {
            this.special_discount_txt = special_discount_txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, total is always the first value in the parcel and coupon_percentage the
            // last, matching the reads in the Parcel constructor.
            dest.writeInt(total);
            dest.writeString(discount);
            dest.writeInt(isOnline);
            dest.writeString(paymentGateway);
            dest.writeString(coupon_code);
            dest.writeString(coupon_id);
            dest.writeString(new_coupon);
            dest.writeString(allow_with_wallet);
            dest.writeInt(flat_discount);
            dest.writeInt(special_discount);
            dest.writeString(flat_discount_txt);
            dest.writeString(special_discount_txt);
            dest.writeInt(coupon_percentage);
        }
    }
}
