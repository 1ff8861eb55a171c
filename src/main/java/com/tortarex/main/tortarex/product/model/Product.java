/*
 * Holds one orderable item parsed by Gson from JSON, where several fields accept either of two
 * keys (for example "product_id" or "id"), plus display strings and flags that are filled in later
 * through setters. The object moves between Android components as a Parcelable. writeToParcel lays
 * the fields out in a fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence, so a field added to one must be added at the same position in the other. Nullable
 * Integer and Boolean fields are preceded by a marker byte so that null survives the round trip.
 */
package com.tortarex.main.tortarex.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.home.models.MultiMemberResponse;
import com.tortarex.main.tortarex.models.AddOnData;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable lets instances be placed in Intents and Bundles. The static CREATOR below is what
 * Android calls to rebuild one from a Parcel.
 */
public class Product implements Parcelable {

    /**
     * Stays null when the JSON has no "test_includes" key. writeTypedList records null as a length
     * of -1, and createTypedArrayList turns that back into null, so null is preserved across a
     * parcel.
     */
    @SerializedName("test_includes")
    private List<IncludedTests> includedTestsList = null;
    /**
     * Boxed so it can hold three states: true, false, or null when the key is absent. The parcel
     * encoding below keeps all three apart.
     */
    @SerializedName("fasting")
    private Boolean fasting;
    /**
     * Gson fills this from whichever of "product_id" or "id" is present. This lets the same class
     * parse responses that use either key.
     */
    @SerializedName(value = "product_id", alternate = {"id"})
    private String productId;

    @SerializedName("product_type")
    private String productType;
    @SerializedName(value = "product_name", alternate = {"text"})
    private String productName;
    @SerializedName("link_rewrite")
    private String linkRewrite;
    @SerializedName("fasting_time")
    private Integer fastingTime;

    @SerializedName("reporting_time")
    private Integer reportingTime;
    /**
     * writeToParcel does not write this field, so a Product rebuilt from a Parcel has it null.
     */
    @SerializedName("previously_booked_count")
    private String previouslyBookedCount;
    /**
     * Integer rather than int, so a missing "healthian_price"/"price" stays null instead of 0. It
     * is parceled behind a marker byte.
     */
    @SerializedName(value = "healthian_price", alternate = {"price"})
    private Integer healthianPrice;
    @SerializedName(value = "actual_price", alternate = {"mrp"})
    private Integer actualPrice;
    @SerializedName(value = "test_count", alternate = {"parameter_count"})
    private Integer testCount;
    @SerializedName("aka")
    private String aka;
    /**
     * Not part of the parcel layout. After a round trip through a Parcel it is null.
     */
    @SerializedName("also_known_as")
    private ArrayList<String> also_known_as;
    @SerializedName("add_on_data")
    private AddOnData add_on_data = null;

    @SerializedName("ageGroup")
    private String ageGroup;
    /**
     * Primitive, so minAge and maxAge are 0 when the JSON omits them. They are parceled with plain
     * writeInt and no marker.
     */
    @SerializedName("minAge")
    private int minAge;
    @SerializedName("maxAge")
    private int maxAge;
    @SerializedName("gender")
    private String gender;
    @SerializedName("abbreviation")
    private String abbreviation;

    /**
     * writeToParcel does not write parameter_type or isExact. After a parcel round trip they come
     * back as null and false.
     */
    @SerializedName("parameter_type")
    private String parameter_type;
    @SerializedName("isExact")
    private boolean isExact;

    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("isCGHS")
    private boolean isCGHS;
    private String includedTestsString;
    private String savingsString;
    private String noOfTestsString;
    private String reportingTimeString;
    private String fastingReqString;
    private String tortarexPriceString;
    private String actualPriceString;

    @SerializedName("discount_price")
    private int discount_price;

    /**
     * Has no JSON annotation. It is parceled as a plain int between discount_price and
     * discount_percentage.
     */
    private int saving;

    public String getDiscountPriceString() {
        return discountPriceString;
    }

    public void setDiscountPriceString(String discountPriceString) {
        this.discountPriceString = discountPriceString;
    }

    /**
     * Declared after its accessors, but it is parceled right after actualPriceString.
     */
    private String discountPriceString;

