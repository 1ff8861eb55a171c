package com.tortarex.main.tortarex.blog.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson reply holding a success flag, a message and a list of BlogPost under "data", and it can
 * also be passed as a Parcelable. Its parcel layout is one flag byte, then the message string,
 * then the posts as a typed list, each written and rebuilt through BlogPost's own parcel code.
 */
public class BlogResponse implements Parcelable {

    @SerializedName("status")
    private boolean isSuccess;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<BlogPost> blogsArrayList;

    public static final Creator<BlogResponse> CREATOR = new Creator<BlogResponse>() {
        @Override
        public BlogResponse createFromParcel(Parcel in) {
            return new BlogResponse(in);
        }

        @Override
        public BlogResponse[] newArray(int size) {
            return new BlogResponse[size];
        }
    };

    public ArrayList<BlogPost> getBlogsArrayList() {
        return blogsArrayList;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The order must match writeToParcel; createTypedArrayList gives back null when a null list
     * was written, so a missing "data" list stays null after the trip.
     */
    protected BlogResponse(Parcel in) {
        isSuccess = in.readByte() != 0;
        message = in.readString();
        blogsArrayList = in.createTypedArrayList(BlogPost.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeString(message);
        dest.writeTypedList(blogsArrayList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
