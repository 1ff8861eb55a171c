/*
 * Pairs a package name, which Gson maps from the JSON key package_name, with a list of report
 * sections, and carries both through an Android Parcel. The sections are nested inline:
 * writeToParcel calls each section's own writeToParcel with no class name, and Creator reads them
 * back through LiveReportCustomModel.CREATOR. Both sides therefore depend on the section layout.
 */
package com.tortarex.main.tortarex.liveReport.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveReportModel(
    @JvmField @SerializedName("package_name") var package_name: String? = null,
    @JvmField @SerializedName("liveReportCustomModelList") var liveReportCustomModelList: List<LiveReportCustomModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(package_name)
        // The list is preceded by a presence flag
        val liveReportCustomModelList = liveReportCustomModelList
        if (liveReportCustomModelList == null) {
            parcel.writeInt(0)
        } else {
            // After the presence flag 1 come the size and the sections back to back; for two
            // sections that is 1, 2, then all of section A's fields, then all of section B's
            // fields.
            parcel.writeInt(1)
            parcel.writeInt(liveReportCustomModelList.size)
            for (model in liveReportCustomModelList) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveReportModel> {
        override fun createFromParcel(parcel: Parcel): LiveReportModel {
            val packageName = parcel.readString()
            val list: ArrayList<LiveReportCustomModel>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // No class name is stored, so the section creator is called directly and reads
                    // exactly the fields that one section wrote.
                    list.add(LiveReportCustomModel.CREATOR.createFromParcel(parcel))
                }
            }
            return LiveReportModel(packageName, list)
        }

        override fun newArray(size: Int): Array<LiveReportModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveReportModel> = Creator()
    }
}
