/*
 * Holds the diet tracker reply that Gson fills from the serialized names, and passes it between
 * Android components through Parcel. Each nullable number or boolean is written as an int flag (0
 * absent, 1 present), followed by the value only when it is present. Each parcel constructor reads
 * fields in exactly the order writeToParcel wrote them, and nested Data and SlotData are read
 * inline from the same parcel, so both sides must change together.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class DietTrackerResponse(

	@field:SerializedName("status")
	var status: Boolean? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("data")
	var data: Data? = null,

	@field:SerializedName("code")
	var code: Int? = null
) : Parcelable {
	/**
	 * The status flag is read first, then a second int that means true when it is nonzero. For
	 * example, ints 1,0 give false and a lone 0 gives null.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
		if (parcel.readInt() != 0) parcel.readInt() else null
	) {
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (status == null) 0 else 1)
		status?.let {
			dest.writeInt(if (it) 1 else 0)
		}
		dest.writeString(message)
		// Data has no length prefix, and Data(parcel) consumes exactly the fields its own
		// writeToParcel emitted.
		dest.writeInt(if (data == null) 0 else 1)
		data?.let {
			it.writeToParcel(dest, flags)
		}
		dest.writeInt(if (code == null) 0 else 1)
		code?.let {
			dest.writeInt(it)
		}

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DietTrackerResponse> {
			override fun createFromParcel(parcel: Parcel): DietTrackerResponse {
				return DietTrackerResponse(parcel)
			}

			override fun newArray(size: Int): Array<DietTrackerResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

	data class Data (

		@field:SerializedName("totalCalories")
		var totalCalories: Double? = null,

		@field:SerializedName("totalConsumed")
		var totalConsumed: Double? = null,

		@field:SerializedName("remaining")
		var remaining: Double? = null,

		@field:SerializedName("slotData")
		var slotData: ArrayList<SlotData> = arrayListOf()
	) : Parcelable {


		/**
		 * roundToInt rounds ties toward positive infinity, so 1234.5 gives 1235 and -2.5 gives -2.
		 * A NaN value throws IllegalArgumentException.
		 */
		val calConsumed: Int? get() = totalConsumed?.roundToInt()
		val calRemaining: Int? get() = remaining?.roundToInt()
		val calTotal: Int? get() = totalCalories?.roundToInt()

		constructor(parcel: Parcel) : this(
			if (parcel.readInt() == 0) null else parcel.readDouble(),
			if (parcel.readInt() == 0) null else parcel.readDouble(),
			if (parcel.readInt() == 0) null else parcel.readDouble(),
			arrayListOf<SlotData>().apply {
				// The list length written by writeToParcel comes first, so a count of 0 yields an
				// empty list rather than null.
				val size = parcel.readInt()
				for (i in 0 until size) {
					add(SlotData.CREATOR.createFromParcel(parcel))
				}
			},
		) {
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(if (totalCalories == null) 0 else 1)
			totalCalories?.let {
				dest.writeDouble(it)
			}
			dest.writeInt(if (totalConsumed == null) 0 else 1)
			totalConsumed?.let {
				dest.writeDouble(it)
			}
			dest.writeInt(if (remaining == null) 0 else 1)
			remaining?.let {
				dest.writeDouble(it)
			}
			// The count comes before the items so the reading constructor knows how many SlotData
			// records to consume.
			dest.writeInt(slotData.size)
			slotData.forEach {
				it.writeToParcel(dest, flags)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Data> {
				override fun createFromParcel(parcel: Parcel): Data {
					return Data(parcel)
				}

				override fun newArray(size: Int): Array<Data?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	data class SlotData  (

		@field:SerializedName("name")
		var name: String? = null,

		@field:SerializedName("totalCaloriesConsumed")
		var totalCaloriesConsumed: Double? = null,
		@field:SerializedName("items")
		var items: String? = null
	) : Parcelable {
		fun getCalConsumed(): Int ? {
			return totalCaloriesConsumed?.roundToInt()
		}

		/**
		 * name and items travel through readString and writeString, which carry null themselves,
		 * so only the Double needs its own presence flag.
		 */
		constructor(parcel: Parcel) : this(
			parcel.readString(),
			if (parcel.readInt() == 0) null else parcel.readDouble(),
			parcel.readString()
		) {
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(name)
			dest.writeInt(if (totalCaloriesConsumed == null) 0 else 1)
			totalCaloriesConsumed?.let {
				dest.writeDouble(it)
			}
			dest.writeString(items)

		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<SlotData> {
				override fun createFromParcel(parcel: Parcel): SlotData {
					return SlotData(parcel)
				}

				override fun newArray(size: Int): Array<SlotData?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
}
