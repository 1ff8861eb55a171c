/*
 * Gson-mapped model of a customised-package reply: a status flag, a message, two reporting-time
 * strings and a "data" list of CustomisedPackage entries. Each entry pairs one CustomDeals record
 * from "deal" with a list of CustomTests from "tests". A CustomTests can hold its own nested
 * "tests" list, so the structure can be walked recursively. These types only hold values behind
 * getters and setters and contain no other logic.
 */
package com.tortarex.main.tortarex.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomisedPackageProfileResponse {

    /**
     * Public as well as exposed through isSuccess and setSuccess; it maps to "status" and stays
     * false when that key is absent.
     */
    @SerializedName("status")
    public  boolean success;

    @SerializedName("tooltip_tat_view")
    private String tooltipTatView;


    /**
     * Public like success, and also reachable through its getter and setter.
     */
    @SerializedName("reporting_tat")
    public String reportingTat;


    private String message;

    @SerializedName("data")
    private ArrayList<CustomisedPackage> customisedPackagesList;

    public ArrayList<CustomisedPackage> getCustomisedPackagesList() {
        return customisedPackagesList;
    }

    public String getMessage() {
        return message;
    }

    public String getReportingTat() { return reportingTat; }

    public String getTooltipTatView() { return tooltipTatView; }

    public boolean isSuccess() {
        return success;
    }

    public void setCustomisedPackagesList(ArrayList<CustomisedPackage> customisedPackagesList) {
        this.customisedPackagesList = customisedPackagesList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportingTat(String reportingTat) { this.reportingTat = reportingTat; }

    public void setSuccess(boolean success) { this.success = success; }

    public void setTooltipTatView(String tooltipTatView) { this.tooltipTatView = tooltipTatView; }

    public static class CustomisedPackage
    {
        @SerializedName("deal")
        CustomDeals customDeals;

        @SerializedName("tests")
        private List<CustomTests> tests;

        public CustomDeals getCustomDeals() {
            return customDeals;
        }

        public List<CustomTests> getTests() {
            return tests;
        }

        public void setCustomDeals(CustomDeals customDeals) {
            this.customDeals = customDeals;
        }

        public void setTests(List<CustomTests> tests) {
            this.tests = tests;
        }
    }

    /**
     * Non-static inner class, so outside code can only construct it through an enclosing response
     * instance.
     */
    public class CustomDeals {
        @SerializedName("pid")
        private String pid;

        private String name;

        /**
         * Discount price and percentage are ints, so a missing key leaves 0, which cannot be told
         * apart from a real zero discount.
         */
        @SerializedName("discount_price")
        private int discount_price;

        @SerializedName("discount_percentage")
        private int discount_percentage;

        @SerializedName("ptype")
        private String type;

        @SerializedName("gender")
        private String gender;

        /**
         * reporting_time and fasting have no annotation and match JSON keys with these exact
         * names; they have getters but no setters.
         */
        private String reporting_time;
        private String fasting;

        @SerializedName("age_group")
        private String ageGroup;

        public String getAgeGroup() {
            return ageGroup;
        }

        public int getDiscount_percentage() {
            return discount_percentage;
        }

        public int getDiscount_price() {
            return discount_price;
        }

        public String getFasting() {
            return fasting;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getReporting_time() {
            return reporting_time;
        }

        public String getType() {
            return type;
        }

        public void setAgeGroup(String ageGroup) {
            this.ageGroup = ageGroup;
        }

        public void setDiscount_percentage(int discount_percentage) {
            this.discount_percentage = discount_percentage;
        }

        public void setDiscount_price(int discount_price) {
            this.discount_price = discount_price;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A test or profile node whose tests field holds more CustomTests, so nesting can go to any
     * depth.
     */
    public class CustomTests {
        /**
         * name and NAME are separate fields matched case-sensitively to the JSON keys "name" and
         * "NAME", so a reply may fill either one, both or neither.
         */
        private  String name;
        /**
         * The JSON key here is "id", not "pid".
         */
        @SerializedName("id")
        private String pid;

        private String NAME;

        @SerializedName("ptype")
        private String type;

        @SerializedName("img_path")
        private String imgPath;


        @SerializedName("profile_id")
        private String profileid;


        /**
         * Has no annotation, so it reads a JSON "tests" array and stays null when that key is
         * absent.
         */
        private List<CustomTests> tests;

        public String getImgPath() {
            return imgPath;
        }

        public String getNAME() {
            return NAME;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getProfileid() {
            return profileid;
        }

        public List<CustomTests> getTests() {
            return tests;
        }

        public String getType() {
            return type;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setProfileid(String profileid) {
            this.profileid = profileid;
        }

        public void setTests(List<CustomTests> tests) {
            this.tests = tests;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
