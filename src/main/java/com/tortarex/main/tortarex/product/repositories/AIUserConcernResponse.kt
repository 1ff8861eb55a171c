/*
 * Gson maps the JSON response onto this class: nested text with titled descriptions, plus a
 * message and a status. Each of the three classes turns itself into a Parcel and back by hand.
 * Each writeToParcel must write fields in exactly the order its Parcel constructor reads them.
 * Nullable nested values and the Boolean get a leading int flag so that null comes back as null.
 */
package com.tortarex.main.tortarex.product.repositories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AIUserConcernResponse(
	@SerializedName("data") var data: Data? = Data(),
	@SerializedName("message") var message: String? = null,
	@SerializedName("status") var status: Boolean? = null
): Parcelable {
	data class Data(
		@SerializedName("text") var text: String? = null,
		@SerializedName("test_description") var testDescription: ArrayList<TestDescription>? = null
	): Parcelable {
		companion object CREATOR : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				return Data(parcel)
			}

			override fun newArray(size: Int): Array<Data?> {
				return arrayOfNulls(size)
			}
		}

		/**
		 * Reads text and then a flag. A nonzero flag means a count follows, and then that many
		 * TestDescription records. For example, a two-item list reads 1, 2, and then content and
		 * title twice. A zero flag gives null, not an empty list.
		 */
		constructor(parcel: Parcel) : this(
			text = parcel.readString(),
			testDescription = if (parcel.readInt() != 0) {
				arrayListOf<TestDescription>().apply {
					val size = parcel.readInt()
					for (i in 0 until size) {
						add(TestDescription.CREATOR.createFromParcel(parcel))
					}
				}
			} else null)

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(text)
			// Writing 1 and the size before the items lets the reader tell null from empty. An
			// empty list writes 1, 0 and reads back as an empty list.
			testDescription?.let { test ->
				parcel.writeInt(1)
				parcel.writeInt(test.size)
				test.forEach {
					// Items are written inline, with no per-item null flag, so no element may be
					// null.
					it.writeToParcel(parcel, flags)
				}
			} ?: parcel.writeInt(0)
		}

		override fun describeContents(): Int {
			return 0
		}
	}
	data class TestDescription(
		@SerializedName("content") var content: String? = null,
		@SerializedName("title") var title: String? = null
	): Parcelable {
		companion object CREATOR : Parcelable.Creator<TestDescription> {
			override fun createFromParcel(parcel: Parcel): TestDescription {
				return TestDescription(parcel)
			}

			override fun newArray(size: Int): Array<TestDescription?> {
				return arrayOfNulls(size)
			}
		}

		constructor(parcel: Parcel) : this(
			content = parcel.readString(),
			title = parcel.readString()
		)

		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(content)
			parcel.writeString(title)
		}

		override fun describeContents(): Int {
			return 0
		}
	}

	companion object CREATOR : Parcelable.Creator<AIUserConcernResponse> {
		override fun createFromParcel(parcel: Parcel): AIUserConcernResponse {
			return AIUserConcernResponse(parcel)
		}

		override fun newArray(size: Int): Array<AIUserConcernResponse?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * Read order must match writeToParcel: the data flag and data, then message, then the status
	 * flag and value.
	 */
	constructor(parcel: Parcel) : this(
		data = parcel.readInt().let { if (it==0) null else Data.CREATOR.createFromParcel(parcel) },
		message = parcel.readString(),
		// a presence flag precedes the value so that null survives the round trip
		status = if (parcel.readInt()!=0) parcel.readInt()!=0 else null
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// data defaults to Data() but is a nullable var, so a 0 flag records null and the reader
		// skips Data parsing.
		data?.let {
			parcel.writeInt(1)
			it.writeToParcel(parcel, flags)
		} ?: parcel.writeInt(0)
		parcel.writeString(message)
		status?.let {
			parcel.writeInt(1)
			// true writes 1,1, false writes 1,0 and null writes a single 0, giving three distinct
			// states.
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}
}
