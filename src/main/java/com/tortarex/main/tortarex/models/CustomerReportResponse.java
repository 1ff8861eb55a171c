/*
 * Holds a server reply that Gson fills from JSON: a status flag, a message and a list of
 * ReportData rows, one per order or report, mostly kept as raw strings. ReportData also implements
 * Parcelable so a row can be handed between Android components. Its Parcel constructor and
 * writeToParcel encode each field in the same fixed order, and that order must stay in step across
 * both methods. Whether a field without @Expose is filled from JSON depends on how the Gson
 * instance is configured. The outer response class is not Parcelable; only its rows are.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson sets fields by reflection, so any key missing from the JSON leaves its field at the Java
 * default: null here, since every field of this class is an object type.
 */
public class CustomerReportResponse {

    /**
     * A Boolean wrapper rather than a primitive, so a missing or JSON-null "status" stays null
     * instead of becoming false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when "data" is missing or null in the JSON; an empty JSON array gives an empty
     * list instead, so callers must handle both cases.
     */
    @SerializedName("data")
    @Expose
    private List<ReportData> data = null;

    /**
     * Returns the stored list itself, so changes made through it change this response.
     */
    public List<ReportData> getData() {
        return data;
    }

    public void setData(List<ReportData> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null (see the field); unboxing the result straight into a boolean would then
     * throw a NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * One row of the "data" array; as a Parcelable it can be put into an Intent or Bundle and
     * rebuilt on the other side through CREATOR.
     */
    public static class ReportData implements Parcelable {

        @SerializedName("customer_id")
        @Expose
        private String customerId;

        @SerializedName("video_report_status")
        @Expose
        private String videoReportStatus;

        @SerializedName("video_report_text")
        @Expose
        private String videoReportText;

        /**
         * A primitive, so a missing "repeat_status" key leaves it false rather than null.
         */
        @SerializedName("repeat_status")
        @Expose
        private boolean repeatStatus;

        @SerializedName("repeat_test_id")
        @Expose
        private String repeatTestId;

        private boolean archiveBooking;

        /**
         * The JSON key and the field name share this exact spelling, and the getter and setter
         * follow it; the string must match the server key character for character or the value
         * stays null.
         */
        @SerializedName("encryted_booking_id")
        @Expose
        private String encryted_booking_id;
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        @SerializedName("customer_age")
        @Expose
        private String customerAge;
        @SerializedName("customer_gender")
        @Expose
        private String customerGender;
        @SerializedName("order_status_id")
        @Expose
        private String orderStatusId;
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        @SerializedName("order_type")
        @Expose
        private String orderType;
        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("report_id")
        @Expose
        private String reportId;
        @SerializedName("booking_id")
        @Expose
        private String bookingId;
        @SerializedName("package_price")
        @Expose
        private String packagePrice;
        @SerializedName("deal_id")
        @Expose
        private String dealId;
        @SerializedName("type_of_deal")
        @Expose
        private String typeOfDeal;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        @SerializedName("merchant_id")
        @Expose
        private String merchantId;
        @SerializedName("tortarex_price")
        @Expose
        private String tortarexPrice;
        @SerializedName("discount_amount")
        @Expose
        private String discountAmount;
        @SerializedName("type_of_order")
        @Expose
        private String typeOfOrder;
        @SerializedName("order_date")
        @Expose
        private String orderDate;
        @SerializedName("billing_city")
        @Expose
        private String billingCity;
        @SerializedName("locality_id")
        @Expose
        private String localityId;
        @SerializedName("locality")
        @Expose
        private String locality;
        @SerializedName("collection_time")
        @Expose
        private String collectionTime;
        @SerializedName("address_id")
        @Expose
        private String addressId;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("report_path")
        @Expose
        private String reportPath;
        @SerializedName("relationship_status")
        @Expose
        private String relationshipStatus;

        /**
         * Unlike the other keys, this one is camelCase, matching the server's "lifeStyleScore".
         */
        @SerializedName("lifeStyleScore")
        @Expose
        private String lifeStyleScore;

        /**
         * Three states are possible here (null, true, false), which is why the parcel code encodes
         * it with three byte values instead of two.
         */
        @SerializedName("digital_status")
        @Expose
        private Boolean digitalStatus;

        @SerializedName("deal_type_category")
        private String deal_type_category;

        @SerializedName("billing_cust_tel")
        @Expose
        private String billingCustomerMobile;

        @SerializedName("billing_cust_email")
        @Expose
        private String billingCustomerEmail;


        /**
         * Android looks up a public static field named exactly CREATOR to rebuild ReportData
         * objects from a Parcel; renaming or removing it breaks unparceling.
         */
        public static final Creator<ReportData> CREATOR = new Creator<ReportData>() {
            @Override
            public ReportData createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which holds the real decoding.
                return new ReportData(in);
            }

            @Override
            public ReportData[] newArray(int size) {
                // Returns an array of the given size with every slot null; the framework fills it.
                return new ReportData[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no keys.
         * A field added or moved in one method but not the other shifts every later value into the
         * wrong field, or makes a byte read land on string data.
         */
        protected ReportData(Parcel in) {
            customerId = in.readString();
            videoReportStatus = in.readString();
            videoReportText = in.readString();
            // A boolean travels as one byte; any non-zero byte reads back as true.
            repeatStatus = in.readByte() != 0; // Read boolean
            repeatTestId = in.readString();
            archiveBooking = in.readByte() != 0;
            encryted_booking_id = in.readString();
            customerName = in.readString();
            customerAge = in.readString();
            customerGender = in.readString();
            orderStatusId = in.readString();
            orderStatus = in.readString();
            orderType = in.readString();
            orderId = in.readString();
            reportId = in.readString();
            bookingId = in.readString();
            packagePrice = in.readString();
            dealId = in.readString();
            typeOfDeal = in.readString();
            packageName = in.readString();
            merchantId = in.readString();
            tortarexPrice = in.readString();
            discountAmount = in.readString();
            typeOfOrder = in.readString();
            orderDate = in.readString();
            billingCity = in.readString();
            localityId = in.readString();
            locality = in.readString();
            collectionTime = in.readString();
            addressId = in.readString();
            addedDate = in.readString();
            reportPath = in.readString();
            relationshipStatus = in.readString();
            lifeStyleScore = in.readString();
            // Decodes the three-state byte: 0 gives null, 1 gives true, any other value gives
            // false. For example, a false written as 2 fails the == 0 test, then 2 == 1 is false,
            // so the field becomes false.
            byte tmpDigitalStatus = in.readByte();
            digitalStatus = tmpDigitalStatus == 0 ? null : tmpDigitalStatus == 1;
            deal_type_category = in.readString();
            billingCustomerMobile = in.readString();
            billingCustomerEmail = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the read order in the Parcel constructor field for field; see the note
            // there.
            dest.writeString(customerId);
            dest.writeString(videoReportStatus);
            dest.writeString(videoReportText);
            // Writes 1 for true and 0 for false, matching the != 0 test on the read side.
            dest.writeByte((byte) (repeatStatus ? 1 : 0));
            dest.writeString(repeatTestId);
            dest.writeByte((byte) (archiveBooking ? 1 : 0));
            dest.writeString(encryted_booking_id);
            dest.writeString(customerName);
            dest.writeString(customerAge);
            dest.writeString(customerGender);
            dest.writeString(orderStatusId);
            dest.writeString(orderStatus);
            dest.writeString(orderType);
            dest.writeString(orderId);
            dest.writeString(reportId);
            dest.writeString(bookingId);
            dest.writeString(packagePrice);
            dest.writeString(dealId);
            dest.writeString(typeOfDeal);
            dest.writeString(packageName);
            dest.writeString(merchantId);
            dest.writeString(tortarexPrice);
            dest.writeString(discountAmount);
            dest.writeString(typeOfOrder);
            dest.writeString(orderDate);
            dest.writeString(billingCity);
            dest.writeString(localityId);
            dest.writeString(locality);
            dest.writeString(collectionTime);
            dest.writeString(addressId);
            dest.writeString(addedDate);
            dest.writeString(reportPath);
            dest.writeString(relationshipStatus);
            dest.writeString(lifeStyleScore);
            // Nested ternary: null is written as 0, true as 1, and false as 2, so null and false
            // stay distinct after the round trip.
            dest.writeByte((byte) (digitalStatus == null ? 0 : digitalStatus ? 1 : 2));
            dest.writeString(deal_type_category);
            dest.writeString(billingCustomerMobile);
            dest.writeString(billingCustomerEmail);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * A no-argument constructor, so Gson and callers can create an empty row; every String
         * starts null, both primitives false, and digitalStatus null.
         */
        public ReportData() {
        }

        /**
         * Getters return values as received; dates, prices, ids and ages are Strings, and any
         * parsing or formatting is left to the caller.
         */
        public String getAddedDate() {
            return addedDate;
        }

        public String getAddressId() {
            return addressId;
        }


        public String getBillingCity() {
            return billingCity;
        }

        public String getBillingCustomerEmail() {
            return billingCustomerEmail;
        }

        public String getBillingCustomerMobile() {
            return billingCustomerMobile;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public String getCustomerAge() {
            return customerAge;
        }

        public String getCustomerGender() {
            return customerGender;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDealId() {
            return dealId;
        }

        public String getDeal_type_category() {
            return deal_type_category;
        }

        /**
         * May return null when the key was missing or parceled as null, so it must not be unboxed
         * without a check.
         */
        public Boolean getDigitalStatus() {
            return digitalStatus;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        /**
         * Named after the field, so it keeps the field's spelling; renaming it changes the public
         * accessor other code calls.
         */
        public String getEncryted_booking_id() {
            return encryted_booking_id;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getLifeStyleScore() {
            return lifeStyleScore;
        }


        public String getLocality() {
            return locality;
        }

        public String getLocalityId() {
            return localityId;
        }


        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderId() {
            return orderId;
        }


        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusId() {
            return orderStatusId;
        }


        public String getOrderType() {
            return orderType;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getRelationshipStatus() {
            return relationshipStatus;
        }

        public String getRepeatTestId() {
            return repeatTestId;
        }

        public String getReportId() {
            return reportId;
        }

        public String getReportPath() {
            return reportPath;
        }

        public String getTypeOfDeal() {
            return typeOfDeal;
        }

        public String getTypeOfOrder() {
            return typeOfOrder;
        }

        public String getVideoReportStatus() {
            return videoReportStatus;
        }

        public String getVideoReportText() {
            return videoReportText;
        }


        /**
         * False unless set by the setter, a parcel, or a Gson configuration that reads
         * un-annotated fields (see the field note).
         */
        public boolean isArchiveBooking() {
            return archiveBooking;
        }

        public boolean isRepeatStatus() {
            return repeatStatus;
        }


        /**
         * Setters store the value as given, with no checks or trimming; null is accepted by each
         * String setter.
         */
        public void setAddedDate(String addedDate) {
            this.addedDate = addedDate;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        /**
         * The usual way archiveBooking changes, since it may not come from the JSON; the value
         * then survives parceling.
         */
        public void setArchiveBooking(boolean archiveBooking) {
            this.archiveBooking = archiveBooking;
        }

        public void setBillingCity(String billingCity) {
            this.billingCity = billingCity;
        }

        public void setBillingCustomerEmail(String billingCustomerEmail) {
            this.billingCustomerEmail = billingCustomerEmail;
        }

        public void setBillingCustomerMobile(String billingCustomerMobile) {
            this.billingCustomerMobile = billingCustomerMobile;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public void setCustomerAge(String customerAge) {
            this.customerAge = customerAge;
        }

        public void setCustomerGender(String customerGender) {
            this.customerGender = customerGender;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDealId(String dealId) {
            this.dealId = dealId;
        }

        public void setDeal_type_category(String deal_type_category) {
            this.deal_type_category = deal_type_category;
        }

        /**
         * Accepts null; a null set here is written to a parcel as byte 0 and reads back as null.
         */
        public void setDigitalStatus(Boolean digitalStatus) {
            this.digitalStatus = digitalStatus;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setEncryted_booking_id(String encryted_booking_id) {
            this.encryted_booking_id = encryted_booking_id;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setLifeStyleScore(String lifeStyleScore) {
            this.lifeStyleScore = lifeStyleScore;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusId(String orderStatusId) {
            this.orderStatusId = orderStatusId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setRelationshipStatus(String relationshipStatus) {
            this.relationshipStatus = relationshipStatus;
        }

        /**
         * Stored as a primitive, so unlike digitalStatus it cannot express "unknown".
         */
        public void setRepeatStatus(boolean repeatStatus) {
            this.repeatStatus = repeatStatus;
        }

        public void setRepeatTestId(String repeatTestId) {
            this.repeatTestId = repeatTestId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public void setReportPath(String reportPath) {
            this.reportPath = reportPath;
        }

        public void setTypeOfDeal(String typeOfDeal) {
            this.typeOfDeal = typeOfDeal;
        }

        public void setTypeOfOrder(String typeOfOrder) {
            this.typeOfOrder = typeOfOrder;
        }

        /**
         * Like the other setters, this only replaces the field and does not touch any related
         * value such as videoReportText.
         */
        public void setVideoReportStatus(String videoReportStatus) {
            this.videoReportStatus = videoReportStatus;
        }

        public void setVideoReportText(String videoReportText) {
            this.videoReportText = videoReportText;
        }
    }
}
