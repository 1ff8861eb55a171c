/*
 * Parcelable, Gson-mapped description of one banner: id, name, image path, an action string, an
 * optional nested Product, a link and a web_view flag. writeToParcel and the Parcel constructor
 * move the same seven fields in the same order, with the product nested as its own Parcelable
 * between the action string and the flag.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tortarex.main.tortarex.product.model.Product;

public class BannersJson implements Parcelable {

    public static final Creator<BannersJson> CREATOR = new Creator<BannersJson>() {
        @Override
        public BannersJson createFromParcel(Parcel in) {
            return new BannersJson(in);
        }

        @Override
        public BannersJson[] newArray(int size) {
            return new BannersJson[size];
        }
    };

    /**
     * Initialised to true; reading from a Parcel always overwrites it with the written value.
     */
    @SerializedName("web_view")
    private boolean web_view = true;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String bannerName;

    @SerializedName("image_path")
    private String bannerUrl;

    /**
     * The JSON "action" value is held as className and returned by getClassName.
     */
    @SerializedName("action")
    private String className;

    /**
     * Nested product object from "product_json". It may be null, and writeParcelable and
     * readParcelable carry a null through the Parcel.
     */
    @SerializedName("product_json")
    private Product product;

    @SerializedName("link")
    private String link;

    protected BannersJson(Parcel in) {
        id = in.readString();
        bannerName = in.readString();
        bannerUrl = in.readString();
        className = in.readString();
        // Product's own class loader is passed so that the nested Parcelable class can be found
        // when unparceling.
        product = in.readParcelable(Product.class.getClassLoader());
        web_view = in.readByte() != 0;
        link = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bannerName);
        dest.writeString(bannerUrl);
        dest.writeString(className);
        // Product is written at this exact position, because the reader expects it after className
        // and before the web_view byte.
        dest.writeParcelable(product, flags);
        dest.writeByte((byte) (web_view ? 1 : 0));
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isWeb_view() {
        return web_view;
    }

    public void setWeb_view(boolean web_view) {
        this.web_view = web_view;
    }
}
