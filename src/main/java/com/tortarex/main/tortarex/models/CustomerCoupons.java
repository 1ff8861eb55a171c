/*
 * Holds a coupon response that Gson parses: a message, a status flag and a data block with up to
 * three coupon records, one under each of the keys cod, paytm and payu. The outer wrapper is not
 * Parcelable, but its Data block and the three coupon classes are, so the data part can be passed
 * through a Parcel on its own. Data writes each coupon with writeValue and reads it back with
 * readValue. Each coupon class writes and reads its fields in one fixed order, with flag bytes for
 * its two boxed non-String fields. A change to any field list has to be made in the field
 * declarations, the Parcel constructor and writeToParcel together, or the Parcel round trip falls
 * out of step.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, and every
 * field stays null until it is filled from JSON or set by hand.
 */
public class CustomerCoupons {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Boolean, so a response without a status key leaves it null. Unboxing getStatus()
     * straight into a boolean would then throw a NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Read from the JSON key data and null when the response has no such key, so a chain like
     * getData().getCod() needs a null check on getData() first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Only the reference is stored. The Data object passed in is kept as is, so later changes made
     * to it by the caller show through this wrapper.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Groups the three coupon variants and can be written to a Parcel, for example inside a
     * Bundle. Its own Parcel form is only the three coupon values, written in the order cod,
     * paytm, payu.
     */
    public static class Data implements Parcelable {

        /**
         * Reads the three coupons in the same order writeToParcel wrote them. Swapping two
         * readValue calls would hand a Paytm object to the Cod cast and throw ClassCastException.
         * Each coupon class's loader is passed so readValue can load that class by the name stored
         * with the value.
         */
        protected Data(Parcel in) {
            // A null cod written by writeValue comes back as null here, so a response that lacked
            // a coupon keeps that gap after the round trip.
            cod = (CustomerCoupons.Cod) in.readValue(CustomerCoupons.Cod.class.getClassLoader());
            paytm = (CustomerCoupons.Paytm) in.readValue(CustomerCoupons.Paytm.class.getClassLoader());
            payu = (CustomerCoupons.Payu) in.readValue(CustomerCoupons.Payu.class.getClassLoader());

        }

        /**
         * writeValue tags each value with its kind, and for a Parcelable also its class name,
         * before the content. This is what lets readValue pick the right class later, and it also
         * accepts null. The flags argument is not used, so it is not passed on to the coupons.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(cod);
            dest.writeValue(paytm);
            dest.writeValue(payu);

        }

        /**
         * No field here or in the three coupon classes holds a file descriptor, which is why each
         * describeContents returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks this field up by the exact name CREATOR when it rebuilds a Data, so it
         * must stay public, static and final. createFromParcel defers to the protected
         * constructor, and newArray only allocates, leaving every slot null.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Returns the cod coupon, or null when the JSON had no cod key or the Parcel held null in
         * that slot.
         */
        public CustomerCoupons.Cod getCod() {
            return cod;
        }

        /**
         * Replacing a coupon here changes what the next writeToParcel sends. Null is allowed and
         * round-trips as null.
         */
        public void setCod(CustomerCoupons.Cod cod) {
            this.cod = cod;
        }

        /**
         * These fields sit below the methods that use them, which Java allows. Declaration order
         * has no effect on the Parcel layout, which is fixed only by the order of the read and
         * write calls.
         */
        @SerializedName("cod")
        @Expose
        private CustomerCoupons.Cod cod;
        @SerializedName("paytm")
        @Expose
        private CustomerCoupons.Paytm paytm;
        @SerializedName("payu")
        @Expose
        private CustomerCoupons.Payu payu;

        public CustomerCoupons.Paytm getPaytm() {
            return paytm;
        }

        public CustomerCoupons.Payu getPayu() {
            return payu;
        }

        public void setPaytm(CustomerCoupons.Paytm paytm) {
            this.paytm = paytm;
        }

        public void setPayu(CustomerCoupons.Payu payu) {
            this.payu = payu;
        }
    }

    /* Cod Start */
    public static class Cod implements Parcelable {

