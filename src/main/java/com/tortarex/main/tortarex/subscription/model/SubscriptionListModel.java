/*
 * Gson-mapped model for a subscription response: a status flag plus one SubscriptionItem, which
 * carries lists of SubscriptionValues and SubscriptionFooterDetail entries. Gson fills the fields
 * from the JSON keys named in the SerializedName annotations. Each class also implements
 * Parcelable, so the whole tree can travel in an Intent or Bundle. Writing a SubscriptionListModel
 * writes its nested item, which in turn writes its two typed lists, so one writeToParcel call
 * covers every level. Each protected Parcel constructor must read fields in exactly the order its
 * writeToParcel writes them, because a Parcel carries no field names.
 */
package com.tortarex.main.tortarex.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionListModel implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<SubscriptionListModel> CREATOR = new Creator<SubscriptionListModel>() {
        @Override
        public SubscriptionListModel createFromParcel(Parcel in) {
            return new SubscriptionListModel(in);
        }

        @Override
        public SubscriptionListModel[] newArray(int size) {
            return new SubscriptionListModel[size];
        }
    };
    /**
     * Top-level flag from the JSON; in a Parcel it is stored as one byte, after the nested item.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private SubscriptionItem data;

    /**
     * Reads the nested item first and the status byte second, mirroring writeToParcel; swapping
     * the two reads would misread the byte stream.
     */
    protected SubscriptionListModel(Parcel in) {
        // Gets null back when writeToParcel was given a null item.
        data = in.readParcelable(SubscriptionItem.class.getClassLoader());
        // Any non-zero byte becomes true; writeToParcel only ever writes 1 or 0.
        this.status = in.readByte() != 0;
    }

    public SubscriptionItem getData() {
        return data;
    }

    public void setData(SubscriptionItem data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on, so the nested item is written under the same write context.
        dest.writeParcelable(this.data, flags);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    /**
     * One subscription entry: identifiers, display text, a convenience_fee flag, the list of
     * values and the footer details.
     */
    public static class SubscriptionItem implements Parcelable {
        public static final Creator<SubscriptionItem> CREATOR = new Creator<SubscriptionItem>() {
            @Override
            public SubscriptionItem createFromParcel(Parcel in) {
                return new SubscriptionItem(in);
            }

            @Override
            public SubscriptionItem[] newArray(int size) {
                return new SubscriptionItem[size];
            }
        };
        /**
         * Stored as a single byte in the Parcel, between footer_label and footer_detail.
         */
        @SerializedName("convenience_fee")
        private boolean convenience_fee;
        @SerializedName("value")
        private List<SubscriptionValues> value;
        @SerializedName("footer_detail")
        private List<SubscriptionFooterDetail> footer_detail;
        @SerializedName("id")
        private String id;
        @SerializedName("header")
        private String header;
        @SerializedName("key")
        private String key;
        @SerializedName("label")
        private String label;
        @SerializedName("test_label")
        private String test_label;
        @SerializedName("footer_label")
        private String footer_label;

        /**
         * The read order is id, key, value, header, label, test_label, footer_label,
         * convenience_fee, footer_detail, the same as writeToParcel; a new field has to go in at
         * the same position in both methods.
         */
        protected SubscriptionItem(Parcel in) {
            id = in.readString();
            key = in.readString();
            // Rebuilds the list element by element with the SubscriptionValues creator; a list
            // written as null comes back as null, not as an empty list.
            value = in.createTypedArrayList(SubscriptionValues.CREATOR);
            header = in.readString();
            label = in.readString();
            test_label = in.readString();
            footer_label = in.readString();
            convenience_fee = in.readByte() != 0;
            footer_detail = in.createTypedArrayList(SubscriptionFooterDetail.CREATOR);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<SubscriptionFooterDetail> getFooter_detail() {
            return footer_detail;
        }

        public void setFooter_detail(List<SubscriptionFooterDetail> footer_detail) {
            this.footer_detail = footer_detail;
        }

        public List<SubscriptionValues> getValue() {
            return value;
        }

        public void setValue(List<SubscriptionValues> value) {
            this.value = value;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getTest_label() {
            return test_label;
        }

        public void setTest_label(String test_label) {
            this.test_label = test_label;
        }

        public String getFooter_label() {
            return footer_label;
        }

        public void setFooter_label(String footer_label) {
            this.footer_label = footer_label;
        }

        public boolean isConvenience_fee() {
            return convenience_fee;
        }

        public void setConvenience_fee(boolean convenience_fee) {
            this.convenience_fee = convenience_fee;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings may be null; Parcel records a null marker and readString returns null again on
         * the other side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.key);
            dest.writeTypedList(this.value);
            dest.writeString(this.header);
            dest.writeString(this.label);
            dest.writeString(this.test_label);
            dest.writeString(this.footer_label);
            dest.writeByte((byte) (convenience_fee ? 1 : 0));
            dest.writeTypedList(this.footer_detail);
        }
    }

    /**
     * One entry inside SubscriptionItem.value, holding an id, integer frequency and discount, the
     * is_percentage flag and a duration string.
     */
    public static class SubscriptionValues implements Parcelable {
        public static final Creator<SubscriptionValues> CREATOR = new Creator<SubscriptionValues>() {
            @Override
            public SubscriptionValues createFromParcel(Parcel in) {
                return new SubscriptionValues(in);
            }

            @Override
            public SubscriptionValues[] newArray(int size) {
                return new SubscriptionValues[size];
            }
        };
        @SerializedName("id")
        private String id;

        @SerializedName("frequency")
        private int frequency;
        @SerializedName("discount")
        private int discount;
        /**
         * Parcelled as one byte, between discount and duration.
         */
        @SerializedName("is_percentage")
        private boolean is_percentage;
        @SerializedName("duration")
        private String duration;

        /**
         * Reads id, frequency, discount, the is_percentage byte and duration in the order
         * writeToParcel writes them; each int takes a fixed four-byte slot.
         */
        protected SubscriptionValues(Parcel in) {
            id = in.readString();
            frequency = in.readInt();
            discount = in.readInt();
            is_percentage = in.readByte() != 0;
            duration = in.readString();
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public boolean isIs_percentage() {
            return is_percentage;
        }

        public void setIs_percentage(boolean is_percentage) {
            this.is_percentage = is_percentage;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.frequency);
            dest.writeInt(this.discount);
            dest.writeByte((byte) (is_percentage ? 1 : 0));
            dest.writeString(this.duration);
        }
    }

    /**
     * Footer entry with a label and an img string, both written and read as plain strings in that
     * order.
     */
    public static class SubscriptionFooterDetail implements Parcelable {
        public static final Creator<SubscriptionFooterDetail> CREATOR = new Creator<SubscriptionFooterDetail>() {
            @Override
            public SubscriptionFooterDetail createFromParcel(Parcel in) {
                return new SubscriptionFooterDetail(in);
            }

            @Override
            public SubscriptionFooterDetail[] newArray(int size) {
                return new SubscriptionFooterDetail[size];
            }
        };
        @SerializedName("label")
        private String label;
        @SerializedName("img")
        private String img;

        protected SubscriptionFooterDetail(Parcel in) {
            label = in.readString();
            img = in.readString();
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeString(this.img);
        }
    }
}
