/*
 * Holds only the nested RecommendedTest, which Gson fills from the id, type, name, mrp and price
 * keys. It implements Parcelable so the list can be passed between screens. A selected flag
 * travels with each test through the parcel, so choices made before the list is passed are kept.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Health score result; its recommended tests reach the score screen as a parcelled list.
 */
public class ShowHealthScoreModel {

    /**
     * A test recommended for the score, which the user can select to book.
     */
    public static class RecommendedTest implements Parcelable {

        @SerializedName("id")
        private String id;

        @SerializedName("type")
        private String type;

        @SerializedName("name")
        private String name;

        /**
         * mrp and price stay as text exactly as sent, so compare or add them only after parsing.
         */
        @SerializedName("mrp")
        private String mrp;

        @SerializedName("price")
        private String price;

        /**
         * Has no annotation and is not transient, so Gson reads a selected key if one appears and
         * leaves it false otherwise. setSelected changes it on the device.
         */
        private boolean selected;

        /**
         * Reads the five strings and then the selected byte, in writeToParcel's order, and any
         * nonzero byte reads as true.
         */
        protected RecommendedTest(Parcel in) {
            id = in.readString();
            type = in.readString();
            name = in.readString();
            mrp = in.readString();
            price = in.readString();
            selected = in.readByte() != 0;
        }

        public static final Creator<RecommendedTest> CREATOR = new Creator<RecommendedTest>() {
            @Override
            public RecommendedTest createFromParcel(Parcel in) {
                return new RecommendedTest(in);
            }

            @Override
            public RecommendedTest[] newArray(int size) {
                return new RecommendedTest[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(name);
            dest.writeString(mrp);
            dest.writeString(price);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMrp() {
            return mrp;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
