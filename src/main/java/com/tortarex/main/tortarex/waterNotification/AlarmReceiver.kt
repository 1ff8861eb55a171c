/*
 * Turns an alarm broadcast carrying a NotificationInfo extra into a high-priority notification
 * that opens the diet planner with a "diet_plan" extra. onReceive reads the extra, creates the
 * "water_reminder" channel, then builds and posts the notification. Both steps run only on API 26
 * and above, so earlier versions show nothing. Exceptions at either stage are logged through
 * AppUtils rather than thrown from the receiver.
 */
package com.tortarex.main.tortarex.waterNotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo

class AlarmReceiver : BroadcastReceiver() {

    private fun showNotification(context: Context, notificationInfo: NotificationInfo) {
        try {
            val resultIntent = Intent(context.applicationContext, DietPlannerActivityNew::class.java)
            val bundle = Bundle();
            bundle.putString("diet_plan","diet_planner")
            resultIntent.putExtras(bundle)
            // The notification id doubles as the request code, so each id gets its own
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of one already made for
            // that id.
            val pendingIntent = PendingIntent.getActivity(
                context.applicationContext,
                notificationInfo.id!!,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // The channel comes from the info itself, not from the channel created in
            // createNotificationChannel.
            val builder = NotificationCompat.Builder(context.applicationContext, notificationInfo.channelId!!)
                .setSmallIcon(com.tortarex.main.tortarex.R.mipmap.ic_h)
                .setColor(ContextCompat.getColor(context, com.tortarex.main.tortarex.R.color.colorPrimary))
                .setContentTitle(notificationInfo.title)
                .setContentText(notificationInfo.description)
                .setStyle(NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(context)
            // Posting again with the same id replaces the earlier notification instead of adding
            // another.
            notificationManager.notify(notificationInfo.id!!, builder.build())
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(context: Context?) {
        // Runs on every alarm, and creating a channel whose id already exists keeps the user's
        // settings for it.
        val channel = NotificationChannel(
            "water_reminder",
            "Water Reminder",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "you can schedule water reminder notification"
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        try {
            val notificationInfo: NotificationInfo? = intent?.getParcelableExtra("notification_info")
            // A broadcast without the extra ends quietly.
            if (notificationInfo == null) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) showNotification(context, notificationInfo)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
