/*
 * Gson fills one recommended test from the JSON keys type, product_name, id, mrp and price, all
 * kept as strings. The object can be parceled to pass between Android components. It exposes only
 * getters, so after creation the values change only through the package-private fields. The Parcel
 * constructor reads the five strings in the order writeToParcel writes them.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecommendedTests implements Parcelable {
    @SerializedName("type")
    String type;
    @SerializedName("product_name")
    String productName;
    @SerializedName("id")
    String id;
    /**
     * mrp and price are both strings, so comparing them as amounts requires parsing first.
     */
    @SerializedName("mrp")
    String mrp;
    @SerializedName("price")
    String price;

    protected RecommendedTests(Parcel in) {
        type = in.readString();
        productName = in.readString();
        id = in.readString();
        mrp = in.readString();
        price = in.readString();
    }

    public static final Creator<RecommendedTests> CREATOR = new Creator<RecommendedTests>() {
        @Override
        public RecommendedTests createFromParcel(Parcel in) {
            return new RecommendedTests(in);
        }

        @Override
        public RecommendedTests[] newArray(int size) {
            return new RecommendedTests[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getMrp() {
        return mrp;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(productName);
        dest.writeString(id);
        dest.writeString(mrp);
        dest.writeString(price);
    }
}
