/*
 * Models the masters answer with Gson names and makes every level Parcelable through @Parcelize.
 * The whole tree, including the request being built, therefore fits in a Bundle for the next
 * registration screen. Choice lists carry a selected flag that the screens toggle. foodTypes and
 * activities share the Categoryitems shape, and healthGoals group Categoryitems under a category.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The diet planner's masters (getDietMasters): the customer's details and the lists the
 * registration screens offer (regions, diseases, health goals, food types, activities). The
 * registration request travels along in data.request from screen to screen.
 */
@Parcelize
data class DietDataMaster(

    @SerializedName("status")
    var status: Boolean = false,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null
) : Parcelable {

    /**
     * Every property has a default, so Kotlin adds a no-argument constructor and Gson starts from
     * these defaults. A missing list stays empty, but an explicit JSON null is written in despite
     * the non-null type.
     */
    @Parcelize
    data class Data(

        @SerializedName("customerDetails")
        var customerDetails: CustomerDetails? = null,

        @SerializedName("regions")
        var regions: ArrayList<Regions> = arrayListOf(),

        @SerializedName("diseases")
        var diseases: ArrayList<Diseases> = arrayListOf(),

        @SerializedName("healthGoals")
        var healthGoals: ArrayList<HealthGoals> = arrayListOf(),

        @SerializedName("foodTypes")
        var foodTypes: ArrayList<Categoryitems> = arrayListOf(),

        @SerializedName("activities")
        var activities: ArrayList<Categoryitems> = arrayListOf(),

        var request: DietPlanRegisterRequest? = null
    ) : Parcelable

    @Parcelize
    data class CustomerDetails(

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("dob")
        var dob: String? = null,

        @SerializedName("age")
        var age: String? = null,

        @SerializedName("gender")
        var gender: String? = null,

        /** Height in cm. */
        @SerializedName("height")
        var height: String? = null,

        /** The height split into feet and inches for the form. */
        var ftCM: String? = null,
        var inCm: String? = null
    ) : Parcelable

    @Parcelize
    data class Regions(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("selected")
        var selected: Boolean = false
    ) : Parcelable

    /**
     * Keyed by an Int code, while regions and category items use String ids.
     */
    @Parcelize
    data class Diseases(

        @SerializedName("code")
        var code: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("selected")
        var selected: Boolean = false
    ) : Parcelable

    @Parcelize
    data class HealthGoals(

        @SerializedName("category")
        var category: String? = null,

        @SerializedName("categoryitems")
        var categoryitems: ArrayList<Categoryitems> = arrayListOf()
    ) : Parcelable

    /**
     * selected is nullable here, unlike in Regions and Diseases. A JSON null stores null, so reads
     * need a null-aware test such as selected == true.
     */
    @Parcelize
    data class Categoryitems(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("selected")
        var selected: Boolean? = false
    ) : Parcelable
}
