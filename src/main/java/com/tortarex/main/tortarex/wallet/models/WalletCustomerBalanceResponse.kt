/*
 * Models a wallet balance response (status, message, data), where data carries a total balance and
 * a list of per-customer entries; the nested classes set their Gson field names with
 * @SerializedName. All three classes implement Parcelable by hand. Each write method emits fields
 * in a fixed order, writing nullable numbers and booleans as a presence int and then the value.
 * Each parcel constructor reads them back in exactly that order, so the two must change together.
 */
package com.tortarex.main.tortarex.wallet.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class WalletCustomerBalanceResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {
    // Nullable values are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Order must match the parcel constructor: for status true, message "ok" and data null, the
     * output is ints 1 and 1, then the string, then int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local val so Kotlin can smart-cast the mutable property after the null
        // check.
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data is written inline with no class marker, so the constructor reads it back
            // through Data.CREATOR straight after the flag.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<WalletCustomerBalanceResponse> {
        override fun createFromParcel(parcel: Parcel): WalletCustomerBalanceResponse {
            return WalletCustomerBalanceResponse(parcel)
        }

        override fun newArray(size: Int): Array<WalletCustomerBalanceResponse?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Data(
        @SerializedName("total_balance")
        var totalBalance: Int? = null,
        @SerializedName("customer_list")
        var customerList: ArrayList<CustomerList>? = ArrayList()
    ) : Parcelable {
        /**
         * Reads a flag and value for totalBalance, then a flag, a count and that many customers;
         * for a balance of 500 and two customers the ints are 1, 500, 1, 2, followed by two
         * customer records.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) {
                // A count of 0 yields an empty, non-null list, which stays distinct from the null
                // case flagged by 0.
                val size = parcel.readInt()
                val list = ArrayList<CustomerList>(size)
                repeat(size) {
                    list.add(CustomerList.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val totalBalance = totalBalance
            if (totalBalance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalBalance)
            }
            val customerList = customerList
            if (customerList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count goes before the items so the reader's repeat knows how many customers
                // to read.
                parcel.writeInt(customerList.size)
                for (customer in customerList) {
                    customer.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class CustomerList(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("relationship")
        var relationship: String? = null,
        @SerializedName("balance")
        var balance: Int? = null,
        @SerializedName("customer_id")
        var customerId: String? = null,
        var showFamilyTxn: Boolean?=false
    ):Parcelable{
        /**
         * Reads name, relationship, a flagged balance, customerId, then a flagged showFamilyTxn;
         * the strings carry no flag because Parcel writes null strings itself.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        /**
         * For name "A", relationship null, balance 0, customerId "c1" and showFamilyTxn false,
         * this writes a string, a null string, ints 1 and 0, a string, then ints 1 and 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(relationship)
            val balance = balance
            if (balance == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(balance)
            }
            parcel.writeString(customerId)
            val showFamilyTxn = showFamilyTxn
            if (showFamilyTxn == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (showFamilyTxn) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CustomerList> {
            override fun createFromParcel(parcel: Parcel): CustomerList {
                return CustomerList(parcel)
            }

            override fun newArray(size: Int): Array<CustomerList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