    @SerializedName("discount_percentage")
    private int discount_percentage;

    @SerializedName("cust_count")
    private int cust_count;

    @SerializedName("product_mode")
    private String product_mode;

    @SerializedName("discount_coupon")
    private String discount_coupon;

    @SerializedName("discount_title")
    private String discount_title;


    @SerializedName("isCustomized")
    private boolean isCustomized;

    @SerializedName("reporting_tat_display")
    private String  reportingTatDisplay;

    @SerializedName("multi_coupon_package")
    private boolean multiCouponPackage;

    /**
     * Written with writeTypedList and read with the slab type's CREATOR, so null and empty lists
     * each come back as they went in.
     */
    @SerializedName("multi_coupon_package_slab")
    private ArrayList<MultiMemberResponse.MultiCouponPackageSlab> multiCouponPackageSlab;

    public ArrayList<MultiMemberResponse.MultiCouponPackageSlab> getMultiCouponPackageSlab() {
        return multiCouponPackageSlab;
    }

    public void setMultiCouponPackageSlab(ArrayList<MultiMemberResponse.MultiCouponPackageSlab> multiCouponPackageSlab) {
        this.multiCouponPackageSlab = multiCouponPackageSlab;
    }

    public boolean isMultiCouponPackage() {
        return multiCouponPackage;
    }

    public void setMultiCouponPackage(boolean multiCouponPackage) {
        this.multiCouponPackage = multiCouponPackage;
    }

    public boolean isCustomized() {
        return isCustomized;
    }

    public void setCustomized(boolean customized) {
        isCustomized = customized;
    }

    public String getDiscount_title() {
        return discount_title;
    }

    public void setDiscount_title(String discount_title) {
        this.discount_title = discount_title;
    }

    public String getDiscount_coupon() {
        return discount_coupon;
    }

    public void setDiscount_coupon(String discount_coupon) {
        this.discount_coupon = discount_coupon;
    }

    public String getReportingTatDisplay() {
        return reportingTatDisplay;
    }

    public void setReportingTatDisplay(String reportingTatDisplay) {
        this.reportingTatDisplay = reportingTatDisplay;
    }

    public int getCust_count() {
        return cust_count;
    }

