/*
 * Carries one category between screens as a Parcelable. Gson fills the three fields from JSON,
 * writeToParcel writes them, and the Parcel constructor reads them back in the same order.
 */
package com.tortarex.main.tortarex.blog.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One blog category: its id (sent as categoryId when listing its posts), name and image.
 */
public class BlogCategories implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Android uses this to rebuild categories from a parcel and to make arrays of them.
     */
    public static final Creator<BlogCategories> CREATOR = new Creator<BlogCategories>() {
        @Override
        public BlogCategories createFromParcel(Parcel source) {
            return new BlogCategories(source);
        }

        @Override
        public BlogCategories[] newArray(int size) {
            return new BlogCategories[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes (id, name, imageUrl). Changing one order without the
     * other swaps the fields.
     */
    protected BlogCategories(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
    }
}
