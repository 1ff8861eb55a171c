/*
 * ProductData holds one product record that Gson fills from the JSON keys named in the
 * annotations, and it can be passed between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order. Each nullable number or boolean gets a 0/1 presence flag
 * first, and each list gets its size first. CREATOR.createFromParcel reads the values back in the
 * same order straight into the constructor's positional arguments, so a field added, removed or
 * moved in the writer must change in the reader too. priceComparator orders products by price.
 */
package com.tortarex.main.tortarex.search.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse.SearchData
import com.tortarex.main.tortarex.home.models.MultiMemberResponse.MultiCouponPackageSlab
import java.util.Comparator

/**
 * Being a data class, equals, hashCode, copy and toString cover only these constructor properties,
 * so priceComparator in the body is left out of them.
 */
data class ProductData(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("product_type")
    var productType: String? = null,
    @SerializedName("fasting_time")
    var fastingTime: String? = null,
    @SerializedName("reporting_time")
    var reportingTime: String? = null,
    @SerializedName("reporting_tat_display")
    var reportingTatDisplay: String? = null,
    @SerializedName("gross_margin")
    var grossMargin: Int? = null,
    @SerializedName("merchant_id")
    var merchantId: Int? = null,
    @SerializedName("cutoff_1")
    var cutoff1: Int? = null,
    @SerializedName("cutoff_2")
    var cutoff2: Int? = null,
    @SerializedName("cutoff_3")
    var cutoff3: Int? = null,
    @SerializedName("lab_name")
    var labName: String? = null,
    @SerializedName("lab_address")
    var labAddress: String? = null,
    @SerializedName("lab_certification")
    var labCertification: String? = null,
    @SerializedName("mrp")
    var mrp: Int? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("distance")
    var distance: Int? = null,
    @SerializedName("parameter_count")
    var parameterCount: Int? = null,
    @SerializedName("inclusions")
    var inclusions: ArrayList<String> = arrayListOf(),
    @SerializedName("search_data")
    var searchData: ArrayList<SearchData> = arrayListOf(),
    @SerializedName("isExact")
    var isExact: Boolean = false,
    @SerializedName("gender_for")
    var gender: String? = null,
    @SerializedName("discount_price")
    var discountPrice: Int? = 0,
    @SerializedName("cust_count")
    var customerCount: Int? = 0,
    @SerializedName("previously_booked_count")
    var previouslyBookedCount: String? = null,

    @SerializedName("multi_coupon_package")
    var multiCouponPackage: Boolean? = null,

    @SerializedName("multi_coupon_package_slab")
    var multiCouponPackageSlab: ArrayList<MultiCouponPackageSlab>? = null,
) : Parcelable {

    // Sorts by ascending price, for example 300 before 500. It returns 0 when either product or
    // either price is null, so such items count as equal to everything and the order is not a
    // strict total order. Each instance builds its own comparator, and the comparator is never
    // written to the parcel.
    var priceComparator: Comparator<ProductData> = object : Comparator<ProductData> {
        override fun compare(prodData1: ProductData?, prodData2: ProductData?): Int {
            if (prodData1 != null && prodData2 != null) {
                return if (prodData1.price != null && prodData2.price != null) {
                    prodData1.price!!.compareTo(prodData2.price!!)
                } else {
                    0
                }
            } else {
                return 0
            }
        }
    }

    // The order of writes is the wire format read by createFromParcel; both sides must stay
    // aligned or every later field is read from the wrong slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(productType)
        parcel.writeString(fastingTime)
        parcel.writeString(reportingTime)
        parcel.writeString(reportingTatDisplay)
        // Presence flag pattern: for grossMargin 25 the parcel gets 1 then 25; for null it gets
        // only 0, and the reader skips the value read when it sees 0.
        if (grossMargin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grossMargin!!)
        }

        if (merchantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchantId!!)
        }
        if (cutoff1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cutoff1!!)
        }
        if (cutoff2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cutoff2!!)
        }
        if (cutoff3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cutoff3!!)
        }
        parcel.writeString(labName)
        parcel.writeString(labAddress)
        parcel.writeString(labCertification)

        if (mrp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mrp!!)
        }

        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price!!)
        }

        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distance!!)
        }

        if (parameterCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parameterCount!!)
        }

        // On the reading side createStringArrayList falls back to an empty list, so inclusions is
        // never null after unparcelling.
        parcel.writeStringList(inclusions)
        // The element count comes before the elements, and each SearchData writes itself. The
        // reader reads this count and then that many SearchData records through
        // SearchData.CREATOR.
        parcel.writeInt(searchData.size)
        for (data in searchData) {
            data.writeToParcel(parcel, flags)
        }

        // isExact is non-nullable, so it is a single 1/0 int with no presence flag.
        parcel.writeInt(if (isExact) 1 else 0)
        parcel.writeString(gender)

        // discountPrice defaults to 0 but is declared nullable, so it still carries a presence
        // flag.
        if (discountPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountPrice!!)
        }

        if (customerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customerCount!!)
        }

        parcel.writeString(previouslyBookedCount)

        // Two ints for a nullable boolean: true gives 1,1, false gives 1,0, and null gives just 0.
        if (multiCouponPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (multiCouponPackage!!) 1 else 0)
        }

        // A null list writes 0, but an empty list writes 1 then size 0. This keeps null distinct
        // from empty across the parcel.
        if (multiCouponPackageSlab == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(multiCouponPackageSlab!!.size)
            for (data in multiCouponPackageSlab!!) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects, and naming the
    // companion object CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            // The arguments are positional and are evaluated top to bottom, so each readInt or
            // readString consumes the next value in exactly the order writeToParcel produced.
            return ProductData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList() ?: arrayListOf(),
                arrayListOf<SearchData>().apply {
                    // The range end readInt is evaluated once, before looping, to get the count.
                    // Each createFromParcel call then consumes one SearchData record.
                    for (i in 0 until parcel.readInt()) {
                        add(SearchData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else arrayListOf<MultiCouponPackageSlab>().apply {
                    // The presence flag was already consumed by the enclosing if. This readInt is
                    // the list size, followed by that many slab records.
                    for (i in 0 until parcel.readInt()) {
                        add(MultiCouponPackageSlab.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Supplies a correctly sized array of nulls for the framework when it unparcels arrays of
         * ProductData.
         */
        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }
}
