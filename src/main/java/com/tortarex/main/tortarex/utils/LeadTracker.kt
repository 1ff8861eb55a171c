/*
 * Records a lead event by sending a request to FreeTextRepository.
 */
package com.tortarex.main.tortarex.utils

import android.content.Context
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest

abstract class LeadTracker {
    companion object Sender {
        /**
         * Builds an AppLeadRequest from the user id, city, current location name and gclid stored
         * in AppPreferences, together with the given utmId. It wraps the request in ApiPostRequest
         * and passes it to saveLead. Any exception is logged rather than thrown, so callers are
         * not interrupted.
         */
        fun sendLead(utmId: String?, context: Context?) {
            try {
                val request = AppLeadRequest()
                request.user_id = AppPreferences.getInstance().getUserId(context)
                request.city_id = AppPreferences.getInstance().getCity(context)
                request.lead_city_name = AppPreferences.getInstance().getCurrentLocationName(context)
                request.utm_id = utmId
                request.gclid = AppPreferences.getInstance().getGclId(context)
                FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(request))
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        }
    }
}
