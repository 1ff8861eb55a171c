/*
 * Gson-mapped model of a diet customer's detail response: an envelope with status, message and
 * code wraps a data payload split into profile, demographic and lifestyle sections, which hold
 * small code/value objects. Every constructor parameter has a default, so Kotlin generates a
 * no-argument constructor. Gson uses it, which means keys missing from the JSON keep these
 * defaults, while an explicit JSON null overwrites them.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName

/**
 * The data payload defaults to an empty Data, so nested sections exist even when the key is
 * absent. A JSON null still replaces it, so readers must keep null checks.
 */
data class DietCustomerDetail(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var `data`: Data? = Data(),
    @SerializedName("code")
    var code: Int? = null
) {
    /**
     * Id is filled from the "_id" key, not from a key named "Id".
     */
    data class Data(
        @SerializedName("_id")
        var Id: String? = null,
        @SerializedName("profile")
        var profile: Profile? = Profile(),
        @SerializedName("demographic")
        var demographic: Demographic? = Demographic(),
        @SerializedName("lifeStyle")
        var lifeStyle: LifeStyle? = LifeStyle()
    )

    /**
     * Profile strings default to an empty string rather than null, so a missing key reads as blank
     * text.
     */
    data class Profile(
        @SerializedName("email")
        var email: String? = "",
        @SerializedName("createdDate")
        var createdDate: String? = "",
        @SerializedName("createdDateTime")
        var createdDateTime: String? = "",
        @SerializedName("updatedDateTime")
        var updatedDateTime: String? = "",
        @SerializedName("dietPlanType")
        var dietPlanType: String? = "",
        @SerializedName("companyId")
        var companyId: String? = ""
    )

    /**
     * Weight appears both as a nested Weight object and as flat numbers. currentWeight defaults to
     * 0, while weightInKg and heightInCM default to null, so only the latter two can tell "absent"
     * apart from zero.
     */
    data class Demographic(
        @SerializedName("gender")
        var gender: Gender? = Gender(),
        @SerializedName("height")
        var height: Height? = Height(),
        @SerializedName("weight")
        var weight: Weight? = Weight(),
        @SerializedName("age")
        var age: Age? = Age(),
        @SerializedName("bmi")
        var bmi: Double? = 0.0,
        @SerializedName("suggestedWeight")
        var suggestedWeight: Double? = 0.0,
        @SerializedName("currentWeight")
        var currentWeight: Int? = 0,
        @SerializedName("weightInKg")
        var weightInKg: Int? = null,
        @SerializedName("heightInCM")
        var heightInCM: Int? = null,
        @SerializedName("category")
        var category: String? = null,
        @SerializedName("updatedDate")
        var updatedDate: String? = null,
        @SerializedName("updatedDateTime")
        var updatedDateTime: String? = null
    )

    /**
     * diseases and communities are typed non-null with empty-list defaults. Gson sets fields
     * reflectively and ignores Kotlin nullability, so a JSON null can still leave them null.
     * calories defaults to 0 while the other macro fields default to null.
     */
    data class LifeStyle(
        @SerializedName("diseases")
        var diseases: ArrayList<String> = arrayListOf(),
        @SerializedName("activities")
        var activities: Activities? = Activities(),
        @SerializedName("prefWorkOutTime")
        var prefWorkOutTime: String? = null,
        @SerializedName("communities")
        var communities: ArrayList<String> = arrayListOf(),
        @SerializedName("foodType")
        var foodType: String? = null,
        @SerializedName("country")
        var country: String? = null,
        @SerializedName("dietPlanName")
        var dietPlanName: String? = null,
        @SerializedName("carb")
        var carb: Int? = null,
        @SerializedName("protien")
        var protien: Int? = null,
        @SerializedName("fat")
        var fat: Int? = null,
        @SerializedName("fiber")
        var fiber: Int? = null,
        @SerializedName("calories")
        var calories: Int? = 0,
        @SerializedName("bmr")
        var bmr: Int? = null,
        @SerializedName("activityCalories")
        var activityCalories: Int? = null,
        @SerializedName("updatedDate")
        var updatedDate: String? = null,
        @SerializedName("updatedDateTime")
        var updatedDateTime: String? = null,
        @SerializedName("foodTypeName")
        var foodTypeName: String? = ""
    )

    data class Activities(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("data")
        var data: Double? = null
    )

    /**
     * The "avg_age" key maps to avgAge.
     */
    data class Age(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("avg_age")
        var avgAge: Int? = null
    )

    data class Gender(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("gender")
        var gender: String? = null
    )

    /**
     * Height defaults every field to null, unlike Weight.
     */
    data class Height(
        @SerializedName("unit")
        var unit: String? = null,
        @SerializedName("value")
        var value: Int? = null,
        @SerializedName("ischecked")
        var ischecked: Boolean? = null
    )

    /**
     * Weight defaults to an empty unit, value 0 and ischecked false, so an absent weight reads as
     * zero.
     */
    data class Weight(
        @SerializedName("unit")
        var unit: String? = "",
        @SerializedName("value")
        var value: Int? = 0,
        @SerializedName("ischecked")
        var ischecked: Boolean? = false
    )
}
