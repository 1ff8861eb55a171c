/*
 * Re-arms saved water reminders each time this receiver gets a broadcast. The active-notification
 * JSON from AppPreferences is parsed with Gson into NotificationInfo objects, and each one is
 * handed to WaterReminderScheduler.setAlarm. Parse or cast failures are logged, not thrown.
 */
package com.tortarex.main.tortarex.waterNotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.utils.GsonTypes
import com.tortarex.main.tortarex.utils.WaterReminderScheduler
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo

class RebootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val notificationArrayList = AppPreferences.getInstance().getNotificationActive(context)
            // Null or empty saved data means there is nothing to re-arm, so the receiver does
            // nothing.
            if (notificationArrayList != null && !TextUtils.isEmpty(notificationArrayList)) {
                val objList = Gson().fromJson<Any>(notificationArrayList, GsonTypes.typeNotificationInfo) as ArrayList<NotificationInfo>
                if (objList.size > 0) {
                    for (obj in objList) {
                        WaterReminderScheduler.setAlarm(obj, context)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
