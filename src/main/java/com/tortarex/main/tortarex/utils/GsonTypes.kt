/*
 * Holds reflected Type objects for Gson, built from anonymous TypeToken subclasses. Those
 * subclasses keep generic arguments such as ArrayList<NotificationInfo> that erasure would lose
 * from a plain class literal. All values are created once, when the companion object is first
 * used.
 */
package com.tortarex.main.tortarex.utils

import com.google.gson.reflect.TypeToken
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail
import com.tortarex.main.tortarex.models.ChatText
import com.tortarex.main.tortarex.models.ConfigResponceModel
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo
import java.lang.reflect.Type

class GsonTypes {
    companion object {
        var typeCustomerDetails: Type
        var typeString: Type? = null
        val typePaymentOptions =
            object : TypeToken<ArrayList<ConfigResponceModel.PaymentOptions?>?>() {}.getType()
        val typeChatText = object : TypeToken<ChatText?>() {}.getType()
        val typeNotificationInfo: Type =
            object : TypeToken<ArrayList<NotificationInfo?>?>() {}.getType()

        /**
         * Runs in textual order with the property initializers. It assigns typeCustomerDetails,
         * which is declared without a value, and replaces the null default of typeString.
         */
        init {
            typeCustomerDetails = object : TypeToken<DietCustomerDetail?>() {}.getType()
            typeString = object : TypeToken<ArrayList<String?>?>() {}.getType()
        }
    }
}
