/*
 * Holds the full description of one package or deal. It covers identifiers, before/after test
 * text, prices, timing strings, coupon text, a test list, integer discounts, a customer count and
 * optional multi-coupon slabs. Gson fills the private fields from JSON, using field names except
 * where SerializedName gives another key, and the setters let code build or adjust an instance. As
 * a Parcelable it passes between Android components. writeToParcel and the Parcel constructor must
 * visit every field in one fixed order, and changing one side without the other shifts all later
 * reads.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;

import java.util.ArrayList;
import java.util.List;

public class PackageDetails implements Parcelable {

    /**
     * Fields without SerializedName, such as id, costId and is_index, are matched to JSON keys by
     * their exact field names.
     */
    private String id;

    /**
     * Its getter is named is_index(), not getIs_index or isIs_index.
     */
    private boolean is_index;

    private String name;

    private String description;

    /**
     * Filled from the JSON key deal_type, while getType and setType use the field name.
     */
    @SerializedName("deal_type")
    private String type;

    private String costId;

    private String before_the_test;

    private String after_the_test;

    /**
     * Prices are strings here, while discount_price below is an int, so comparing them needs
     * parsing first.
     */
    private String tortarex_price;

    private String mrp;

    private String gender;

    private String frequency;

    private String fasting_time;

    private String reporting_time;

    private String parameter_included;

    private String page_title;

    @SerializedName("ageGroup")
    private String ageGroup;

    @SerializedName("special_coupon_text")
    private String special_coupon_text;

    @SerializedName("tests")
    private List<TestDetail> testDetails;

    /**
     * Primitive ints, so a missing JSON key leaves 0 rather than null, and that 0 cannot be told
     * apart from an explicit zero.
     */
    @SerializedName("discount_price")
    private int discount_price;

    @SerializedName("discount_percentage")
    private int discount_percentage;

    @SerializedName("cust_count")
    private int custCount;

    @SerializedName("reporting_tat_display")
    private String reportingTatDisplay;


    @SerializedName("multi_coupon_package")
    private boolean multiCouponPackage;

    /**
     * Elements are MultiMemberResponse.MultiCouponPackageSlab, read back below through its
     * CREATOR. This stays null when the JSON has no such key.
     */
    @SerializedName("multi_coupon_package_slab")
    private ArrayList<MultiMemberResponse.MultiCouponPackageSlab> multiCouponPackageSlab;

    @SerializedName("tooltip_tat_view")
    private String tooltipTatView;


    /**
     * Every object field starts null, each int at 0 and each boolean false.
     */
    public PackageDetails() {
    }

    public String getId() {
        return id;
    }

    public boolean is_index() {
        return is_index;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getCostId() {
        return costId;
    }

    public String getBefore_the_test() {
        return before_the_test;
    }

    public String getAfter_the_test() {
        return after_the_test;
    }

    public String getTortarex_price() {
        return tortarex_price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getGender() {
        return gender;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFasting_time() {
        return fasting_time;
    }

    public String getReporting_time() {
        return reporting_time;
    }

    public String getParameter_included() {
        return parameter_included;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public String getSpecial_coupon_text() {
        return special_coupon_text;
    }

    public List<TestDetail> getTestDetails() {
        return testDetails;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_percentage() {
        return discount_percentage;
    }

    public int getCustCount() {
        return custCount;
    }

    public String getReportingTatDisplay() {
        return reportingTatDisplay;
    }

    public boolean isMultiCouponPackage() {
        return multiCouponPackage;
    }

    public ArrayList<MultiMemberResponse.MultiCouponPackageSlab> getMultiCouponPackageSlab() {
        return multiCouponPackageSlab;
    }

    public String getTooltipTatView() {
        return tooltipTatView;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_index(boolean is_index) {
        this.is_index = is_index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }

    public void setBefore_the_test(String before_the_test) {
        this.before_the_test = before_the_test;
    }

    public void setAfter_the_test(String after_the_test) {
        this.after_the_test = after_the_test;
    }

    public void setTortarex_price(String tortarex_price) {
        this.tortarex_price = tortarex_price;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFasting_time(String fasting_time) {
        this.fasting_time = fasting_time;
    }

    public void setReporting_time(String reporting_time) {
        this.reporting_time = reporting_time;
    }

    public void setParameter_included(String parameter_included) {
        this.parameter_included = parameter_included;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setSpecial_coupon_text(String special_coupon_text) {
        this.special_coupon_text = special_coupon_text;
    }

    public void setTestDetails(List<TestDetail> testDetails) {
        this.testDetails = testDetails;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_percentage(int discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public void setCustCount(int custCount) {
        this.custCount = custCount;
    }

    public void setReportingTatDisplay(String reportingTatDisplay) {
        this.reportingTatDisplay = reportingTatDisplay;
    }

    public void setMultiCouponPackage(boolean multiCouponPackage) {
        this.multiCouponPackage = multiCouponPackage;
    }

    public void setMultiCouponPackageSlab(ArrayList<MultiMemberResponse.MultiCouponPackageSlab> multiCouponPackageSlab) {
        this.multiCouponPackageSlab = multiCouponPackageSlab;
    }

    public void setTooltipTatView(String tooltipTatView) {
        this.tooltipTatView = tooltipTatView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.is_index ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeString(this.costId);
        dest.writeString(this.before_the_test);
        dest.writeString(this.after_the_test);
        dest.writeString(this.tortarex_price);
        dest.writeString(this.mrp);
        dest.writeString(this.gender);
        dest.writeString(this.frequency);
        dest.writeString(this.fasting_time);
        dest.writeString(this.reporting_time);
        dest.writeString(this.parameter_included);
        dest.writeString(this.page_title);
        dest.writeString(this.ageGroup);
        dest.writeString(this.special_coupon_text);
        // A marker byte records whether the list exists, so null and empty survive separately.
        // Null writes just 0, while an empty list writes 1 and then a zero-length list.
        if (this.testDetails == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList stores each element with writeValue, so each TestDetail must be a kind of
            // value Parcel can write.
            dest.writeList(this.testDetails);
        }
        dest.writeInt(this.discount_price);
        dest.writeInt(this.discount_percentage);
        dest.writeInt(this.custCount);
        dest.writeString(this.reportingTatDisplay);
        dest.writeByte(this.multiCouponPackage ? (byte) 1 : (byte) 0);
        // No marker byte here: writeTypedList writes -1 for null, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.multiCouponPackageSlab);
        dest.writeString(this.tooltipTatView);
    }

    protected PackageDetails(Parcel in) {
        this.id = in.readString();
        this.is_index = in.readByte() != 0;
        this.name = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.costId = in.readString();
        this.before_the_test = in.readString();
        this.after_the_test = in.readString();
        this.tortarex_price = in.readString();
        this.mrp = in.readString();
        this.gender = in.readString();
        this.frequency = in.readString();
        this.fasting_time = in.readString();
        this.reporting_time = in.readString();
        this.parameter_included = in.readString();
        this.page_title = in.readString();
        this.ageGroup = in.readString();
        this.special_coupon_text = in.readString();
        // Compares with exactly 1, matching the marker written above; any other byte leaves the
        // list null.
        if (in.readByte() == 1) {
            this.testDetails = new ArrayList<TestDetail>();
            // readList appends into the fresh list, loading each element with TestDetail's class
            // loader.
            in.readList(this.testDetails, TestDetail.class.getClassLoader());
        } else {
            this.testDetails = null;
        }
        // The three ints are read in the order written: discount_price, discount_percentage,
        // custCount. Swapping two here would exchange their values with no error.
        this.discount_price = in.readInt();
        this.discount_percentage = in.readInt();
        this.custCount = in.readInt();
        this.reportingTatDisplay = in.readString();
        this.multiCouponPackage = in.readByte() != 0;
        this.multiCouponPackageSlab = in.createTypedArrayList(MultiMemberResponse.MultiCouponPackageSlab.CREATOR);
        this.tooltipTatView = in.readString();
    }

    public static final Creator<PackageDetails> CREATOR = new Creator<PackageDetails>() {
        @Override
        public PackageDetails createFromParcel(Parcel source) {
            return new PackageDetails(source);
        }

        @Override
        public PackageDetails[] newArray(int size) {
            return new PackageDetails[size];
        }
    };
}
