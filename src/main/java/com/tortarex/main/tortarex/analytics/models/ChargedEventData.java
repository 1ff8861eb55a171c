/*
 * Holds one charged order's details for analytics: order id, payment mode, order and revenue
 * amounts, coupon code and discount, and hard-copy amount. getInstance reuses one static object
 * and overwrites every field on each call. A reference kept from an earlier call therefore shows
 * the newer order's values. The setters change single fields of that shared object.
 */
package com.tortarex.main.tortarex.analytics.models;

public class ChargedEventData {
    /**
     * The single reused object; it is null until the first getInstance call creates it.
     */
    private static ChargedEventData mEventsData;
    private String orderId;
    private String paymentMode;
    private double orderAmount;
    private double revenue;
    private String couponCode;
    private int couponDiscount;
    private int hardCopyAmount;

    private ChargedEventData() {

    }

    public static ChargedEventData getInstance(String orderId, String paymentMode,
                                               double orderAmount, double revenue, String couponCode,
                                               int couponDiscount, int hardCopyAmount) {
        if (mEventsData == null)
            mEventsData = new ChargedEventData();
        // All seven fields are reassigned, so no value from a previous order survives a new call.
        mEventsData.orderId = orderId;
        mEventsData.paymentMode = paymentMode;
        mEventsData.orderAmount = orderAmount;
        mEventsData.revenue = revenue;
        mEventsData.couponCode = couponCode;
        mEventsData.couponDiscount = couponDiscount;
        mEventsData.hardCopyAmount = hardCopyAmount;
        return mEventsData;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponDiscount() {
        return couponDiscount;
    }

    public int getHardCopyAmount() {
        return hardCopyAmount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public double getRevenue() {
        return revenue;
    }

    /**
     * Setters modify the shared object, so every holder of the reference sees the change.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDiscount(int couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setHardCopyAmount(int hardCopyAmount) {
        this.hardCopyAmount = hardCopyAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }
}
