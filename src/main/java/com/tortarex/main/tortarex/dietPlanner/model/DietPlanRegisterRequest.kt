/*
 * Holds the fields of a diet plan registration request and lets Android pass it between components
 * as a Parcelable. writeToParcel writes all sixteen values in declaration order, and the Parcel
 * constructor, called by CREATOR, reads them back in that same order. The two lists must change
 * together, or every later field is read with the wrong value or type.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcel
import android.os.Parcelable
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DietPlanRegisterRequest(
    var user_id: String? = null,
    var booking_id: String = "",
    var ticket_id: String = "",
    var name: String? = "",
    var email: String? = "",
    var height: Int = 0,
    var weight: Int = 0,
    var dob: String? = "",
    var age: Int = 0,
    var activity_id: Int = 0,
    var health_goal_id: Int = 0,
    var food_type_id: Int = 0,
    var gender: String? = "",
    var diseases: String? = "",
    var prefWorkOutTime: String? = "",
    var communities: String? = ""
) : BaseRequestClass(), Parcelable {
    /**
     * Reads must mirror writeToParcel position by position; booking_id and ticket_id are non-null,
     * so the !! throws NullPointerException if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Strings and ints are interleaved, so height is the first int read after email.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(booking_id)
        parcel.writeString(ticket_id)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(dob)
        parcel.writeInt(age)
        parcel.writeInt(activity_id)
        parcel.writeInt(health_goal_id)
        parcel.writeInt(food_type_id)
        parcel.writeString(gender)
        parcel.writeString(diseases)
        parcel.writeString(prefWorkOutTime)
        parcel.writeString(communities)
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<DietPlanRegisterRequest> {
        override fun createFromParcel(parcel: Parcel): DietPlanRegisterRequest {
            return DietPlanRegisterRequest(parcel)
        }

        override fun newArray(size: Int): Array<DietPlanRegisterRequest?> {
            // The slots start null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }

}