    public void setCust_count(int cust_count) {
        this.cust_count = cust_count;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(int discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public String getProduct_mode() {
        return product_mode;
    }

    public void setProduct_mode(String product_mode) {
        this.product_mode = product_mode;
    }

    /**
     * The last field in the parcel layout, so it is both written and read at the very end.
     */
    private String image;

    public int getSaving() {
        return saving;
    }

    public void setSaving(int saving) {
        this.saving = saving;
    }

    public String getPreviouslyBookedCount() {
        return previouslyBookedCount;
    }

    public void setPreviouslyBookedCount(String previouslyBookedCount) {
        this.previouslyBookedCount = previouslyBookedCount;
    }



    public boolean isTestAdded() {
        return testAdded;
    }

    public void setTestAdded(boolean testAdded) {
        this.testAdded = testAdded;
    }

    /**
     * Has no JSON annotation. It is parceled as 1/0 and read back as true for any non-zero byte.
     */
    private boolean testAdded;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isCGHS() {
        return isCGHS;
    }

    public void setCGHS(boolean CGHS) {
        isCGHS = CGHS;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Rebuilds a Product by reading values in the exact order writeToParcel wrote them. Reading
     * one value out of order shifts every later read and scrambles the fields.
     */
    protected Product(Parcel in) {
        productId = in.readString();
        productType = in.readString();
        productName = in.readString();
        linkRewrite = in.readString();
        byte tmpFasting = in.readByte();
        // Decodes the tri-state byte. 0 gives null, 1 gives true, and any other value (2 is what
        // is written) gives false.
        fasting = tmpFasting == 0 ? null : tmpFasting == 1;
        // A 0 marker means the Integer was null and no int follows. Otherwise the int that follows
        // is read.
        if (in.readByte() == 0) {
            fastingTime = null;
        } else {
            fastingTime = in.readInt();
        }
        if (in.readByte() == 0) {
            reportingTime = null;
        } else {
            reportingTime = in.readInt();
        }
        if (in.readByte() == 0) {
            healthianPrice = null;
        } else {
            healthianPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            actualPrice = null;
        } else {
            actualPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            testCount = null;
        } else {
            testCount = in.readInt();
        }

        // From here on, values follow the nullable-number block in the same order as the writes
        // starting at writeString(aka).
        aka = in.readString();
        ageGroup = in.readString();
        minAge = in.readInt();
        maxAge = in.readInt();
        gender = in.readString();
        abbreviation = in.readString();
        // Gives null when the writer had a null list, otherwise a new ArrayList built through
        // IncludedTests.CREATOR.
        includedTestsList = in.createTypedArrayList(IncludedTests.CREATOR);
        // The class loader is needed because writeParcelable stores the concrete class name, which
        // must be resolved on read. A null add_on_data reads back as null.
        add_on_data = in.readParcelable(AddOnData.class.getClassLoader());
        includedTestsString = in.readString();
        savingsString = in.readString();
        noOfTestsString = in.readString();
        reportingTimeString = in.readString();
        fastingReqString = in.readString();
        tortarexPriceString = in.readString();
        actualPriceString = in.readString();
        discountPriceString = in.readString();
        // testAdded, isSelected and isCGHS are each stored as one byte. Any non-zero value reads
        // as true.
        testAdded = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isCGHS = in.readByte() != 0;
        discount_price = in.readInt();
        saving = in.readInt();
        discount_percentage = in.readInt();
        cust_count = in.readInt();
        product_mode = in.readString();
        discount_coupon = in.readString();
        discount_title = in.readString();
        isCustomized = in.readByte() != 0;
        reportingTatDisplay = in.readString();
        multiCouponPackage = in.readByte() != 0;
        // Mirrors writeTypedList(multiCouponPackageSlab) in the writer and must remain second to
        // last, before image.
        multiCouponPackageSlab = in.createTypedArrayList(MultiMemberResponse.MultiCouponPackageSlab.CREATOR);
        image = in.readString();
    }

    /**
     * No-argument constructor that Gson can use to create instances before it fills the fields.
     * Every field starts at its Java default.
     */
    public Product() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeString(linkRewrite);
        // Encodes the Boolean in one byte: null writes 0, true writes 1, false writes 2. The
        // reader maps 0 back to null and 1 to true.
        dest.writeByte((byte) (fasting == null ? 0 : fasting ? 1 : 2));
        // Writes a presence byte (0 or 1) and then the int only when it is present. For example,
        // fastingTime 12 writes bytes 1 and int 12, while null writes just 0.
        if (fastingTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fastingTime);
        }
        if (reportingTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reportingTime);
        }
        if (healthianPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(healthianPrice);
        }
        if (actualPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(actualPrice);
        }
        if (testCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(testCount);
        }

        dest.writeString(aka);
        dest.writeString(ageGroup);
        dest.writeInt(minAge);
        dest.writeInt(maxAge);
        dest.writeString(gender);
        dest.writeString(abbreviation);
        // Writes the list length (or -1 for null) and then each element through its own
        // writeToParcel.
        dest.writeTypedList(includedTestsList);
        // Stores the class name before the object's data, which is why the reader passes
        // AddOnData's class loader.
        dest.writeParcelable(add_on_data, flags);
        dest.writeString(includedTestsString);
        dest.writeString(savingsString);
        dest.writeString(noOfTestsString);
        dest.writeString(reportingTimeString);
        dest.writeString(fastingReqString);
        dest.writeString(tortarexPriceString);
        dest.writeString(actualPriceString);
        dest.writeString(discountPriceString);
        // Primitive booleans need no null marker, so each is written as a single byte, 1 or 0.
        dest.writeByte((byte) (testAdded ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isCGHS ? 1 : 0));
        dest.writeInt(discount_price);
        dest.writeInt(saving);
        dest.writeInt(discount_percentage);
        dest.writeInt(cust_count);
        dest.writeString(product_mode);
        dest.writeString(discount_coupon);
        dest.writeString(discount_title);
        dest.writeByte((byte) (isCustomized ? 1 : 0));
        dest.writeString(reportingTatDisplay);
        dest.writeByte((byte) (multiCouponPackage ? 1 : 0));
        // Must stay in this position to line up with createTypedArrayList in the constructor.
        dest.writeTypedList(multiCouponPackageSlab);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android locates this static field by name to recreate Products, including the elements of
     * typed lists and arrays.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            // Lets Android allocate typed arrays of Product while unparceling. The slots start as
            // null.
            return new Product[size];
        }
    };


    /**
     * @return The testCount
     */
    public Integer getTestCount() {
        return testCount;
    }

    /**
     * @param testCount The test_count
     */
    public void setTestCount(Integer testCount) {
        this.testCount = testCount;
    }

    /**
     * @return The includedTests
     */
    public List<IncludedTests> getIncludedTestsList() {
        return includedTestsList;
    }

    /**
     * @param includedTestsList The includedTests
     */
    public void setIncludedTestsList(List<IncludedTests> includedTestsList) {
        this.includedTestsList = includedTestsList;
    }

    /**
     * @return The fasting
     */
    public Boolean getFasting() {
        return fasting;
    }

    /**
     * @param fasting The fasting
     */
    public void setFasting(Boolean fasting) {
        this.fasting = fasting;
    }

    /**
     * @return The fastingTime
     */
    public Integer getFastingTime() {
        return fastingTime;
    }

    /**
     * @param fastingTime The fastingTime
     */
    public void setFastingTime(Integer fastingTime) {
        this.fastingTime = fastingTime;
    }

    /**
     * @return The reportingTime
     */
    public Integer getReportingTime() {
        return reportingTime;
    }

    /**
     * @param reportingTime The reportingTime
     */
    public void setReportingTime(Integer reportingTime) {
        this.reportingTime = reportingTime;
    }

    /**
     * @return The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId The productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param productType The productType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return The linkRewrite
     */
    public String getLinkRewrite() {
        return linkRewrite;
    }

    /**
     * @param linkRewrite The link_rewrite
     */
    public void setLinkRewrite(String linkRewrite) {
        this.linkRewrite = linkRewrite;
    }

    public Integer getHealthianPrice() {
        return healthianPrice;
    }

    public void setHealthianPrice(Integer healthianPrice) {
        this.healthianPrice = healthianPrice;
    }

    public Integer getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(Integer actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getAka() {
        return aka;
    }

    public AddOnData getAdd_on_data() {
        return add_on_data;
    }

    public void setAdd_on_data(AddOnData add_on_data) {
        this.add_on_data = add_on_data;
    }

    public void setAka(String aka) {
        this.aka = aka;
    }


    public String getIncludedTestsString() {
        return includedTestsString;
    }

    public void setIncludedTestsString(String includedTestsString) {
        this.includedTestsString = includedTestsString;
    }

    public String getSavingsString() {
        return savingsString;
    }

    public void setSavingsString(String savingsString) {
        this.savingsString = savingsString;
    }

    public String getNoOfTestsString() {
        return noOfTestsString;
    }

    public void setNoOfTestsString(String noOfTestsString) {
        this.noOfTestsString = noOfTestsString;
    }

    public String getReportingTimeString() {
        return reportingTimeString;
    }

    public void setReportingTimeString(String reportingTimeString) {
        this.reportingTimeString = reportingTimeString;
    }

    public String getFastingReqString() {
        return fastingReqString;
    }

    public void setFastingReqString(String fastingReqString) {
        this.fastingReqString = fastingReqString;
    }

    public String getTortarexPriceString() {
        return tortarexPriceString;
    }

    public void setTortarexPriceString(String tortarexPriceString) {
        this.tortarexPriceString = tortarexPriceString;
    }

    public String getActualPriceString() {
        return actualPriceString;
    }

    public void setActualPriceString(String actualPriceString) {
        this.actualPriceString = actualPriceString;
    }

    public ArrayList<String> getAlso_known_as() {
        return also_known_as;
    }

    public void setAlso_known_as(ArrayList<String> also_known_as) {
        this.also_known_as = also_known_as;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getParameter_type() {
        return parameter_type;
    }

    public void setParameter_type(String parameter_type) {
        this.parameter_type = parameter_type;
    }

    public boolean isExact() {
        return isExact;
    }

    public void setExact(boolean exact) {
        isExact = exact;
    }

}
