/*
 * Gson fills each field by reflection from the JSON key named in its SerializedName, since the
 * class has no setters. The getters hand the values back unchanged, so text prices stay text and
 * callers must parse them. Included and additional tests share one shape, the nested PackageTest.
 */
package com.tortarex.main.tortarex.adpaters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One pathology package of the search service's reply (models.SearchResponse), with its included
 * and additional tests. Prices, fasting time and test count come as text.
 */
public class PathologyPackage {

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("healthian_price")
    private String healthianPrice;

    @SerializedName("actual_price")
    private String actualPrice;

    /**
     * This is a primitive int, so a reply without this key leaves 0, which getFasting's rule reads
     * as no fasting.
     */
    @SerializedName("fasting")
    private int fasting;

    @SerializedName("fasting_time")
    private String fastingTime;

    @SerializedName("test_count")
    private String testCount;

    /**
     * Unlike fasting, this is boxed: a missing key leaves null, so check for null before unboxing
     * it to int.
     */
    @SerializedName("reporting_time")
    private Integer reportingTime;

    @SerializedName("gender")
    private String gender;

    @SerializedName("age_group")
    private String ageGroup;

    /**
     * This is null rather than empty when the key is absent; the same holds for additionalTests.
     */
    @SerializedName("included_tests")
    private ArrayList<PackageTest> includedTests;

    @SerializedName("additional_tests")
    private ArrayList<PackageTest> additionalTests;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getHealthianPrice() {
        return healthianPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    /**
     * 1 when the package needs fasting.
     */
    public int getFasting() {
        return fasting;
    }

    public String getFastingTime() {
        return fastingTime;
    }

    public String getTestCount() {
        return testCount;
    }

    public Integer getReportingTime() {
        return reportingTime;
    }

    public String getGender() {
        return gender;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public ArrayList<PackageTest> getIncludedTests() {
        // Returns the field itself, so changes a caller makes to the list show in this package.
        return includedTests;
    }

    public ArrayList<PackageTest> getAdditionalTests() {
        return additionalTests;
    }

    /**
     * One test of a package.
     */
    public static class PackageTest {

        @SerializedName("test_id")
        private String testId;

        @SerializedName("test_name")
        private String testName;

        @SerializedName("abbreviation")
        private String abbreviation;

        public String getTestId() {
            return testId;
        }

        public String getTestName() {
            return testName;
        }

        public String getAbbreviation() {
            return abbreviation;
        }
    }
}
