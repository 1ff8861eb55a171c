/*
 * Models a booking reply: a success flag, a message, and a DataBooking holding schedule, location,
 * billing and contact details plus a list of SubOrders. Gson fills these from JSON, and among the
 * types here only SubOrder can be written to a Parcel, while OrderBooking and DataBooking cannot.
 * Each SubOrder keeps one order's customer, package, merchant and price values as strings, along
 * with a list of PackageDetail names that travel in the Parcel as Serializable values. SubOrder's
 * Parcel writing and reading depend on one shared field order.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBooking {

    /**
     * The JSON "data" object maps to dataBookings, which is null when the reply has no such
     * object.
     */
    @SerializedName("data")
    private DataBooking dataBookings;

    /**
     * The JSON "status" is read as a boolean; a missing key leaves it false.
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;

    public DataBooking getDataBookings() {
        return dataBookings;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setDataBookings(DataBooking dataBookings) {
        this.dataBookings = dataBookings;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Not Parcelable, unlike SubOrder. Only Gson or the setters fill it.
     */
    public static class DataBooking {


        /**
         * The JSON key "booking_id" fills bookingid, whose name differs from the key.
         */
        @SerializedName("booking_id")
        private String bookingid;

        @SerializedName("radiology_booking_id")
        private String radiology_booking_id;

        @SerializedName("radiology_booking_amount")
        private String radiology_booking_amount;

        /**
         * These fields have no annotation, so their JSON keys must be spelled exactly like the
         * field names, for example "booking_date" and "collection_time".
         */
        private String user_id;
        private String booking_date;
        private String collection_time;
        private String booking_status;
        private String sample_date;
        private String sample_end_time;
        private String lat;
        /**
         * The JSON key "long" is a Java keyword and cannot be a field name, so it is mapped onto
         * longg.
         */
        @SerializedName("long")
        private String longg;
        private String locality;

        /**
         * Boxed Boolean, so it stays null when "fasting" is absent. Code that unboxes getFasting()
         * has to check for null first.
         */
        @SerializedName("fasting")
        private Boolean isFasting;

        @SerializedName("fasting_time")
        private String fastingTime;

        /**
         * The JSON key "slot_taken_message" fills slotTakenMessage. Nothing here ties this text to
         * the slottaken flag below.
         */
        @SerializedName("slot_taken_message")
        private String slotTakenMessage;

        /**
         * Primitive, so a missing "slot_taken" reads as false.
         */
        @SerializedName("slot_taken")
        private boolean slottaken;

        /**
         * Kept as an int, so Gson needs a whole number that fits an int; a missing key leaves 0,
         * and a fractional value such as 12.5 makes the parse fail. By contrast, total_amount
         * stays a string.
         */
        private int order_price;
        private String billing_address;
        private String billing_name;
        private String billing_city;
        private String total_amount;
        private String sub_locality;
        private String email;
        @SerializedName("pincode")
        private String pincode;
        private String phlebo_mobile;
        private String mobile;

        public String getPhlebo_mobile() {
            return phlebo_mobile;
        }

        public void setPhlebo_mobile(String phlebo_mobile) {
            this.phlebo_mobile = phlebo_mobile;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        /**
         * The JSON key "sub_orders" fills subOrders. It is null, not an empty list, when the key
         * is absent.
         */
        @SerializedName("sub_orders")
        private ArrayList<SubOrder> subOrders;
        /**
         * Primitive boolean, so it defaults to false when "opt_in_status" is absent.
         */
        @SerializedName("opt_in_status")
        private boolean opt_in_status;

        public boolean isOpt_in_status() {
            return opt_in_status;
        }

        public void setOpt_in_status(boolean opt_in_status) {
            this.opt_in_status = opt_in_status;
        }

        public String getBilling_address() {
            return billing_address;
        }

        public String getBilling_city() {
            return billing_city;
        }

        public String getBilling_name() {
            return billing_name;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_status() {
            return booking_status;
        }

        public String getBookingid() {
            return bookingid;
        }

        public String getCollection_time() {
            return collection_time;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the boxed value, which may be null.
         */
        public Boolean getFasting() {
            return isFasting;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public String getLat() {
            return lat;
        }

        public String getLocality() {
            return locality;
        }

        public String getLongg() {
            return longg;
        }

        public String getMobile() {
            return mobile;
        }

        public int getOrder_price() {
            return order_price;
        }

        /**
         * Returns the list itself rather than a copy, so changes a caller makes show up in this
         * object.
         */
        public ArrayList<SubOrder> getSubOrders() {
            return subOrders;
        }

        public String getSample_date() {
            return sample_date;
        }

        public String getSample_end_time() {
            return sample_end_time;
        }

        public boolean isSlottaken() {
            return slottaken;
        }

        public String getSub_locality() {
            return sub_locality;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBilling_address(String billing_address) {
            this.billing_address = billing_address;
        }

        public void setBilling_city(String billing_city) {
            this.billing_city = billing_city;
        }

        public void setBilling_name(String billing_name) {
            this.billing_name = billing_name;
        }

        public void setBooking_date(String booking_date) {
            this.booking_date = booking_date;
        }

        public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

        public void setBookingid(String bookingid) {
            this.bookingid = bookingid;
        }

        public void setCollection_time(String collection_time) {
            this.collection_time = collection_time;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLongg(String longg) {
            this.longg = longg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder_price(int order_price) {
            this.order_price = order_price;
        }

        public void setSubOrders(ArrayList<SubOrder> subOrders) {
            this.subOrders = subOrders;
        }

        public void setSample_date(String sample_date) {
            this.sample_date = sample_date;
        }

        public void setSample_end_time(String sample_end_time) {
            this.sample_end_time = sample_end_time;
        }

        public void setSlottaken(boolean slottaken) {
            this.slottaken = slottaken;
        }

        public void setSub_locality(String sub_locality) {
            this.sub_locality = sub_locality;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getSlotTakenMessage() {
            return slotTakenMessage;
        }

        public void setSlotTakenMessage(String slotTakenMessage) {
            this.slotTakenMessage = slotTakenMessage;
        }

        public String getRadiology_booking_id() {
            return radiology_booking_id;
        }

        public void setRadiology_booking_id(String radiology_booking_id) {
            this.radiology_booking_id = radiology_booking_id;
        }

        public String getRadiology_booking_amount() {
            return radiology_booking_amount;
        }

        public void setRadiology_booking_amount(String radiology_booking_amount) {
            this.radiology_booking_amount = radiology_booking_amount;
        }
    }

    /**
     * One order line inside a booking, Parcelable so it can move between Android components. The
     * no-argument constructor leaves every field null until it is set.
     */
    public static class SubOrder implements Parcelable {

        private String customer_id;
        private String customer_name;
        /**
         * The JSON keys "customer_age" and "customer_gender" fill age and gender.
         */
        @SerializedName("customer_age")
        private String age;
        @SerializedName("customer_gender")
        private String gender;
        private String order_status;
        private String order_type;
        private String order_id;
        private String booking_id;

        /**
         * Kept as a string; it is not parsed to a number here.
         */
        @SerializedName("parameterCount")
        private String parameterCount;
        /**
         * JSON "package_price" lands in marketPrice. tortarex_price and discount_amount are
         * separate strings, and none of the three is parsed here.
         */
        @SerializedName("package_price")
        private String marketPrice;

        @SerializedName("package_name")
        private String packageName;
        @SerializedName("package_id")
        private String packageId;
        /**
         * These fields have no annotation, so the JSON keys must match the field names exactly,
         * for example "tortarex_price" and "discount_amount".
         */
        private String merchant_id;
        private String tortarex_price;
        private String costId;
        private String discount_amount;
        /**
         * Null when "package_detail" is missing from the JSON. After a round trip through a Parcel
         * it is never null, because the Parcel constructor always creates a list.
         */
        @SerializedName("package_detail")
        private ArrayList<PackageDetail> packageDetail;
        private String merchant_name;
        private String type_of_order;


        /**
         * Boxed so that a missing "fasting" key stays null rather than becoming false. It is
         * parcelled with writeValue and readValue, which preserve that null.
         */
        @SerializedName("fasting")
        private Boolean isFasting;

        @SerializedName("fasting_time")
        private String fastingTime;

        public SubOrder() {
        }

        /**
         * Reads twenty-one values in the exact order writeToParcel writes them: eighteen strings,
         * then the fasting Boolean, then fastingTime, then the package list. Any change to the
         * fields must change both methods in step, or later values shift into the wrong fields.
         */
        protected SubOrder(Parcel in) {
            customer_id = in.readString();
            customer_name = in.readString();
            age = in.readString();
            gender = in.readString();
            order_status = in.readString();
            order_type = in.readString();
            order_id = in.readString();
            booking_id = in.readString();
            marketPrice = in.readString();
            packageName = in.readString();
            packageId = in.readString();
            merchant_id = in.readString();
            tortarex_price = in.readString();
            costId = in.readString();
            discount_amount = in.readString();
            merchant_name = in.readString();
            type_of_order = in.readString();
            parameterCount = in.readString();
            // readValue returns Object, so the cast brings back the Boolean, including null, that
            // writeValue stored.
            isFasting = (Boolean) in.readValue(Boolean.class.getClassLoader());
            fastingTime = in.readString();
            // readList appends into an existing list, so a fresh ArrayList is created first. A
            // packageDetail that was null when written therefore comes back as an empty list.
            packageDetail = new ArrayList<>();
            in.readList(packageDetail, PackageDetail.class.getClassLoader());
        }

        /**
         * Android reads this static field to recreate SubOrder objects, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<SubOrder> CREATOR = new Creator<SubOrder>() {
            @Override
            public SubOrder createFromParcel(Parcel in) {
                return new SubOrder(in);
            }

            @Override
            public SubOrder[] newArray(int size) {
                return new SubOrder[size];
            }
        };

        public String getParameterCount() {
            return parameterCount;
        }

        public String getType_of_order() {
            return type_of_order;
        }

        public void setType_of_order(String type_of_order) {
            this.type_of_order = type_of_order;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getAge() {
            return age;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getCostId() {
            return costId;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public Boolean getFasting() {
            return isFasting;
        }

        public String getFastingTime() {
            return fastingTime;
        }

        public String getGender() {
            return gender;
        }

        public String getTortarex_price() {
            return tortarex_price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        /**
         * Returns the list itself rather than a copy.
         */
        public ArrayList<PackageDetail> getPackageDetail() {
            return packageDetail;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public void setCostId(String costId) {
            this.costId = costId;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setTortarex_price(String tortarex_price) {
            this.tortarex_price = tortarex_price;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPackageDetail(ArrayList<PackageDetail> packageDetail) {
            this.packageDetail = packageDetail;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor's order. writeList passes each PackageDetail through
         * writeValue, which stores it as a Serializable, so PackageDetail must keep implementing
         * Serializable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(customer_id);
            dest.writeString(customer_name);
            dest.writeString(age);
            dest.writeString(gender);
            dest.writeString(order_status);
            dest.writeString(order_type);
            dest.writeString(order_id);
            dest.writeString(booking_id);
            dest.writeString(marketPrice);
            dest.writeString(packageName);
            dest.writeString(packageId);
            dest.writeString(merchant_id);
            dest.writeString(tortarex_price);
            dest.writeString(costId);
            dest.writeString(discount_amount);
            dest.writeString(merchant_name);
            dest.writeString(type_of_order);
            dest.writeString(parameterCount);
            // writeValue records a type tag, so a null Boolean survives the trip and is read back
            // as null.
            dest.writeValue(isFasting);
            dest.writeString(fastingTime);
            // A null list is written as a marker that readList treats as zero items.
            dest.writeList(packageDetail);
        }
    }

    /**
     * Serializable because SubOrder parcels this list with writeList. It holds only a name string.
     */
    public static class PackageDetail implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