        /**
         * Cod, Paytm and Payu each declare the same seventeen fields, with the same JSON keys and
         * the same Parcel layout, and differ only in their class. A change meant to keep them
         * alike has to be copied into all three.
         */
        @SerializedName("couponId")
        @Expose
        private String couponId;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("frequency")
        @Expose
        private String frequency;
        /**
         * This value and the other String fields hold whatever text the JSON carries. Gson turns a
         * JSON number into its text for a String field, so any arithmetic on these needs an
         * explicit parse, which fails on null or non-numeric text.
         */
        @SerializedName("percentage_value")
        @Expose
        private String percentageValue;
        @SerializedName("min_booking")
        @Expose
        private String minBooking;
        @SerializedName("max_discount")
        @Expose
        private String maxDiscount;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("discount_type")
        @Expose
        private String discountType;
        /**
         * The is_apply_* values are Strings, not Booleans, so a test on them is a comparison
         * against the exact text the server sent.
         */
        @SerializedName("is_apply_selected_product")
        @Expose
        private String isApplySelectedProduct;
        @SerializedName("is_apply_online_payment")
        @Expose
        private String isApplyOnlinePayment;
        @SerializedName("online_payment_type")
        @Expose
        private String onlinePaymentType;
        @SerializedName("no_of_slab")
        @Expose
        private String noOfSlab;
        @SerializedName("no_of_customer")
        @Expose
        private String noOfCustomer;
        /**
         * from_date and to_date are kept as raw text. Nothing in this class parses or compares
         * them.
         */
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        /**
         * newUser and discountAmount are the only boxed non-String fields. They are also the only
         * fields that need flag bytes in the Parcel, because writeString and readString already
         * carry null for the Strings.
         */
        @SerializedName("newUser")
        @Expose
        private Boolean newUser;
        @SerializedName("discountAmount")
        @Expose
        private Integer discountAmount;

        /**
         * Only a Parcel constructor is declared, so Gson has no no-argument constructor to call
         * here. Fields are read in the exact order writeToParcel writes them, because a Parcel has
         * no field names. One read out of step shifts every later value into the wrong field.
         */
        protected Cod(Parcel in) {
            couponId = in.readString();
            id = in.readString();
            frequency = in.readString();
            percentageValue = in.readString();
            minBooking = in.readString();
            maxDiscount = in.readString();
            couponCode = in.readString();
            discountType = in.readString();
            isApplySelectedProduct = in.readString();
            isApplyOnlinePayment = in.readString();
            onlinePaymentType = in.readString();
            noOfSlab = in.readString();
            noOfCustomer = in.readString();
            fromDate = in.readString();
            toDate = in.readString();
            // Three-way decode of newUser: byte 2 gives null, 0 gives false, and any other byte
            // gives true. For example, a written true is byte 1, which fails the == 2 test, and 1
            // != 0 yields true.
            byte tmpNewUser = in.readByte();
            newUser = tmpNewUser == 2 ? null : tmpNewUser != 0;
            // Presence byte for discountAmount: 0 means null and no int follows, any other value
            // means an int follows. Reading the int without this check would consume data meant
            // for the next value.
            if (in.readByte() == 0) {
                discountAmount = null;
            } else {
                discountAmount = in.readInt();
            }

        }

        /**
         * Writes fifteen strings, then the newUser byte, then the discountAmount presence byte and
         * an optional int. This sequence is the whole contract with the constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(id);
            dest.writeString(frequency);
            dest.writeString(percentageValue);
            dest.writeString(minBooking);
            dest.writeString(maxDiscount);
            dest.writeString(couponCode);
            dest.writeString(discountType);
            dest.writeString(isApplySelectedProduct);
            dest.writeString(isApplyOnlinePayment);
            dest.writeString(onlinePaymentType);
            dest.writeString(noOfSlab);
            dest.writeString(noOfCustomer);
            dest.writeString(fromDate);
            dest.writeString(toDate);
            // Null is written as 2 so it stays distinct from false (0) and true (1). The test must
            // come first because the ternary below unboxes newUser and would throw on null.
            if (newUser == null) {
                dest.writeByte((byte) 2);
            } else {
                dest.writeByte((byte) (newUser ? 1 : 0));
            }
            // A discountAmount of 150 is written as the byte 1 followed by the int 150. Null is
            // the single byte 0 with no int, which is why the reader branches on that byte.
            if (discountAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(discountAmount);
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when Data's constructor calls readValue for the cod slot and the stored class name
         * resolves to Cod.
         */
        public static final Creator<Cod> CREATOR = new Creator<Cod>() {
            @Override
            public Cod createFromParcel(Parcel in) {
                return new Cod(in);
            }

            @Override
            public Cod[] newArray(int size) {
                return new Cod[size];
            }
        };

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponId() {
            return couponId;
        }

