/*
 * Models the booking-detail reply that Gson parses. The top level carries status, message and
 * three whole-number amounts. Its "data" key nests a BookingDetailData holding the customer
 * orders, one BookingDetails record and a list of payment records. BookingDetails in turn holds a
 * PriceDetailDynamic, whose add and subtract lists contain labelled PriceDetail values. None of
 * these classes computes or checks anything; each only stores what the JSON supplies. Absent keys
 * stay null, 0 or false depending on the field type, so callers must convert and null-check each
 * field according to how it is declared.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BookingDetailReponse {

    /**
     * A failed reply may carry no "data" key, and then this stays null.
     */
    @SerializedName("data")
    private BookingDetailData data;
    /**
     * Filled from "status", and a missing key reads as false. This field and message have no
     * setters, so only deserialization assigns them.
     */
    @SerializedName("status")
    private boolean isSuccess;
    private String message;

    /**
     * Filled from the JSON key "donation_amount". getDiscountAmount and setDiscountAmount read and
     * write this field under that name. If the key is missing the value is 0.
     */
    @SerializedName("donation_amount")
    private int discountAmount;

    /**
     * Returns 0 when the reply lacks "online_discount", because an int cannot be null. A caller
     * therefore cannot tell "no discount" from "not sent".
     */
    public int getOnlineDiscount() {
        return onlineDiscount;
    }


    @SerializedName("online_discount")
    private int onlineDiscount;

    /**
     * The getter keeps the field's lower-case e prefix. Like onlineDiscount, this field has no
     * setter, so only Gson fills it, from "ecash_used", and a missing key leaves 0.
     */
    public int geteCashUsed() {
        return eCashUsed;
    }

    @SerializedName("ecash_used")
    private int eCashUsed;

    public BookingDetailData getData() {
        return data;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(BookingDetailData data) {
        this.data = data;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Holds the contents of the top-level "data" object. Gson builds the two declared ArrayList
     * fields directly, but an absent key leaves each list null rather than empty, so check for
     * null before iterating.
     */
    public static class BookingDetailData {
        @SerializedName("orders")
        private ArrayList<OrderList.BookingCustomer> orders;
        @SerializedName("booking_details")
        private BookingDetails booking_details;
        @SerializedName("payment_details")
        private ArrayList<PaymentBoookingDetails> payment_details;
        @SerializedName("appointment_image")
        private String appointmentImage;
        /**
         * payment_hide and appointment_booking are plain booleans, so a missing key reads as
         * false.
         */
        @SerializedName("payment_hide")
        private boolean paymentHide;
        /**
         * Uses the same JSON key as BookingDetails.appointmentBooking, but the two are separate
         * fields. This one is filled from the "data" level and the other from
         * "data.booking_details", each independently of the other.
         */
        @SerializedName("appointment_booking")
        private boolean appointmentBooking;

        public String getAppointmentImage() {
            return appointmentImage;
        }

        public BookingDetails getBooking_details() {
            return booking_details;
        }

        /**
         * Returns the stored list itself rather than a copy, so any changes the caller makes to it
         * change this model too.
         */
        public ArrayList<OrderList.BookingCustomer> getOrders() {
            return orders;
        }

        public ArrayList<PaymentBoookingDetails> getPayment_details() {
            return payment_details;
        }

        public boolean isAppointmentBooking() {
            return appointmentBooking;
        }

        public boolean isPaymentHide() {
            return paymentHide;
        }

        public void setAppointmentBooking(boolean appointmentBooking) {
            this.appointmentBooking = appointmentBooking;
        }

        public void setAppointmentImage(String appointmentImage) {
            this.appointmentImage = appointmentImage;
        }

        public void setBooking_details(BookingDetails booking_details) {
            this.booking_details = booking_details;
        }

        public void setOrders(ArrayList<OrderList.BookingCustomer> orders) {
            this.orders = orders;
        }

        public void setPaymentHide(boolean paymentHide) {
            this.paymentHide = paymentHide;
        }

        public void setPayment_details(ArrayList<PaymentBoookingDetails> payment_details) {
            this.payment_details = payment_details;
        }
    }

    /**
     * One labelled price line with a whole-number value. A fractional JSON value such as 12.5
     * cannot be read as an int, and Gson then fails the whole reply with a syntax error.
     */
    public static class PriceDetail {
        private String label;
        private String note;
        private int value;

        public String getLabel() {
            return label;
        }

        public String getNote() {
            return note;
        }

        public int getValue() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Keeps price lines in two separate lists. This class does no arithmetic: a total such as 500
     * + 50 - 100 = 450, built from an add list of 500 and 50 and a subtract list of 100, is left
     * to the caller. Either list is null if its key is absent.
     */
    public static class PriceDetailDynamic {
        private ArrayList<PriceDetail> add;
        private ArrayList<PriceDetail> subtract;

        public ArrayList<PriceDetail> getAdd() {
            return add;
        }

        public ArrayList<PriceDetail> getSubtract() {
            return subtract;
        }

        public void setAdd(ArrayList<PriceDetail> add) {
            this.add = add;
        }

        public void setSubtract(ArrayList<PriceDetail> subtract) {
            this.subtract = subtract;
        }
    }


    /**
     * One payment record. Its fields are public and also have getters and setters, and both routes
     * read and write the same storage. Every value is a String, so amounts and timestamps are left
     * unparsed.
     */
    public static class PaymentBoookingDetails {

        @SerializedName("booking_id")
        public String booking_id;
        /**
         * Filled from the JSON key spelled "recieved_amount". Changing that spelling in the
         * annotation would stop the value from arriving.
         */
        @SerializedName("recieved_amount")
        public String received_amount;
        /**
         * The timestamp is kept as raw text; nothing here parses it as a date.
         */
        @SerializedName("created_at")
        public String created_at;
        @SerializedName("transaction_id")
        public String transaction_id;
        @SerializedName("gateway_type")
        public String gateway_type;
        @SerializedName("type_of_payment")
        public String type_of_payment;

        public String getBooking_id() {
            return booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getReceived_amount() {
            return received_amount;
        }

        public void setReceived_amount(String received_amount) {
            this.received_amount = received_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getGateway_type() {
            return gateway_type;
        }

        public void setGateway_type(String gateway_type) {
            this.gateway_type = gateway_type;
        }

        public String getType_of_payment() {
            return type_of_payment;
        }

        public void setType_of_payment(String type_of_payment) {
            this.type_of_payment = type_of_payment;
        }
    }

    /**
     * A flat record filled from "data.booking_details". It mixes public fields with accessors, and
     * a few fields are declared between the methods; their position does not affect how Gson maps
     * them.
     */
    public static class BookingDetails {
        @SerializedName("booking_type")
        public String bookingType;
        @SerializedName("booking_id")
        public String bookingId;
        @SerializedName("order_id")
        public String orderId;
        @SerializedName("order_type")
        public String orderType;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("booking_status_id")
        public String bookingStatusId;
        @SerializedName("is_sample_collected")
        public String isSampleCollected;
        /**
         * orderPrice, tortarexPrice, payedAmount, paidAmount and updatedAmount are Strings.
         * Because Gson reads a JSON number into a String field as its text, 450 arrives as "450",
         * so parse these before comparing or adding them.
         */
        @SerializedName("order_price")
        public String  orderPrice;
        @SerializedName("tortarex_price")
        public String  tortarexPrice;
        @SerializedName("payed_amount")
        public String payedAmount;
        /**
         * The keys "paidAmount" and "updatedAmount" are camelCase, unlike the snake_case keys
         * around them. "payed_amount" is a separate key that feeds payedAmount, so the two paid
         * fields are filled independently.
         */
        @SerializedName("paidAmount")
        public String paidAmount;
        @SerializedName("updatedAmount")
        public String updatedAmount;
        /**
         * Declared as Integer rather than int, so a missing or null key leaves null. Unboxing it,
         * as in int x = getRefundAmount(), would then throw a NullPointerException.
         * amountToCollect, convenienceAmount and customerCount behave the same way.
         */
        @SerializedName("refundAmount")
        public Integer refundAmount;
        @SerializedName("amount_to_collect")
        public Integer amountToCollect;
        @SerializedName("booking_date")
        public String bookingDate;
        @SerializedName("order_date")
        public String orderDate;
        @SerializedName("collection_time")
        public String collectionTime;
        @SerializedName("collection_date")
        public String collectionDate;
        @SerializedName("name")
        public String name;
        @SerializedName("contact_number")
        public String contactNumber;
        @SerializedName("billing_email")
        public String billingEmail;
        @SerializedName("billing_cust_address")
        public String billingCustAddress;
        @SerializedName("coupon_code")
        public String couponCode;
        @SerializedName("billing_address")
        public String billingAddress;
        @SerializedName("billing_city")
        public String billingCity;
        @SerializedName("locality_id")
        public String localityId;
        @SerializedName("payatcollection")
        public String payatcollection;
        @SerializedName("collection_start_time")
        public String collectionStartTime;
        @SerializedName("collection_end_time")
        public String collectionEndTime;
        @SerializedName("sample_collection_time")
        public String sampleCollectionTime;
        @SerializedName("delivery_status")
        public String deliveryStatus;
        @SerializedName("channel_type")
        public String channelType;
        @SerializedName("channel_user")
        public String channelUser;
        /**
         * settlementDiscount, couponPercentage, loyaltyDiscount and futureBookingAmount are
         * primitive ints, so an absent key gives 0. A value of 0 can mean either "none" or "not
         * sent".
         */
        @SerializedName("settlement_discount")
        public int settlementDiscount;
        @SerializedName("settlement_discount_label")
        public String settlementDiscountLabel;
        /**
         * A plain-text price detail, kept alongside the structured priceDetailDynamic below. Each
         * is filled from its own key, and nothing here keeps the two in agreement.
         */
        @SerializedName("price_detail")
        public String priceDetail;
        /**
         * Null when "price_detail_dynamic" is absent, so check it before calling getAdd or
         * getSubtract.
         */
        @SerializedName("price_detail_dynamic")
        public PriceDetailDynamic priceDetailDynamic;
        @SerializedName("subscribed_order")
        public String subscribedOrder;
        @SerializedName("coupon_percentage")
        public int couponPercentage;
        @SerializedName("uaid")
        public String uaid;
        @SerializedName("cghs_booking")
        public boolean cghs_booking;
        /**
         * The JSON key is spelled exactly "encryted_booking_id", and the field and its accessors
         * keep that spelling.
         */
        @SerializedName("encryted_booking_id")
        public String encrytedBookingId;
        @SerializedName("convenience_amount")
        public Integer convenienceAmount;
        @SerializedName("customer_count")
        public Integer customerCount;
        @SerializedName("loyalty_discount")
        public int loyaltyDiscount;
        @SerializedName("future_booking_amount")
        public int futureBookingAmount;
        @SerializedName("future_booking_text_display")
        public String futureBookingTextDisplay;
        @SerializedName("future_booking_note")
        public String futureBookingNote;

        /**
         * Despite the boolean-style key and getter name, this is a String. A JSON true arrives as
         * the text "true", so it must be compared as text rather than tested as a flag.
         */
        @SerializedName("isFutureBookingNote")
        public String is_future_booking_note;

        /**
         * The real boolean future-booking flag, filled from "is_future_booking". It is separate
         * from the text-valued "isFutureBookingNote" above.
         */
        @SerializedName("is_future_booking")
        public boolean isFutureBooking;

        @SerializedName("isCouponApplied")
        public boolean isCouponApplied;

        /**
         * Returns the raw String stored from "isFutureBookingNote", which may be null, not a
         * boolean.
         */
        public String isIs_future_booking_note() {
            return is_future_booking_note;
        }

        public boolean isFutureBooking() {
            return isFutureBooking;
        }

        public boolean isCouponApplied() {
            return isCouponApplied;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getBookingType() {
            return bookingType;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isCghs_booking() {
            return cghs_booking;
        }

        public String getBookingStatusId() {
            return bookingStatusId;
        }

        public String getIsSampleCollected() {
            return isSampleCollected;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getTortarexPrice() {
            return tortarexPrice;
        }

        public String getPayedAmount() {
            return payedAmount;
        }

        public String getPaidAmount() {
            return paidAmount;
        }

        public String getUpdatedAmount() {
            return updatedAmount;
        }

        public Integer getRefundAmount() {
            return refundAmount;
        }

        public Integer getAmountToCollect() {
            return amountToCollect;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getCollectionTime() {
            return collectionTime;
        }

        public String getCollectionDate() {
            return collectionDate;
        }

        public String getName() {
            return name;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getBillingEmail() {
            return billingEmail;
        }

        public String getBillingCustAddress() {
            return billingCustAddress;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getBillingCity() {
            return billingCity;
        }

        public String getLocalityId() {
            return localityId;
        }

        public String getPayatcollection() {
            return payatcollection;
        }

        public String getCollectionStartTime() {
            return collectionStartTime;
        }

        public String getCollectionEndTime() {
            return collectionEndTime;
        }

        public String getSampleCollectionTime() {
            return sampleCollectionTime;
        }

        public String getDeliveryStatus() {
            return deliveryStatus;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getChannelUser() {
            return channelUser;
        }

        public int getSettlementDiscount() {
            return settlementDiscount;
        }

        public String getSettlementDiscountLabel() {
            return settlementDiscountLabel;
        }

        public String getPriceDetail() {
            return priceDetail;
        }

        public PriceDetailDynamic getPriceDetailDynamic() {
            return priceDetailDynamic;
        }

        public String getSubscribedOrder() {
            return subscribedOrder;
        }

        public int getCouponPercentage() {
            return couponPercentage;
        }

        public String getUaid() {
            return uaid;
        }

        public String getEncrytedBookingId() {
            return encrytedBookingId;
        }

        public Integer getConvenienceAmount() {
            return convenienceAmount;
        }

        public Integer getCustomerCount() {
            return customerCount;
        }

        public int getLoyaltyDiscount() {
            return loyaltyDiscount;
        }

        public String getFutureBookingTextDisplay() {
            return futureBookingTextDisplay;
        }

        public String getFutureBookingNote() {
            return futureBookingNote;
        }

        public int getFutureBookingAmount() {
            return futureBookingAmount;
        }

        /**
         * Filled from "edit_address_flag". A missing key reads as false.
         */
        @SerializedName("edit_address_flag")
        public boolean editAddressFlag;

        public boolean isAppointmentBooking() {
            return appointmentBooking;
        }

        /**
         * Unlike its public neighbours, this field is private, so code outside this class reaches
         * it only through isAppointmentBooking and setAppointmentBooking.
         */
        @SerializedName("appointment_booking")
        private boolean appointmentBooking;

        public boolean isEditAddressFlag() {
            return editAddressFlag;
        }

        public void setAmountToCollect(Integer amountToCollect) {
            this.amountToCollect = amountToCollect;
        }

        public void setAppointmentBooking(boolean appointmentBooking) {
            this.appointmentBooking = appointmentBooking;
        }

        public void setBillingAddress(String billingAddress) {
            this.billingAddress = billingAddress;
        }

        public void setBillingCity(String billingCity) {
            this.billingCity = billingCity;
        }

        public void setBillingCustAddress(String billingCustAddress) {
            this.billingCustAddress = billingCustAddress;
        }

        public void setBillingEmail(String billingEmail) {
            this.billingEmail = billingEmail;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public void setBookingStatusId(String bookingStatusId) {
            this.bookingStatusId = bookingStatusId;
        }

        public void setBookingType(String bookingType) {
            this.bookingType = bookingType;
        }

        public void setCghs_booking(boolean cghs_booking) {
            this.cghs_booking = cghs_booking;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public void setChannelUser(String channelUser) {
            this.channelUser = channelUser;
        }

        public void setCollectionDate(String collectionDate) {
            this.collectionDate = collectionDate;
        }

        public void setCollectionEndTime(String collectionEndTime) {
            this.collectionEndTime = collectionEndTime;
        }

        public void setCollectionStartTime(String collectionStartTime) {
            this.collectionStartTime = collectionStartTime;
        }

        public void setCollectionTime(String collectionTime) {
            this.collectionTime = collectionTime;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setConvenienceAmount(Integer convenienceAmount) {
            this.convenienceAmount = convenienceAmount;
        }

        /**
         * The field name differs from the parameter, so the assignment needs no this. qualifier.
         * setFutureBooking below does the same.
         */
        public void setCouponApplied(boolean couponApplied) {
            isCouponApplied = couponApplied;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public void setCouponPercentage(int couponPercentage) {
            this.couponPercentage = couponPercentage;
        }

        public void setCustomerCount(Integer customerCount) {
            this.customerCount = customerCount;
        }

        public void setDeliveryStatus(String deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public void setEditAddressFlag(boolean editAddressFlag) {
            this.editAddressFlag = editAddressFlag;
        }

        public void setEncrytedBookingId(String encrytedBookingId) {
            this.encrytedBookingId = encrytedBookingId;
        }

        public void setFutureBooking(boolean futureBooking) {
            isFutureBooking = futureBooking;
        }

        public void setFutureBookingAmount(int futureBookingAmount) {
            this.futureBookingAmount = futureBookingAmount;
        }

        public void setFutureBookingNote(String futureBookingNote) {
            this.futureBookingNote = futureBookingNote;
        }

        public void setFutureBookingTextDisplay(String futureBookingTextDisplay) {
            this.futureBookingTextDisplay = futureBookingTextDisplay;
        }

        public void setTortarexPrice(String tortarexPrice) {
            this.tortarexPrice = tortarexPrice;
        }

        public void setIsSampleCollected(String isSampleCollected) {
            this.isSampleCollected = isSampleCollected;
        }

        public void setIs_future_booking_note(String is_future_booking_note) {
            this.is_future_booking_note = is_future_booking_note;
        }

        public void setLocalityId(String localityId) {
            this.localityId = localityId;
        }

        public void setLoyaltyDiscount(int loyaltyDiscount) {
            this.loyaltyDiscount = loyaltyDiscount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPaidAmount(String paidAmount) {
            this.paidAmount = paidAmount;
        }

        public void setPayatcollection(String payatcollection) {
            this.payatcollection = payatcollection;
        }

        public void setPayedAmount(String payedAmount) {
            this.payedAmount = payedAmount;
        }

        public void setPriceDetail(String priceDetail) {
            this.priceDetail = priceDetail;
        }

        public void setPriceDetailDynamic(PriceDetailDynamic priceDetailDynamic) {
            this.priceDetailDynamic = priceDetailDynamic;
        }

        public void setRefundAmount(Integer refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setSampleCollectionTime(String sampleCollectionTime) {
            this.sampleCollectionTime = sampleCollectionTime;
        }

        public void setSettlementDiscount(int settlementDiscount) {
            this.settlementDiscount = settlementDiscount;
        }

        public void setSettlementDiscountLabel(String settlementDiscountLabel) {
            this.settlementDiscountLabel = settlementDiscountLabel;
        }

        public void setSubscribedOrder(String subscribedOrder) {
            this.subscribedOrder = subscribedOrder;
        }

        public void setUaid(String uaid) {
            this.uaid = uaid;
        }

        public void setUpdatedAmount(String updatedAmount) {
            this.updatedAmount = updatedAmount;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
