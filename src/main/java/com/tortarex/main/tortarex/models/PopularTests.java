/*
 * Gson maps a JSON reply into this holder: a "status" string and a "data" array whose elements
 * become Datum objects. Each Datum carries a category id and name from the JSON, plus a local
 * isTestAdded flag. Only Datum is Parcelable, so single items, not the whole reply, can travel in
 * a Bundle or Intent. Its Parcel constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularTests {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private List<PopularTests.Datum> data = null;

    public List<PopularTests.Datum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<PopularTests.Datum> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class Datum implements Parcelable {

        @SerializedName("tcategory_id")
        private String tcategoryId;
        @SerializedName("tcategory_name")
        private String tcategoryName;

        /**
         * Not tied to a named JSON key like the fields above; it defaults to false and is parceled
         * as a single byte.
         */
        private boolean isTestAdded;

        protected Datum(Parcel in) {
            tcategoryId = in.readString();
            tcategoryName = in.readString();
            // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
            isTestAdded = in.readByte() != 0;
        }

        public static final Creator<Datum> CREATOR = new Creator<Datum>() {
            @Override
            public Datum createFromParcel(Parcel in) {
                return new Datum(in);
            }

            @Override
            public Datum[] newArray(int size) {
                return new Datum[size];
            }
        };

        public String getTcategoryId() {
            return tcategoryId;
        }

        public String getTcategoryName() {
            return tcategoryName;
        }

        public boolean isTestAdded() {
            return isTestAdded;
        }

        public void setTcategoryId(String tcategoryId) {
            this.tcategoryId = tcategoryId;
        }

        public void setTcategoryName(String tcategoryName) {
            this.tcategoryName = tcategoryName;
        }

        public void setTestAdded(boolean testAdded) {
            isTestAdded = testAdded;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tcategoryId);
            dest.writeString(tcategoryName);
            dest.writeByte((byte) (isTestAdded ? 1 : 0));
        }
    }

}
