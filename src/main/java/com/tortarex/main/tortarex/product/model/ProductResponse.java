/*
 * Wraps a list of Products together with a status flag and a message as Gson parses them, with the
 * list accepted under either "data" or "response". It is also Parcelable: it writes a presence
 * byte for the list, then the list, then status and message, and reads them back in that same
 * order.
 */
package com.tortarex.main.tortarex.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductResponse implements Parcelable {

    /**
     * Null unless the JSON carries one of the two keys. The parcel form keeps null and empty
     * distinct through the presence byte.
     */
    @SerializedName(value = "data", alternate = {"response"})
    private List<Product> productList = null;
    @SerializedName("status")
    private boolean status;
    /**
     * Has no annotation, so Gson fills it only from a JSON key named "message".
     */
    private String message;

    protected ProductResponse(Parcel in) {
        // The 0x01 marker written by writeToParcel means a list follows. Any other value leaves
        // productList null.
        if (in.readByte() == 0x01) {
            productList = new ArrayList<Product>();
            // writeList stores each element with its class name, so Product's class loader is
            // needed to find Product.CREATOR for each element.
            in.readList(productList, Product.class.getClassLoader());
        } else {
            productList = null;
        }
        // Any non-zero byte reads as true, matching the 0x01/0x00 written below.
        status = in.readByte() != 0x00;
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0x00 alone for a null list, so the reader does not try to read one.
        if (productList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(productList);
        }
        dest.writeByte((byte) (status ? 0x01 : 0x00));
        dest.writeString(message);
    }

    /**
     * Android finds this field by name when it unparcels a ProductResponse.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductResponse> CREATOR = new Parcelable.Creator<ProductResponse>() {
        @Override
        public ProductResponse createFromParcel(Parcel in) {
            return new ProductResponse(in);
        }

        @Override
        public ProductResponse[] newArray(int size) {
            return new ProductResponse[size];
        }
    };

    /**
     * @return The productList
     */
    public List<Product> getProductList() {
        return productList;
    }

    /**
     * @param productList The productList
     */
    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    /**
     * @return The status
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