        /**
         * May return null, from JSON without a discountAmount key or after a Parcel round trip of
         * null. Assigning it straight to an int unboxes it and throws.
         */
        public Integer getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getId() {
            return id;
        }

        public String getIsApplyOnlinePayment() {
            return isApplyOnlinePayment;
        }

        public String getIsApplySelectedProduct() {
            return isApplySelectedProduct;
        }

        public String getMaxDiscount() {
            return maxDiscount;
        }

        public String getMinBooking() {
            return minBooking;
        }

        /**
         * Can return null as well as true or false, so callers should not unbox it without a
         * check.
         */
        public Boolean getNewUser() {
            return newUser;
        }

        public String getNoOfCustomer() {
            return noOfCustomer;
        }

        public String getNoOfSlab() {
            return noOfSlab;
        }

        public String getOnlinePaymentType() {
            return onlinePaymentType;
        }

        public String getPercentageValue() {
            return percentageValue;
        }

        public String getToDate() {
            return toDate;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        /**
         * Accepts null, which writeToParcel then records with the 0 presence byte and no int.
         */
        public void setDiscountAmount(Integer discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsApplyOnlinePayment(String isApplyOnlinePayment) {
            this.isApplyOnlinePayment = isApplyOnlinePayment;
        }

        public void setIsApplySelectedProduct(String isApplySelectedProduct) {
            this.isApplySelectedProduct = isApplySelectedProduct;
        }

        public void setMaxDiscount(String maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public void setMinBooking(String minBooking) {
            this.minBooking = minBooking;
        }

        public void setNewUser(Boolean newUser) {
            this.newUser = newUser;
        }

        public void setNoOfCustomer(String noOfCustomer) {
            this.noOfCustomer = noOfCustomer;
        }

        public void setNoOfSlab(String noOfSlab) {
            this.noOfSlab = noOfSlab;
        }

        public void setOnlinePaymentType(String onlinePaymentType) {
            this.onlinePaymentType = onlinePaymentType;
        }

        public void setPercentageValue(String percentageValue) {
            this.percentageValue = percentageValue;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }
    }
    /* Cod Close */

    /* Paytm Start */
    public static class Paytm implements Parcelable {

        /**
         * Repeats Cod's Parcel layout field for field. Because it is a separate class, readValue
         * in Data needs this class's own loader and CREATOR, but the read sequence still has to
         * match this class's writeToParcel exactly.
         */
        protected Paytm(Parcel in) {
            couponId = in.readString();
            id = in.readString();
            frequency = in.readString();
            percentageValue = in.readString();
            minBooking = in.readString();
            maxDiscount = in.readString();
            couponCode = in.readString();
            discountType = in.readString();
            isApplySelectedProduct = in.readString();
            isApplyOnlinePayment = in.readString();
            onlinePaymentType = in.readString();
            noOfSlab = in.readString();
            noOfCustomer = in.readString();
            fromDate = in.readString();
            toDate = in.readString();
            // Same decode as in Cod: 2 restores null, 0 restores false, and anything else restores
            // true.
            byte tmpNewUser = in.readByte();
            newUser = tmpNewUser == 2 ? null : tmpNewUser != 0;
            if (in.readByte() == 0) {
                discountAmount = null;
            } else {
                discountAmount = in.readInt();
            }

        }

        /**
         * A field added to Paytm must be written here at the same position at which the
         * constructor reads it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(id);
            dest.writeString(frequency);
            dest.writeString(percentageValue);
            dest.writeString(minBooking);
            dest.writeString(maxDiscount);
            dest.writeString(couponCode);
            dest.writeString(discountType);
            dest.writeString(isApplySelectedProduct);
            dest.writeString(isApplyOnlinePayment);
            dest.writeString(onlinePaymentType);
            dest.writeString(noOfSlab);
            dest.writeString(noOfCustomer);
            dest.writeString(fromDate);
            dest.writeString(toDate);
            if (newUser == null) {
                dest.writeByte((byte) 2);
            } else {
                dest.writeByte((byte) (newUser ? 1 : 0));
            }
            // writeInt unboxes discountAmount only in the else branch, after the null test, so a
            // null amount never reaches it.
            if (discountAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(discountAmount);
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator for Paytm, picked when the class name stored with the paytm slot is read back.
         */
        public static final Creator<Paytm> CREATOR = new Creator<Paytm>() {
            @Override
            public Paytm createFromParcel(Parcel in) {
                return new Paytm(in);
            }

            @Override
            public Paytm[] newArray(int size) {
                return new Paytm[size];
            }
        };

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponId() {
            return couponId;
        }

        public Integer getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getId() {
            return id;
        }

        public String getIsApplyOnlinePayment() {
            return isApplyOnlinePayment;
        }

        public String getIsApplySelectedProduct() {
            return isApplySelectedProduct;
        }

        public String getMaxDiscount() {
            return maxDiscount;
        }

        public String getMinBooking() {
            return minBooking;
        }

        public Boolean getNewUser() {
            return newUser;
        }

        public String getNoOfCustomer() {
            return noOfCustomer;
        }

        public String getNoOfSlab() {
            return noOfSlab;
        }

        public String getOnlinePaymentType() {
            return onlinePaymentType;
        }

        public String getPercentageValue() {
            return percentageValue;
        }

        public String getToDate() {
            return toDate;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDiscountAmount(Integer discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsApplyOnlinePayment(String isApplyOnlinePayment) {
            this.isApplyOnlinePayment = isApplyOnlinePayment;
        }

        public void setIsApplySelectedProduct(String isApplySelectedProduct) {
            this.isApplySelectedProduct = isApplySelectedProduct;
        }

        public void setMaxDiscount(String maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public void setMinBooking(String minBooking) {
            this.minBooking = minBooking;
        }

        public void setNewUser(Boolean newUser) {
            this.newUser = newUser;
        }

        public void setNoOfCustomer(String noOfCustomer) {
            this.noOfCustomer = noOfCustomer;
        }

        public void setNoOfSlab(String noOfSlab) {
            this.noOfSlab = noOfSlab;
        }

        public void setOnlinePaymentType(String onlinePaymentType) {
            this.onlinePaymentType = onlinePaymentType;
        }

        public void setPercentageValue(String percentageValue) {
            this.percentageValue = percentageValue;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        /* Paytm Init */
        @SerializedName("couponId")
        @Expose
        private String couponId;
        /**
         * Paytm's fields are declared after its methods. Gson maps them by their annotated keys,
         * which match Cod's, so the same JSON object shape parses into either class.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("frequency")
        @Expose
        private String frequency;
        @SerializedName("percentage_value")
        @Expose
        private String percentageValue;
        @SerializedName("min_booking")
        @Expose
        private String minBooking;
        @SerializedName("max_discount")
        @Expose
        private String maxDiscount;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("discount_type")
        @Expose
        private String discountType;
        @SerializedName("is_apply_selected_product")
        @Expose
        private String isApplySelectedProduct;
        @SerializedName("is_apply_online_payment")
        @Expose
        private String isApplyOnlinePayment;
        @SerializedName("online_payment_type")
        @Expose
        private String onlinePaymentType;
        @SerializedName("no_of_slab")
        @Expose
        private String noOfSlab;
        @SerializedName("no_of_customer")
        @Expose
        private String noOfCustomer;
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("newUser")
        @Expose
        private Boolean newUser;
        @SerializedName("discountAmount")
        @Expose
        private Integer discountAmount;
        /* Paytm Close */

    }


    /* Payu Start */
    public static class Payu implements Parcelable {

        /**
         * Mirrors the Cod and Paytm constructors exactly. readValue in Data picks this class's
         * CREATOR from the class name stored with the payu slot, and then this constructor
         * consumes the fields in order.
         */
        protected Payu(Parcel in) {
            couponId = in.readString();
            id = in.readString();
            frequency = in.readString();
            percentageValue = in.readString();
            minBooking = in.readString();
            maxDiscount = in.readString();
            couponCode = in.readString();
            discountType = in.readString();
            isApplySelectedProduct = in.readString();
            isApplyOnlinePayment = in.readString();
            onlinePaymentType = in.readString();
            noOfSlab = in.readString();
            noOfCustomer = in.readString();
            fromDate = in.readString();
            toDate = in.readString();
            // Any byte other than 0 or 2 decodes as true, so writeToParcel below must keep 2 for
            // null and 0 for false for null and false to survive.
            byte tmpNewUser = in.readByte();
            newUser = tmpNewUser == 2 ? null : tmpNewUser != 0;
            if (in.readByte() == 0) {
                discountAmount = null;
            } else {
                discountAmount = in.readInt();
            }

        }

        /**
         * The field order here matches the Payu constructor and is the same as in Cod and Paytm.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(id);
            dest.writeString(frequency);
            dest.writeString(percentageValue);
            dest.writeString(minBooking);
            dest.writeString(maxDiscount);
            dest.writeString(couponCode);
            dest.writeString(discountType);
            dest.writeString(isApplySelectedProduct);
            dest.writeString(isApplyOnlinePayment);
            dest.writeString(onlinePaymentType);
            dest.writeString(noOfSlab);
            dest.writeString(noOfCustomer);
            dest.writeString(fromDate);
            dest.writeString(toDate);
            if (newUser == null) {
                dest.writeByte((byte) 2);
            } else {
                dest.writeByte((byte) (newUser ? 1 : 0));
            }
            if (discountAmount == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(discountAmount);
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when Data's constructor reads the payu slot. newArray leaves every entry of the new
         * array null.
         */
        public static final Creator<Payu> CREATOR = new Creator<Payu>() {
            @Override
            public Payu createFromParcel(Parcel in) {
                return new Payu(in);
            }

            @Override
            public Payu[] newArray(int size) {
                return new Payu[size];
            }
        };

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponId() {
            return couponId;
        }

        /**
         * Like the other coupon getters, this returns whatever Gson or the Parcel stored, with no
         * default or conversion.
         */
        public Integer getDiscountAmount() {
            return discountAmount;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getId() {
            return id;
        }

        public String getIsApplyOnlinePayment() {
            return isApplyOnlinePayment;
        }

        public String getIsApplySelectedProduct() {
            return isApplySelectedProduct;
        }

        public String getMaxDiscount() {
            return maxDiscount;
        }

        public String getMinBooking() {
            return minBooking;
        }

        public Boolean getNewUser() {
            return newUser;
        }

        public String getNoOfCustomer() {
            return noOfCustomer;
        }

        public String getNoOfSlab() {
            return noOfSlab;
        }

        public String getOnlinePaymentType() {
            return onlinePaymentType;
        }

        public String getPercentageValue() {
            return percentageValue;
        }

        public String getToDate() {
            return toDate;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDiscountAmount(Integer discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsApplyOnlinePayment(String isApplyOnlinePayment) {
            this.isApplyOnlinePayment = isApplyOnlinePayment;
        }

        public void setIsApplySelectedProduct(String isApplySelectedProduct) {
            this.isApplySelectedProduct = isApplySelectedProduct;
        }

        public void setMaxDiscount(String maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public void setMinBooking(String minBooking) {
            this.minBooking = minBooking;
        }

        public void setNewUser(Boolean newUser) {
            this.newUser = newUser;
        }

        public void setNoOfCustomer(String noOfCustomer) {
            this.noOfCustomer = noOfCustomer;
        }

        public void setNoOfSlab(String noOfSlab) {
            this.noOfSlab = noOfSlab;
        }

        public void setOnlinePaymentType(String onlinePaymentType) {
            this.onlinePaymentType = onlinePaymentType;
        }

        public void setPercentageValue(String percentageValue) {
            this.percentageValue = percentageValue;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        /* Payu Init */
        @SerializedName("couponId")
        @Expose
        private String couponId;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("frequency")
        @Expose
        private String frequency;
        @SerializedName("percentage_value")
        @Expose
        private String percentageValue;
        @SerializedName("min_booking")
        @Expose
        private String minBooking;
        @SerializedName("max_discount")
        @Expose
        private String maxDiscount;
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("discount_type")
        @Expose
        private String discountType;
        @SerializedName("is_apply_selected_product")
        @Expose
        private String isApplySelectedProduct;
        @SerializedName("is_apply_online_payment")
        @Expose
        private String isApplyOnlinePayment;
        @SerializedName("online_payment_type")
        @Expose
        private String onlinePaymentType;
        @SerializedName("no_of_slab")
        @Expose
        private String noOfSlab;
        @SerializedName("no_of_customer")
        @Expose
        private String noOfCustomer;
        @SerializedName("from_date")
        @Expose
        private String fromDate;
        @SerializedName("to_date")
        @Expose
        private String toDate;
        @SerializedName("newUser")
        @Expose
        private Boolean newUser;
        @SerializedName("discountAmount")
        @Expose
        private Integer discountAmount;
        /* Payu Close */

    }
}
