/*
 * Bundles a list of Product items, a list of RadiologyData items, two selected price strings and
 * one selected Product into a single Parcelable, so they can be passed together between Android
 * components. There is no JSON mapping; code fills the object through setters after the
 * no-argument constructor. writeToParcel and the Parcel constructor must keep the same five-step
 * order: the two typed lists, then the two strings, then the single product.
 */
package com.tortarex.main.tortarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortarex.main.tortarex.product.model.Product;

import java.util.ArrayList;

public class RadiologyPahlogyData implements Parcelable {
    private ArrayList<Product> products;
    private ArrayList<RadiologyData> radiologyData;
    private String selectedTortarexPrice;
    private String selectedActualPricePrice;
    /**
     * May be null: writeParcelable records a null marker, and readParcelable returns null for it.
     */
    private Product selectedproduct;

    public RadiologyPahlogyData() {
    }


    protected RadiologyPahlogyData(Parcel in) {
        // A list parceled as null comes back as null rather than empty, so both list getters can
        // return null.
        products = in.createTypedArrayList(Product.CREATOR);
        radiologyData = in.createTypedArrayList(RadiologyData.CREATOR);
        selectedTortarexPrice = in.readString();
        selectedActualPricePrice = in.readString();
        // readParcelable looks up the class named in the Parcel, so Product's class loader is
        // passed for it to resolve.
        selectedproduct = in.readParcelable(Product.class.getClassLoader());
    }

    public static final Creator<RadiologyPahlogyData> CREATOR = new Creator<RadiologyPahlogyData>() {
        @Override
        public RadiologyPahlogyData createFromParcel(Parcel in) {
            return new RadiologyPahlogyData(in);
        }

        @Override
        public RadiologyPahlogyData[] newArray(int size) {
            return new RadiologyPahlogyData[size];
        }
    };

    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<RadiologyData> getRadiologyData() {
        return radiologyData;
    }

    public String getSelectedActualPricePrice() {
        return selectedActualPricePrice;
    }

    public String getSelectedTortarexPrice() {
        return selectedTortarexPrice;
    }

    public Product getSelectedproduct() {
        return selectedproduct;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setRadiologyData(ArrayList<RadiologyData> radiologyData) {
        this.radiologyData = radiologyData;
    }

    public void setSelectedActualPricePrice(String selectedActualPricePrice) {
        this.selectedActualPricePrice = selectedActualPricePrice;
    }

    public void setSelectedTortarexPrice(String selectedTortarexPrice) {
        this.selectedTortarexPrice = selectedTortarexPrice;
    }

    public void setSelectedproduct(Product selectedproduct) {
        this.selectedproduct = selectedproduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(products);
        dest.writeTypedList(radiologyData);
        dest.writeString(selectedTortarexPrice);
        dest.writeString(selectedActualPricePrice);
        dest.writeParcelable(selectedproduct, flags);
    }
}
