/*
 * Holds a server reply about e-cash wallet points as a message, a status flag and a nested data
 * object, with Gson filling the fields through their @SerializedName keys. Only the nested data
 * type can be put in a Parcel, so it can be passed between Android components on its own while the
 * outer wrapper cannot. Its parcel layout writes and reads the fields in one fixed order, so the
 * Parcel constructor and writeToParcel must always be changed together.
 */
package com.tortarex.main.tortarex.profile.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ECash {

    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private ECashData data;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public ECashData getECashData() {
        return data;
    }

    public void setECashData(ECashData data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class ECashData implements Parcelable {

        /**
         * Parcelable needs this: Android uses it to rebuild instances through the Parcel
         * constructor and to make arrays of them.
         */
        public static final Creator<ECashData> CREATOR = new Creator<ECashData>() {
            @Override
            public ECashData createFromParcel(Parcel in) {
                return new ECashData(in);
            }

            @Override
            public ECashData[] newArray(int size) {
                return new ECashData[size];
            }
        };
        @SerializedName("walletPoint")
        private Integer walletPoint;
        @SerializedName("walletTnC")
        private String walletTnC;
        @SerializedName("donationMessage")
        private String donationMessage;
        @SerializedName("maxUsablePoints")
        private Integer maxUsablePoints;
        @SerializedName("wallet_point_type")
        private String wallet_point_type;

        @SerializedName("relationship_manager_id")
        private String relationship_manager_id;

        @SerializedName("relationship_manager_name")
        private String relationship_manager_name;

        /**
         * Reads back in exactly the order writeToParcel wrote. That order is a presence byte and
         * an int for each of the two nullable Integers, then five strings with the manager name
         * before the manager id. A zero byte means the value was null, and no int follows it.
         */
        protected ECashData(Parcel in) {
            if (in.readByte() == 0) {
                walletPoint = null;
            } else {
                walletPoint = in.readInt();
            }
            if (in.readByte() == 0) {
                maxUsablePoints = null;
            } else {
                maxUsablePoints = in.readInt();
            }
            donationMessage = in.readString();
            walletTnC = in.readString();
            wallet_point_type = in.readString();
            relationship_manager_name = in.readString();
            relationship_manager_id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A flag byte goes before each boxed Integer because writeInt cannot carry null. For
            // example, walletPoint 250 becomes byte 1 then int 250, while null becomes byte 0
            // alone.
            if (walletPoint == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(walletPoint);
            }
            if (maxUsablePoints == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(maxUsablePoints);
            }
            // Strings need no flag byte, since writeString and readString carry null themselves.
            dest.writeString(donationMessage);
            dest.writeString(walletTnC);
            dest.writeString(wallet_point_type);
            dest.writeString(relationship_manager_name);
            dest.writeString(relationship_manager_id);
        }

        @Override
        public int describeContents() {
            // Zero tells Android that the parcel holds no file descriptors.
            return 0;
        }

        public Integer getWalletPoint() {
            return walletPoint;
        }

        public void setWalletPoint(Integer walletPoint) {
            this.walletPoint = walletPoint;
        }

        public String getWalletTnC() {
            return walletTnC;
        }

        public String getDonationMessage() {
            return donationMessage;
        }

        public Integer getMaxUsablePoints() {
            return maxUsablePoints;
        }

        public void setMaxUsablePoints(Integer maxUsablePoints) {
            this.maxUsablePoints = maxUsablePoints;
        }

        public String getWallet_point_type() {
            return wallet_point_type;
        }

        public void setWallet_point_type(String wallet_point_type) {
            this.wallet_point_type = wallet_point_type;
        }

        public String getRelationship_manager_id() {
            return relationship_manager_id;
        }

        public void setRelationship_manager_id(String relationship_manager_id) {
            this.relationship_manager_id = relationship_manager_id;
        }

        public String getRelationship_manager_name() {
            return relationship_manager_name;
        }

        public void setRelationship_manager_name(String relationship_manager_name) {
            this.relationship_manager_name = relationship_manager_name;
        }
    }

}
