/*
 * Holds a submit response as nested parcelable data classes: an outer wrapper with status and
 * message carries a Data payload, which carries a list of banners. Every property is nullable and
 * defaults to null, so each class can be built with no arguments.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HearClearSubmitResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {

    /**
     * Data is Parcelable so that the outer class's generated parceling can write it;
     * hear_clear_banner may be null as a whole, and it may also hold null entries.
     */
    @Parcelize
    data class Data(

        var ackno: String? = null,
        var advice: String? = null,
        var message: String? = null,
        var methodname: String? = null,
        var risk_level: String? = null,
        var success: Boolean? = null,
        var total_score: Int? = null,
        var user_id: String? = null,
        var hear_clear_banner: ArrayList<HearClearBanner?>? = null
    ) : Parcelable


    @Parcelize
    data class HearClearBanner(

        var title: String? = null,
        var sub_title: String? = null,
        var certified_by: String? = null,
        var price: Int? = null,
        var cta_text: String? = null,
        var type: String? = null
    ) : Parcelable
}
