/*
 * Gson-bound model tree for a bookings response. The top level holds a success flag, a message and
 * the "data" array of Booking objects. Each Booking holds a "booking_details" array of
 * BookingCustomer. Each customer carries Order and TestDetails lists, whose entries may embed a
 * MerchantDetails object and a list of Test entries. The accessors store and return fields as
 * given, with no parsing, validation or copying, so a list from a getter is the same instance the
 * model keeps. Most amounts, times and ids are kept as text, so any arithmetic or date handling
 * must parse them first.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderList {

    /**
     * Decoded into a primitive boolean, so a response without a "status" key leaves false and
     * reads as a failure through isSuccess().
     */
    @SerializedName("status")
    private boolean isSuccess;
    /**
     * Unannotated, so under Gson's default naming it reads the "message" key; it stays null when
     * the key is absent.
     */
    private String message;
    /**
     * The "data" array becomes this list: an absent key leaves null and an empty array gives an
     * empty list, so callers must handle both before iterating.
     */
    @SerializedName("data")
    private ArrayList<Booking> bookings;

    /**
     * Hands back the stored list itself, so adding or removing entries through it changes this
     * response object.
     */
    public ArrayList<Booking> getBookings() {
        return bookings;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setBookings(ArrayList<Booking> bookings) {
        this.bookings = bookings;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One entry of a booking's "booking_details" array: the inherited customer fields plus this
     * customer's order status, time window and three lists of ordered items.
     */
    public static class BookingCustomer extends CustomerResponse.Customer {

        /**
         * The status id and its label arrive as separate strings; nothing here checks that they
         * agree.
         */
        @SerializedName("order_status_id")
        private String orderStatusId;
        @SerializedName("order_status")
        private String orderStatus;
        /**
         * These two have no annotation, so they read the keys "startTime" and "endTime", unlike
         * Booking, whose startTime reads "time" and whose endTime reads "collection_end_time".
         */
        private String startTime;
        private String endTime;
        /**
         * "order_details" and "test_details" fill two independent lists; this class keeps no link
         * between an Order and a TestDetails entry.
         */
        @SerializedName("order_details")
        private ArrayList<Order> orders;
        @SerializedName("test_details")
        private ArrayList<TestDetails> testDetails;
        /**
         * Read from the "tests" key by field name, separate from the "parameter_includes" lists
         * inside Order and TestDetails.
         */
        private ArrayList<Test> tests;

        public String getEndTime() {
            return endTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusId() {
            return orderStatusId;
        }

        /**
         * Returns the live list, or null when "order_details" was absent.
         */
        public ArrayList<Order> getOrders() {
            return orders;
        }

        public String getStartTime() {
            return startTime;
        }

        public ArrayList<TestDetails> getTestDetails() {
            return testDetails;
        }

        public ArrayList<Test> getTests() {
            return tests;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusId(String orderStatusId) {
            this.orderStatusId = orderStatusId;
        }

        public void setOrders(ArrayList<Order> orders) {
            this.orders = orders;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTestDetails(ArrayList<TestDetails> testDetails) {
            this.testDetails = testDetails;
        }

        public void setTests(ArrayList<Test> tests) {
            this.tests = tests;
        }

        /**
         * All ten values are Strings passed on positionally in the same order, so two swapped
         * arguments still compile and only show up as wrong data.
         */
        public BookingCustomer(String address, String addressLineTwo, String email,
                               String fullName,
                               String landmark, String locality, String mobile, String pinCode,
                               String userId,
                               String state) {
            super(address, addressLineTwo, email, fullName, landmark, locality, mobile, pinCode,
                    userId,
                    state);
        }
    }

    /**
     * One booking from the "data" array. Many Java names differ from their keys: bookingAmount
     * reads "order_price", testsCost "tortarex_price", couponMinVal "min_booking_value",
     * timeSlotId "time_zone_id" and billingCustomer "billing_name". Search by the annotation
     * value, not the field name. The class has an implicit no-argument constructor, so the field
     * initialisers below do run when Gson builds it.
     */
    public static class Booking {

        /**
         * An absent key keeps the "" default, but an explicit JSON null replaces it with null, so
         * an equals check is safer called on the literal side.
         */
        @SerializedName("booking_status_id")
        private String bookingStatusId = "";

        @SerializedName("booking_status")
        private String bookingStatus;

        @SerializedName("order_price")
        private String bookingAmount;

        /**
         * "paidAmount" and "payed_amount" are two distinct keys landing in two separate fields;
         * neither is derived from the other here.
         */
        @SerializedName("paidAmount")
        private String paidAmount;

        @SerializedName("uaid")
        private String uaid;

        @SerializedName("user_id")
        private String userId;

        /**
         * Holds the "tortarex_price" text as sent; it is not summed with convenienceAmount or
         * checked against bookingAmount.
         */
        @SerializedName("tortarex_price")
        private String testsCost;

        @SerializedName("convenience_amount")
        private String convenienceAmount;

        /**
         * Defaults to false when the key is absent, but an explicit null sets it to null, and
         * getCouponApplied() returns the boxed value, so unboxing it into boolean can throw
         * NullPointerException.
         */
        @SerializedName("isCouponApplied")
        private Boolean isCouponApplied = false;

        /**
         * No default, so this stays null whenever the response omits "isPaidOnline".
         */
        @SerializedName("isPaidOnline")
        private Boolean isPaidOnline;

        @SerializedName("coupon_code")
        private String couponCode;


        /**
         * Kept as text, so a comparison with an order amount must parse both first: as strings
         * "500".compareTo("1000") is positive because '5' sorts after '1', although 500 is less
         * than 1000.
         */
        @SerializedName("min_booking_value")
        private String couponMinVal;

        @SerializedName("time_zone_id")
        private String timeSlotId;

        @SerializedName("booking_date")
        private String bookingDate;

        /**
         * Three related times arrive under different keys: "time" here, "collection_time" in
         * smpleCollectionTime and "collection_end_time" in endTime.
         */
        @SerializedName("time")
        private String startTime;

        @SerializedName("updatedAmount")
        private String updatedAmount;

        @SerializedName("discountAmount")
        private String discountAmount;

        @SerializedName("refundAmount")
        private String refundAmount;

        /**
         * A primitive int, so an absent key reads as 0; a numeric string such as "1" still
         * converts, while non-numeric text makes Gson fail the whole response.
         */
        @SerializedName("is_subscribed")
        private int is_subscribed;

        @SerializedName("totalBillingAmount")
        private String totalBillingAmount;

        @SerializedName("payed_amount")
        private String payedAmount;

        /**
         * Primitive boolean, so an absent key reads as false.
         */
        @SerializedName("edit_address_flag")
        private boolean edit_address_flag;

        @SerializedName("order_type")
        private String orderType;

        @SerializedName("booking_type")
        private String booking_type;

        @SerializedName("collection_time")
        private String smpleCollectionTime;

        /**
         * Unannotated, so it reads the "email" key; locality and mobile below follow the same
         * rule.
         */
        private String email;

        @SerializedName("encryted_booking_id")
        private String encryted_booking_id;

        /**
         * Each element of "booking_details" becomes a BookingCustomer; absent key gives null.
         */
        @SerializedName("booking_details")
        private ArrayList<BookingCustomer> customers;

        /**
         * The same "amount_to_collect" key is a String here but an int in TestDetails: a value of
         * 250.5 becomes the text "250.5" here, while the int field makes Gson throw
         * JsonSyntaxException.
         */
        @SerializedName("amount_to_collect")
        private String amountToCollect;

        @SerializedName("channel_user")
        private String channel_user;

        @SerializedName("channel_type")
        private String channel_type;

        /**
         * The key and field keep the spelling "encryted"; renaming the field alone is harmless,
         * but the annotation value must stay as the server sends it.
         */
        public String getEncryted_booking_id() {
            return encryted_booking_id;
        }

        /**
         * Primitive booleans, so "appointment_booking" and "archive" read as false when absent.
         */
        @SerializedName("appointment_booking")
        private boolean appointmentBooking;

        @SerializedName("archive")
        private boolean archive;

        @SerializedName("booking_id")
        private String bookingId;

        @SerializedName("locality_id")
        private String localityId;

        private String locality;

        private String mobile;

        @SerializedName("sub_locality")
        private String subLocality;

        @SerializedName("billing_address")
        private String billingAddress;

        @SerializedName("billing_city")
        private String billingCity;

        @SerializedName("billing_name")
        private String billingCustomer;

        @SerializedName("collection_end_time")
        private String endTime;

        /**
         * Arrives as text rather than a flag; callers must interpret its value themselves.
         */
        @SerializedName("payatcollection")
        private String payAtCollection;

        /**
         * Defaults to "" like bookingStatusId, with the same null replacement when the key is sent
         * as null.
         */
        @SerializedName("price_detail")
        private String priceDetail = "";

        /**
         * The field is paymentHide but its accessors are isPayment_hide and setPayment_hide, named
         * after the key.
         */
        @SerializedName("payment_hide")
        private boolean paymentHide;

        @SerializedName("cancelAmount")
        private String cancelAmount;

        /**
         * Public as well as wrapped by accessors, so code can write it directly; it is null when
         * "symptoms" is absent.
         */
        @SerializedName("symptoms")
        public Boolean symptoms;

        // region [ Public Getters ]

        public String getAmountToCollect() {
            return amountToCollect;
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getBillingCity() {
            return billingCity;
        }

        public String getBillingCustomer() {
            return billingCustomer;
        }

        public String getBookingAmount() {
            return bookingAmount;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getBookingStatusId() {
            return bookingStatusId;
        }


        public String getBooking_type() {
            return booking_type;
        }

        public String getCancelAmount() {
            return cancelAmount;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public String getChannel_user() {
            return channel_user;
        }

        public String getConvenienceAmount() {
            return convenienceAmount;
        }

        /**
         * Boxed Boolean: may be null, see the field note.
         */
        public Boolean getCouponApplied() {
            return isCouponApplied;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponMinVal() {
            return couponMinVal;
        }

        public ArrayList<BookingCustomer> getCustomers() {
            return customers;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getEmail() {
            return email;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIs_subscribed() {
            return is_subscribed;
        }

        public String getLocality() {
            return locality;
        }

        public String getLocalityId() {
            return localityId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        /**
         * May return null when the key was absent.
         */
        public Boolean getPaidOnline() {
            return isPaidOnline;
        }

        public String getPayAtCollection() {
            return payAtCollection;
        }

        public String getPayedAmount() {
            return payedAmount;
        }

        /**
         * Returns "" unless the response or a setter changed it.
         */
        public String getPriceDetail() {
            return priceDetail;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getSmpleCollectionTime() {
            return smpleCollectionTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubLocality() {
            return subLocality;
        }

        public Boolean getSymptoms() {
            return symptoms;
        }

        public String getTestsCost() {
            return testsCost;
        }

        public String getTimeSlotId() {
            return timeSlotId;
        }

        public String getTotalBillingAmount() {
            return totalBillingAmount;
        }

        public String getUaid() {
            return uaid;
        }

        public String getUpdatedAmount() {
            return updatedAmount;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isAppointmentBooking() {
            return appointmentBooking;
        }

        public boolean isArchive() {
            return archive;
        }

        public boolean isEdit_address_flag() {
            return edit_address_flag;
        }

        /**
         * Reads paymentHide despite the different name.
         */
        public boolean isPayment_hide() {
            return paymentHide;
        }
        // endregion

        // region [ Public Setters ]

        public void setAmountToCollect(String amountToCollect) {
            this.amountToCollect = amountToCollect;
        }

        public void setAppointmentBooking(boolean appointmentBooking) {
            this.appointmentBooking = appointmentBooking;
        }

        public void setArchive(boolean archive) {
            this.archive = archive;
        }

        public void setBillingAddress(String billingAddress) {
            this.billingAddress = billingAddress;
        }

        public void setBillingCity(String billingCity) {
            this.billingCity = billingCity;
        }

        public void setBillingCustomer(String billingCustomer) {
            this.billingCustomer = billingCustomer;
        }

        public void setBookingAmount(String bookingAmount) {
            this.bookingAmount = bookingAmount;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public void setBookingStatusId(String bookingStatusId) {
            this.bookingStatusId = bookingStatusId;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setCancelAmount(String cancelAmount) {
            this.cancelAmount = cancelAmount;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public void setChannel_user(String channel_user) {
            this.channel_user = channel_user;
        }

        public void setConvenienceAmount(String convenienceAmount) {
            this.convenienceAmount = convenienceAmount;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponMinVal(String couponMinVal) {
            this.couponMinVal = couponMinVal;
        }

        public void setCustomers(ArrayList<BookingCustomer> customers) {
            this.customers = customers;
        }

        public void setEdit_address_flag(boolean edit_address_flag) {
            this.edit_address_flag = edit_address_flag;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEncryted_booking_id(String encryted_booking_id) {
            this.encryted_booking_id = encryted_booking_id;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIs_subscribed(int is_subscribed) {
            this.is_subscribed = is_subscribed;
        }

        public void setLocality(String locality) {
            this.locality = locality;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        /**
         * Accepts null, which getPaidOnline() then returns as is.
         */
        public void setPaidOnline(Boolean paidOnline) {
            isPaidOnline = paidOnline;
        }

        public void setPayAtCollection(String payAtCollection) {
            this.payAtCollection = payAtCollection;
        }

        public void setPayedAmount(String payedAmount) {
            this.payedAmount = payedAmount;
        }

        public void setPayment_hide(boolean payment_hide) {
            this.paymentHide = payment_hide;
        }

        public void setPriceDetail(String priceDetail) {
            this.priceDetail = priceDetail;
        }

        public void setSmpleCollectionTime(String smpleCollectionTime) {
            this.smpleCollectionTime = smpleCollectionTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSubLocality(String subLocality) {
            this.subLocality = subLocality;
        }

        public void setSymptoms(Boolean symptoms) {
            this.symptoms = symptoms;
        }

        public void setTestsCost(String testsCost) {
            this.testsCost = testsCost;
        }

        public void setTimeSlotId(String timeSlotId) {
            this.timeSlotId = timeSlotId;
        }

        public void setUaid(String uaid) {
            this.uaid = uaid;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        // endregion
    }

    /**
     * One entry of a customer's "order_details" array. The accessors come first and the field
     * declarations with their keys follow them, so look there for the JSON names.
     */
    public static class Order {

        public String getAmount() {
            return amount;
        }

        public String getDealReportTat() {
            return dealReportTat;
        }

        public String getDescription() {
            return description;
        }

        public String getGrossAmount() {
            return grossAmount;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public MerchantDetails getMerchant_details() {
            return merchant_details;
        }

        public String getMrp() {
            return mrp;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getReportTimeCardColor() {
            return reportTimeCardColor;
        }

        public String getReportTimeTextColor() {
            return reportTimeTextColor;
        }

        public ArrayList<Test> getTests() {
            return tests;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDealReportTat(String dealReportTat) {
            this.dealReportTat = dealReportTat;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGrossAmount(String grossAmount) {
            this.grossAmount = grossAmount;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchant_details(MerchantDetails merchant_details) {
            this.merchant_details = merchant_details;
        }

        public void setMrp(String mrp) {
            this.mrp = mrp;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setReportTimeCardColor(String reportTimeCardColor) {
            this.reportTimeCardColor = reportTimeCardColor;
        }

        public void setReportTimeTextColor(String reportTimeTextColor) {
            this.reportTimeTextColor = reportTimeTextColor;
        }

        public void setTests(ArrayList<Test> tests) {
            this.tests = tests;
        }

        /**
         * Same nested shape as TestDetails.merchant_details; null when the order has no
         * "merchant_details" object.
         */
        @SerializedName("merchant_details")
        private MerchantDetails merchant_details;

        /**
         * Named amount but reads "amount_to_collect".
         */
        @SerializedName("amount_to_collect")
        private String amount;

        @SerializedName("deal_report_tat")
        private String dealReportTat;

        /**
         * Named description but reads "package_also_known_as".
         */
        @SerializedName("package_also_known_as")
        private String description;

        @SerializedName("gross_amount")
        private String grossAmount;

        @SerializedName("merchant_id")
        private String merchantId;

        @SerializedName("merchant_name")
        private String merchantName;

        /**
         * Package MRP, package price and gross amount are three separate strings; no relation
         * between them is computed or enforced here.
         */
        @SerializedName("package_mrp")
        private String mrp;

        @SerializedName("order_id")
        private String orderId;

        @SerializedName("package_id")
        private String packageId;

        @SerializedName("package_name")
        private String packageName;

        @SerializedName("package_price")
        private String packagePrice;

        /**
         * Reads "payment_type" as text, while TestDetails decodes the same key as a boolean.
         */
        @SerializedName("payment_type")
        private String paymentMode;

        /**
         * Both colours are kept as the raw text; nothing here validates the format.
         */
        @SerializedName("report_time_bg_colour")
        private String reportTimeCardColor;

        @SerializedName("report_time_text_colour")
        private String reportTimeTextColor;

        /**
         * "parameter_includes" becomes a list of Test entries.
         */
        @SerializedName("parameter_includes")
        private ArrayList<Test> tests;

    }

    /**
     * Nested object found under "merchant_details" in Order and TestDetails; each field name
     * matches its key.
     */
    public static class MerchantDetails {

        public String getMerchant_address() {
            return merchant_address;
        }

        public String getMerchant_lat() {
            return merchant_lat;
        }

        public String getMerchant_long() {
            return merchant_long;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getSlot_date() {
            return slot_date;
        }

        public String getSlot_time() {
            return slot_time;
        }

        public void setMerchant_address(String merchant_address) {
            this.merchant_address = merchant_address;
        }

        public void setMerchant_lat(String merchant_lat) {
            this.merchant_lat = merchant_lat;
        }

        public void setMerchant_long(String merchant_long) {
            this.merchant_long = merchant_long;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setSlot_date(String slot_date) {
            this.slot_date = slot_date;
        }

        public void setSlot_time(String slot_time) {
            this.slot_time = slot_time;
        }

        @SerializedName("merchant_name")
        private String merchant_name;
        @SerializedName("merchant_address")
        private String merchant_address;
        /**
         * Coordinates are strings, so map use needs parsing, for example with Double.parseDouble,
         * which throws NumberFormatException on an empty or null value.
         */
        @SerializedName("merchant_lat")
        private String merchant_lat;
        @SerializedName("merchant_long")
        private String merchant_long;
        /**
         * Date and time of the slot arrive separately and are not combined here.
         */
        @SerializedName("slot_date")
        private String slot_date;
        @SerializedName("slot_time")
        private String slot_time;

    }


    /**
     * All fields are public and unannotated, so Gson reads keys equal to the field names. Code may
     * use the fields directly or through the accessors; both reach the same storage.
     */
    public static class TestDetails {

        public int getAmount_to_collect() {
            return amount_to_collect;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getDeal_report_tat() {
            return deal_report_tat;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getGross_amount() {
            return gross_amount;
        }

        public MerchantDetails getMerchant_details() {
            return merchant_details;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_status_id() {
            return order_status_id;
        }

        public String getPackage_also_known_as() {
            return package_also_known_as;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_mrp() {
            return package_mrp;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getPackage_price() {
            return package_price;
        }

        public ArrayList<Test> getParameter_includes() {
            return parameter_includes;
        }

        public String getReport_time_bg_colour() {
            return report_time_bg_colour;
        }

        public String getReport_time_text_colour() {
            return report_time_text_colour;
        }

        public String getType_of_deal() {
            return type_of_deal;
        }

        public String getType_of_order() {
            return type_of_order;
        }
        /**
         * Boolean getter named after the key; an absent key reads as false.
         */
        public boolean isPayment_type() {
            return payment_type;
        }

        public void setAmount_to_collect(int amount_to_collect) {
            this.amount_to_collect = amount_to_collect;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setDeal_report_tat(String deal_report_tat) {
            this.deal_report_tat = deal_report_tat;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setGross_amount(String gross_amount) {
            this.gross_amount = gross_amount;
        }

        public void setMerchant_details(MerchantDetails merchant_details) {
            this.merchant_details = merchant_details;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_status_id(String order_status_id) {
            this.order_status_id = order_status_id;
        }

        public void setPackage_also_known_as(String package_also_known_as) {
            this.package_also_known_as = package_also_known_as;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public void setPackage_mrp(String package_mrp) {
            this.package_mrp = package_mrp;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPackage_price(String package_price) {
            this.package_price = package_price;
        }

        public void setParameter_includes(ArrayList<Test> parameter_includes) {
            this.parameter_includes = parameter_includes;
        }

        public void setPayment_type(boolean payment_type) {
            this.payment_type = payment_type;
        }

        public void setReport_time_bg_colour(String report_time_bg_colour) {
            this.report_time_bg_colour = report_time_bg_colour;
        }

        public void setReport_time_text_colour(String report_time_text_colour) {
            this.report_time_text_colour = report_time_text_colour;
        }

        public void setType_of_deal(String type_of_deal) {
            this.type_of_deal = type_of_deal;
        }

        public void setType_of_order(String type_of_order) {
            this.type_of_order = type_of_order;
        }


        /**
         * An int, unlike the String amounts elsewhere: 250 or "250" decodes to 250, a missing key
         * gives 0, and 250.5 fails the whole parse.
         */
        public int amount_to_collect;
        public String booking_id;
        public String booking_type;
        /**
         * Primitive boolean; Gson also accepts the string forms, so "true" becomes true and any
         * other text such as "cash" becomes false.
         */
        public boolean payment_type;
        public String type_of_deal;
        public String order_status_id;
        public String deal_report_tat;
        public MerchantDetails merchant_details;
        public String discount_amount;
        public String order_status;
        public String package_name;
        public String merchant_id;
        public String package_id;
        public String package_also_known_as;
        public String package_mrp;
        public String package_price;
        public String order_id;
        public String report_time_bg_colour;
        public String type_of_order;
        public String merchant_name;
        /**
         * Same element type as Order's tests list.
         */
        public ArrayList<Test> parameter_includes;
        public String gross_amount;
        public String report_time_text_colour;
    }

    /**
     * Declared as an inner class rather than static, so code creating one needs an enclosing
     * OrderList, as in list.new ParameterInclude().
     */
    public class ParameterInclude {
        public String id;
        public String name;
        /**
         * Fasting requirement and fasting duration are both free text, not parsed into flags or
         * numbers.
         */
        public String fasting;
        public String fasting_time;
        public String pid;
        public String profile_id;

        public String getFasting() {
            return fasting;
        }

        public String getFasting_time() {
            return fasting_time;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getProfile_id() {
            return profile_id;
        }

        public void setFasting(String fasting) {
            this.fasting = fasting;
        }

        public void setFasting_time(String fasting_time) {
            this.fasting_time = fasting_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProfile_id(String profile_id) {
            this.profile_id = profile_id;
        }
    }


}
