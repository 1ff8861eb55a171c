/*
 * Carries one blog post, filled by Gson from the JSON keys named on each field and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order, since a Parcel keeps no field names. CREATOR is the entry
 * point used to rebuild posts, including by BlogResponse when it restores its list.
 */
package com.tortarex.main.tortarex.blog.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BlogPost implements Parcelable {

    @SerializedName("postId")
    private String postId;
    @SerializedName("title")
    private String title;
    @SerializedName("shortDescription")
    private String shortDescription;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Tags come from the "tag" key; a null list and an empty list are kept apart across a parcel
     * by the marker byte in writeToParcel.
     */
    @SerializedName("tag")
    private List<String> tags = null;
    @SerializedName("authorName")
    private String authorName;
    @SerializedName("minRead")
    private String timeToRead;
    @SerializedName("modified")
    private String modifiedDate;

    /**
     * Not tied to a JSON key by an annotation; it starts as false and travels as the last byte of
     * the parcel.
     */
    private boolean isFavorite;

    /**
     * Builds a post with only the title set; every other string and the tag list stay null, and
     * isFavorite is false.
     */
    public BlogPost(String title) {
        this.title = title;
    }

    public static final Creator<BlogPost> CREATOR = new Creator<BlogPost>() {
        @Override
        public BlogPost createFromParcel(Parcel source) {
            return new BlogPost(source);
        }

        @Override
        public BlogPost[] newArray(int size) {
            return new BlogPost[size];
        }
    };

    public String getAuthorName() {
        return authorName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getPostId() {
        return postId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTimeToRead() {
        return timeToRead;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTimeToRead(String timeToRead) {
        this.timeToRead = timeToRead;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.postId);
        dest.writeString(this.title);
        dest.writeString(this.shortDescription);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.imageUrl);
        // A marker byte comes first so the reader knows whether a list follows: null tags write 0
        // and nothing else, while an empty list writes 1 and then a list of size zero.
        if (this.tags == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.tags);
        }
        dest.writeString(this.authorName);
        dest.writeString(this.timeToRead);
        dest.writeString(this.modifiedDate);
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; adding or moving a field on
     * only one side shifts every later read.
     */
    protected BlogPost(Parcel in) {
        this.postId = in.readString();
        this.title = in.readString();
        this.shortDescription = in.readString();
        this.description = in.readString();
        this.link = in.readString();
        this.imageUrl = in.readString();
        // Example: a marker of 0 restores tags as null, while 1 followed by an empty list restores
        // an empty ArrayList, so a round trip keeps the two cases apart.
        if (in.readByte() == 1) {
            this.tags = new ArrayList<String>();
            in.readList(this.tags, String.class.getClassLoader());
        } else {
            this.tags = null;
        }
        this.authorName = in.readString();
        this.timeToRead = in.readString();
        this.modifiedDate = in.readString();
        isFavorite = in.readByte() != 0;
    }
}
