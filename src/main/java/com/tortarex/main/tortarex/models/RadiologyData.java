/*
 * RadiologyData holds one radiology offering: merchant and company details, display name,
 * prerequisite, two prices kept as strings, a distance and a selection flag. Its no-argument
 * constructor lets code build items through setters. It is Parcelable, and the Parcel constructor
 * reads the twelve fields in the exact order writeToParcel writes them. Two static comparators let
 * a list be sorted by healthian_price or by distance, for example with Collections.sort.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortarex.main.tortarex.AppUtils;

import java.util.Comparator;

public class RadiologyData implements Parcelable {

    /**
     * Declared first but parceled last, after isSelected; the order of field declarations has no
     * bearing on the Parcel layout.
     */
    private float distance;
    
    private String prerequisite;
    private String display_name;
    /**
     * Prices are strings; priceComparator parses healthian_price as a whole number when sorting.
     */
    private String actual_price;
    private String healthian_price;
    private String certification;
    private String tcategory_id;
    private String merchant_id;
    private String company_name;
    private String facilities_address;
    private String gender;
    private boolean isSelected;

    public RadiologyData() {
    }

    protected RadiologyData(Parcel in) {
        prerequisite = in.readString();
        display_name = in.readString();
        actual_price = in.readString();
        healthian_price = in.readString();
        certification = in.readString();
        tcategory_id = in.readString();
        merchant_id = in.readString();
        company_name = in.readString();
        facilities_address = in.readString();
        gender = in.readString();
        isSelected = in.readByte() != 0;
        // Read last to mirror writeToParcel, which writes distance after the selection byte.
        distance = in.readFloat();
    }

    public static final Creator<RadiologyData> CREATOR = new Creator<RadiologyData>() {
        @Override
        public RadiologyData createFromParcel(Parcel in) {
            return new RadiologyData(in);
        }

        @Override
        public RadiologyData[] newArray(int size) {
            return new RadiologyData[size];
        }
    };

    public String getActual_price() {
        return actual_price;
    }

    public String getCertification() {
        return certification;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public float getDistance() {
        return distance;
    }

    public String getFacilities_address() {
        return facilities_address;
    }

    public String getGender() {
        return gender;
    }

    public String getHealthian_price() {
        return healthian_price;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getPrerequisite() {
        return prerequisite;
    }

    public String getTcategory_id() {
        return tcategory_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFacilities_address(String facilities_address) {
        this.facilities_address = facilities_address;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHealthian_price(String healthian_price) {
        this.healthian_price = healthian_price;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setPrerequisite(String prerequisite) {
        this.prerequisite = prerequisite;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTcategory_id(String tcategory_id) {
        this.tcategory_id = tcategory_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prerequisite);
        dest.writeString(display_name);
        dest.writeString(actual_price);
        dest.writeString(healthian_price);
        dest.writeString(certification);
        dest.writeString(tcategory_id);
        dest.writeString(merchant_id);
        dest.writeString(company_name);
        dest.writeString(facilities_address);
        dest.writeString(gender);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeFloat(distance);
    }

    /**
     * Orders items ascending by healthian_price parsed as an int, so "450" comes before "1200"
     * even though "1200" sorts first as text. If either price is null, the pair counts as equal
     * and their relative order is left to the sort. A price such as "99.5" or "" makes
     * Integer.parseInt throw a NumberFormatException, which propagates out of compare.
     */
    public static Comparator<RadiologyData> priceComparator = new Comparator<RadiologyData>() {

        public int compare(RadiologyData o1, RadiologyData o2) {
            if (o1.getHealthian_price() != null && o2.getHealthian_price() != null)
                return (Integer.valueOf(Integer.parseInt(o1.getHealthian_price()))).compareTo(Integer.parseInt(o2.getHealthian_price()));
            else
                return 0;
        }
    };

    /**
     * Orders items ascending by distance using Float.compareTo, which places NaN after every
     * number and -0.0 before 0.0. The distances are boxed from primitive floats, so only a null
     * item can throw here. That NullPointerException is logged through AppUtils.logException and
     * the pair is treated as equal.
     */
    public static Comparator<RadiologyData> distanceComparator = new Comparator<RadiologyData>() {

        public int compare(RadiologyData o1, RadiologyData o2) {
            try {
                Float one = o1.getDistance();
                Float two = o2.getDistance();
                return one.compareTo(two);
            }catch (Exception e) {
                AppUtils.logException(e);
            }
            return 0;
        }
    };
}
