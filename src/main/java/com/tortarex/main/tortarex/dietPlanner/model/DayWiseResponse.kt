package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

/**
 * One day of the diet plan (getDietPlanDaywise), and the answer of adding, removing and searching
 * food: the day's slots with their suggested and eaten items, the calorie totals and, for a
 * search, one page of matching items.
 */
@Parcelize
data class DayWiseResponse(

    @SerializedName("status")
    var status: Boolean = false,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(

        @SerializedName("date")
        var date: String? = null,

        @SerializedName("recommendedCal")
        var recommendedCal: Int? = null,

        @SerializedName("totalCal")
        var totalCal: Double? = null,

        @SerializedName("totalCaloriesConsumedInDay")
        var totalCaloriesConsumedInDay: Double? = null,

        @SerializedName("diets")
        var diets: ArrayList<Diets>? = null,

        @SerializedName("search")
        var search: ArrayList<DietData?>? = null,

        @SerializedName("total_pages")
        var total_pages: Int? = null
    ) : Parcelable {

        /** Rounded for display: 1849.6 gives 1850, null stays null. */
        fun getCaloriesConsumedInDay(): Int? = totalCaloriesConsumedInDay?.roundToInt()

        fun getTotalCalorie(): Int? = totalCal?.roundToInt()
    }

    /** One meal slot of the day (breakfast, lunch, ...). */
    @Parcelize
    data class Diets(

        @SerializedName("slot")
        var slot: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("data")
        var data: ArrayList<DietData>? = null,

        @SerializedName("itemsConsumedInSlot")
        var itemsConsumedInSlot: ArrayList<ConsumedDietData>? = null,

        var selected: Boolean = false
    ) : Parcelable

    /** A food item as suggested or found by search, with its nutrients for one portion. */
    @Parcelize
    data class DietData(

        @SerializedName("itemCode")
        var itemCode: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("portion")
        var portion: String? = null,

        @SerializedName("portionUnit")
        var portionUnit: String? = null,

        @SerializedName("calories")
        var calories: Double? = null,

        @SerializedName("protien")
        var protien: String? = null,

        @SerializedName("carbs")
        var carbs: String? = null,

        @SerializedName("fat")
        var fat: String? = null,

        @SerializedName("fiber")
        var fiber: String? = null
    ) : Parcelable {

        fun getCalConsume(): Int? = calories?.roundToInt()
    }

    /** A food item eaten in a slot, with the portion eaten and its calories. */
    @Parcelize
    data class ConsumedDietData(

        @SerializedName("itemCode")
        var itemCode: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("portion")
        var portion: String? = null,

        @SerializedName("portionUnit")
        var portionUnit: String? = null,

        @SerializedName("calories")
        var calories: Double? = null
    ) : Parcelable {

        fun getCalConsume(): Int? = calories?.roundToInt()
    }
}
