/*
 * Bundles four lists (packages, profiles, recommended tests, parameters) with a name, age, gender,
 * colour, message, short link, consultation details and two Integer values. Gson fills it through
 * the SerializedName keys. The seven-argument constructor builds it locally with the lists reset
 * to empty and the remaining strings left null. There are only getters, so any later change goes
 * through the public fields.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Parcelable result holding packages, profiles, recommended tests, parameters and display strings.
 * writeToParcel writes four typed lists, ten strings and two integers in a fixed order, and the Parcel
 * constructor reads them in that same order. A mismatch shifts every later value into the wrong
 * field.
 */
public class PackageData implements Parcelable {
    @SerializedName("package")
    public ArrayList<Package> _package = new ArrayList<Package>();
    @SerializedName("profile")
    public ArrayList<Profile> profile = new ArrayList<Profile>();
    /**
     * The JSON key is spelled exactly as written here. Renaming it to match the field would stop
     * the list from being filled.
     */
    @SerializedName("recommanedTest")
    public ArrayList<RecommendedTests> recommendedTests = new ArrayList<RecommendedTests>();
    @SerializedName("parameter")
    public ArrayList<Parameter> parameter = new ArrayList<Parameter>();
    @SerializedName("healthMessage")
    public String healthMessage;
    @SerializedName("color")
    public String color;
    @SerializedName("name")
    public String name;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public String gender;
    @SerializedName("shortLink")
    public String shortLink;
    /**
     * Boxed Integers, so an absent JSON value stays null, and writeValue/readValue carry that null
     * through parceling.
     */
    @SerializedName("healthScore")
    public Integer healthScore;
    @SerializedName("floor_val")
    public Integer floorVal;
    @SerializedName("consultation")
    public String consultation;
    @SerializedName("doctorName")
    public String doctorName;
    @SerializedName("image")
    public String image;
    @SerializedName("degree")
    public String degree;

    /**
     * Argument order differs from the parcel order: color is third here but second among the
     * written strings. healthMessage, consultation, doctorName, image and degree stay null, and
     * recommendedTests keeps its initializer's empty list.
     */
    public PackageData(Integer healthScore, Integer floorVal, String color, String name, String age, String gender, String shortLink) {
        this.healthScore = healthScore;
        this.floorVal = floorVal;
        this.color = color;
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.parameter = new ArrayList<>();
        this.profile = new ArrayList<>();
        this._package = new ArrayList<>();
        this.shortLink = shortLink;
    }

    public ArrayList<Package> get_package() {
        return _package;
    }

    public ArrayList<Profile> getProfile() {
        return profile;
    }

    public ArrayList<Parameter> getParameter() {
        return parameter;
    }

    public String getHealthMessage() {
        return healthMessage;
    }

    public String getColor() {
        return color;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getShortLink() {
        return shortLink;
    }

    public Integer getHealthScore() {
        return healthScore;
    }

    public Integer getFloorVal() {
        return floorVal;
    }

    public ArrayList<RecommendedTests> getRecommendedTests() {
        return recommendedTests;
    }

    public String getConsultation() {
        return consultation;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getImage() {
        return image;
    }

    public String getDegree() {
        return degree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A list field set to null is written with a length of -1 and comes back null rather than
        // empty.
        dest.writeTypedList(this._package);
        dest.writeTypedList(this.profile);
        dest.writeTypedList(this.recommendedTests);
        dest.writeTypedList(this.parameter);
        dest.writeString(this.healthMessage);
        dest.writeString(this.color);
        dest.writeString(this.name);
        dest.writeString(this.age);
        dest.writeString(this.gender);
        dest.writeString(this.shortLink);
        dest.writeString(this.consultation);
        dest.writeString(this.doctorName);
        dest.writeString(this.image);
        dest.writeString(this.degree);
        dest.writeValue(this.healthScore);
        dest.writeValue(this.floorVal);
    }

    /**
     * Keeps the field initializers' empty lists, with every string and Integer left null.
     */
    public PackageData() {
    }

    protected PackageData(Parcel in) {
        // Each CREATOR rebuilds its own element type, and these reads replace the lists made by
        // the field initializers.
        this._package = in.createTypedArrayList(Package.CREATOR);
        this.profile = in.createTypedArrayList(Profile.CREATOR);
        this.recommendedTests = in.createTypedArrayList(RecommendedTests.CREATOR);
        this.parameter = in.createTypedArrayList(Parameter.CREATOR);
        this.healthMessage = in.readString();
        this.color = in.readString();
        this.name = in.readString();
        this.age = in.readString();
        this.gender = in.readString();
        this.shortLink = in.readString();
        this.consultation = in.readString();
        this.doctorName = in.readString();
        this.image = in.readString();
        this.degree = in.readString();
        // readValue takes a class loader argument, and Integer's is passed. The cast holds because
        // writeValue stored an Integer or null.
        this.healthScore = (Integer) in.readValue(Integer.class.getClassLoader());
        this.floorVal = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PackageData> CREATOR = new Parcelable.Creator<PackageData>() {
        @Override
        public PackageData createFromParcel(Parcel source) {
            return new PackageData(source);
        }

        @Override
        public PackageData[] newArray(int size) {
            return new PackageData[size];
        }
    };
}
