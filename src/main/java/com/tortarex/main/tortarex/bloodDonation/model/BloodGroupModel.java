/*
 * Holds the blood-group lookup response that Gson fills from the JSON keys named in
 * @SerializedName. It carries a status flag, a list of group id/name pairs, banner and guideline
 * texts, and how-it-works steps for donors, requesters and the home page. The object and its two
 * nested list types are Parcelable, so the whole response can be passed between Android
 * components. A Parcel carries no field names, so the Parcel constructor and writeToParcel must
 * handle the eight fields in the same order with matching read and write calls. The nested Data
 * and HowWorks types keep the same rule for their two strings each.
 */
package com.tortarex.main.tortarex.bloodDonation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BloodGroupModel implements Parcelable {

    /**
     * Response flag, stored in the Parcel as one byte rather than a boolean.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private ArrayList<Data> data;
    /**
     * Declared as ArrayList, matching its getter and setter and the ArrayList that
     * createStringArrayList returns on unparcel.
     */
    @SerializedName("blood_banner_text")
    private ArrayList<String> blood_banner_text;
    @SerializedName("blood_guideline_donor")
    private String blood_guideline_donor;
    @SerializedName("how_it_works_donor")
    private List<String> how_it_works_donor;
    @SerializedName("how_it_works_requester")
    private List<String> how_it_works_requester;
    @SerializedName("blood_guideline_requester")
    private String blood_guideline_requester;
    @SerializedName("how_it_works_home_page")
    private List<HowWorks> how_it_works_home_page;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field needs the same change in both methods, or every later field is read from the wrong
     * bytes.
     */
    protected BloodGroupModel(Parcel in) {
        // writeToParcel writes only 1 or 0, and any non-zero byte reads back as true.
        status = in.readByte() != 0;
        // Builds each element through Data.CREATOR. A list written as null comes back as null, not
        // as an empty list, because writeTypedList marks null with a length of -1.
        data = in.createTypedArrayList(Data.CREATOR);
        // String lists keep the same null handling: a null list written by writeStringList is read
        // back as null.
        blood_banner_text = in.createStringArrayList();
        blood_guideline_donor = in.readString();
        how_it_works_donor = in.createStringArrayList();
        how_it_works_requester = in.createStringArrayList();
        blood_guideline_requester = in.readString();
        // Rebuilt through HowWorks.CREATOR, mirroring the writeTypedList call at the end of
        // writeToParcel.
        how_it_works_home_page = in.createTypedArrayList(HowWorks.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        // writeTypedList calls each element's own writeToParcel, so Data must stay Parcelable for
        // this line to compile.
        dest.writeTypedList(data);
        dest.writeStringList(blood_banner_text);
        dest.writeString(blood_guideline_donor);
        dest.writeStringList(how_it_works_donor);
        dest.writeStringList(how_it_works_requester);
        dest.writeString(blood_guideline_requester);
        dest.writeTypedList(how_it_works_home_page);
    }

    @Override
    public int describeContents() {
        // The model writes no file descriptors, so it reports no special contents.
        return 0;
    }

    /**
     * The framework uses this to rebuild instances. newArray only allocates an array of the given
     * size, with every slot null.
     */
    public static final Creator<BloodGroupModel> CREATOR = new Creator<BloodGroupModel>() {
        @Override
        public BloodGroupModel createFromParcel(Parcel in) {
            return new BloodGroupModel(in);
        }

        @Override
        public BloodGroupModel[] newArray(int size) {
            return new BloodGroupModel[size];
        }
    };

    public ArrayList<String> getBlood_banner_text() {
        return blood_banner_text;
    }

    public String getBlood_guideline_donor() {
        return blood_guideline_donor;
    }

    public String getBlood_guideline_requester() {
        return blood_guideline_requester;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public List<String> getHow_it_works_donor() {
        return how_it_works_donor;
    }

    public List<HowWorks> getHow_it_works_home_page() {
        return how_it_works_home_page;
    }

    public List<String> getHow_it_works_requester() {
        return how_it_works_requester;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBlood_banner_text(ArrayList<String> blood_banner_text) {
        this.blood_banner_text = blood_banner_text;
    }

    public void setBlood_guideline_donor(String blood_guideline_donor) {
        this.blood_guideline_donor = blood_guideline_donor;
    }

    public void setBlood_guideline_requester(String blood_guideline_requester) {
        this.blood_guideline_requester = blood_guideline_requester;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public void setHow_it_works_donor(List<String> how_it_works_donor) {
        this.how_it_works_donor = how_it_works_donor;
    }

    public void setHow_it_works_home_page(List<HowWorks> how_it_works_home_page) {
        this.how_it_works_home_page = how_it_works_home_page;
    }

    public void setHow_it_works_requester(List<String> how_it_works_requester) {
        this.how_it_works_requester = how_it_works_requester;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


    /**
     * One blood group as an id and a name string. It has no setters, so its values are set only
     * through JSON field mapping or the Parcel constructor.
     */
    public static class Data implements Parcelable {
        @SerializedName("blood_group_id")
        private String blood_group_id;
        @SerializedName("blood_group_name")
        private String blood_group_name;

        /**
         * Reads id then name, the order its writeToParcel uses.
         */
        protected Data(Parcel in) {
            blood_group_id = in.readString();
            blood_group_name = in.readString();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String getBlood_group_id() {
            return blood_group_id;
        }

        public String getBlood_group_name() {
            return blood_group_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(blood_group_id);
            dest.writeString(blood_group_name);
        }
    }

    /**
     * One how-it-works step as a title and a description. Unlike Data it also has setters.
     */
    public static class HowWorks implements Parcelable {
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;

        /**
         * Reads title then desc, matching writeToParcel below.
         */
        protected HowWorks(Parcel in) {
            title = in.readString();
            desc = in.readString();
        }

        public static final Creator<HowWorks> CREATOR = new Creator<HowWorks>() {
            @Override
            public HowWorks createFromParcel(Parcel in) {
                return new HowWorks(in);
            }

            @Override
            public HowWorks[] newArray(int size) {
                return new HowWorks[size];
            }
        };

        public String getDesc() {
            return desc;
        }

        public String getTitle() {
            return title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
        }
    }


}
