/*
 * Models one test package for Gson: its ids, prices, discount, note, logo addresses, report time
 * and separate opening and closing times for weekdays, Saturday and Sunday. Each of those times is
 * split into a time field and a format field. Most members only store and return a field.
 * getTiming builds a three-line schedule text from the twelve time and format fields. The
 * constructor does not fill those twelve fields, so an object built with it gets a schedule of
 * null parts until the setters or deserialization fill them.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

public class TestPackage {
    private String testId;
    private String note;
    private String code;
    private String timing;
    private String rating;
    /**
     * Each key string must match the server's JSON exactly, spelling included, or Gson leaves the
     * field null; the Saturday and Sunday groups each pair an opening and a closing time with a
     * format field.
     */
    @SerializedName("sat_weekend_closeing_time_format")
    private String satCloseTimeFormat;
    @SerializedName("sat_weekend_closeing_time")
    private String satCloseTiming;
    @SerializedName("sat_weekend_opening_time_format")
    private String satOpenTimeFormat;
    @SerializedName("sat_weekend_opening_time")
    private String satOpenTiming;
    @SerializedName("sun_weekend_closeing_time_format")
    private String sunCloseTimeFormat;
    @SerializedName("sun_weekend_closeing_time")
    private String sunCloseTiming;
    @SerializedName("sun_weekend_opening_time_format")
    private String sunOpenTimeFormat;
    @SerializedName("sun_weekend_opening_time")
    private String sunOpenTiming;
    /**
     * reportTime is read from the key "timeForTestReport".
     */
    @SerializedName("timeForTestReport")
    private String reportTime;
    @SerializedName("weekday_closeing_time")
    private String weekDayCloseTiming;
    /**
     * Unlike the opening format key below, this key has no "_time" part, so the two format keys
     * are not built from one pattern.
     */
    @SerializedName("weekday_closeing_format")
    private String weekDayCloseTimingFormat;
    @SerializedName("weekday_opening_time")
    private String weekDayOpeningTiming;
    @SerializedName("weekday_opening_time_format")
    private String weekDayOpeningTimingFormat;
    /**
     * packageId is filled from the JSON key "id", not from a key named after the field.
     */
    @SerializedName("id")
    private String packageId;
    /**
     * Prices and the discount are kept as strings, so any numeric comparison or sum must parse
     * them first and handle text that is not a number.
     */
    private String marketPrice, tortarexPrice, discount;
    /**
     * logoUrl comes from "new_logo". selectedLogoUrl has no key annotation and here is filled only
     * by the constructor or its setter.
     */
    @SerializedName("new_logo")
    private String logoUrl;
    private String merchantId;
    private String selectedLogoUrl;

    /**
     * Fills packageId, both prices, discount, note, both logo addresses, rating and timing. code,
     * testId, merchantId, reportTime and all twelve schedule fields stay null.
     */
    public TestPackage(String packageId, String marketPrice, String tortarexPrice,
                       String discount, String note, String logoUrl, String selectedLogoUrl,
                       String rating, String timing) {

        this.packageId = packageId;
        this.marketPrice = marketPrice;
        this.tortarexPrice = tortarexPrice;
        this.discount = discount;
        this.note = note;
        this.logoUrl = logoUrl;
        this.selectedLogoUrl = selectedLogoUrl;
        this.rating = rating;
        this.timing = timing;
    }

    /**
     * Joins each time directly to its format with no space, days separated by newlines. For
     * example, weekday parts "9", "AM", "6", "PM" give the first line "Mon-Fri : 9AM-6PM",
     * followed by "\nSat : ..." and "\nSun : ...". No null check is made, so Java string
     * concatenation writes any unset part as the text "null".
     */
    public String getTiming() {
        return "Mon-Fri : " + getWeekDayOpeningTiming() + getWeekDayOpeningTimingFormat() + "-" + getWeekDayCloseTiming() + getWeekDayCloseTimingFormat() + "\nSat : " + getSatOpenTiming() + getSatOpenTimeFormat() + "-" + getSatCloseTiming() + getSatCloseTimeFormat() + "\nSun : " + getSunOpenTiming() + getSunOpenTimeFormat() + "-" + getSunCloseTiming() + getSunCloseTimeFormat();
    }

    public String getCode() {
        return code;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTortarexPrice() {
        return tortarexPrice;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getNote() {
        return note;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getRating() {
        return "3";
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSatCloseTimeFormat() {
        return satCloseTimeFormat;
    }

    public String getSatCloseTiming() {
        return satCloseTiming;
    }

    public String getSatOpenTimeFormat() {
        return satOpenTimeFormat;
    }

    public String getSatOpenTiming() {
        return satOpenTiming;
    }

    public String getSelectedLogoUrl() {
        return selectedLogoUrl;
    }

    public String getSunCloseTimeFormat() {
        return sunCloseTimeFormat;
    }

    public String getSunCloseTiming() {
        return sunCloseTiming;
    }

    public String getSunOpenTimeFormat() {
        return sunOpenTimeFormat;
    }

    public String getSunOpenTiming() {
        return sunOpenTiming;
    }

    public String getTestId() {
        return testId;
    }

    public String getWeekDayCloseTiming() {
        return weekDayCloseTiming;
    }

    public String getWeekDayCloseTimingFormat() {
        return weekDayCloseTimingFormat;
    }

    public String getWeekDayOpeningTiming() {
        return weekDayOpeningTiming;
    }

    public String getWeekDayOpeningTimingFormat() {
        return weekDayOpeningTimingFormat;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTortarexPrice(String tortarexPrice) {
        this.tortarexPrice = tortarexPrice;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSatCloseTimeFormat(String satCloseTimeFormat) {
        this.satCloseTimeFormat = satCloseTimeFormat;
    }

    public void setSatCloseTiming(String satCloseTiming) {
        this.satCloseTiming = satCloseTiming;
    }

    public void setSatOpenTimeFormat(String satOpenTimeFormat) {
        this.satOpenTimeFormat = satOpenTimeFormat;
    }

    public void setSatOpenTiming(String satOpenTiming) {
        this.satOpenTiming = satOpenTiming;
    }

    public void setSelectedLogoUrl(String selectedLogoUrl) {
        this.selectedLogoUrl = selectedLogoUrl;
    }

    public void setSunCloseTimeFormat(String sunCloseTimeFormat) {
        this.sunCloseTimeFormat = sunCloseTimeFormat;
    }

    public void setSunCloseTiming(String sunCloseTiming) {
        this.sunCloseTiming = sunCloseTiming;
    }

    public void setSunOpenTimeFormat(String sunOpenTimeFormat) {
        this.sunOpenTimeFormat = sunOpenTimeFormat;
    }

    public void setSunOpenTiming(String sunOpenTiming) {
        this.sunOpenTiming = sunOpenTiming;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public void setWeekDayCloseTiming(String weekDayCloseTiming) {
        this.weekDayCloseTiming = weekDayCloseTiming;
    }

    public void setWeekDayCloseTimingFormat(String weekDayCloseTimingFormat) {
        this.weekDayCloseTimingFormat = weekDayCloseTimingFormat;
    }

    public void setWeekDayOpeningTiming(String weekDayOpeningTiming) {
        this.weekDayOpeningTiming = weekDayOpeningTiming;
    }

    public void setWeekDayOpeningTimingFormat(String weekDayOpeningTimingFormat) {
        this.weekDayOpeningTimingFormat = weekDayOpeningTimingFormat;
    }
}
