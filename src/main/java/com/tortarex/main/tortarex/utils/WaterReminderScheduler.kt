/*
 * Schedules daily repeating water reminder alarms and cancels the ones set before.
 * scheduleReminders and rescheduleReminders first cancel the alarms whose IDs were saved as JSON
 * in AppPreferences and refill the shared title list. They then build time slots, either at fixed
 * hours or spread from 6:00 to 22:00. buildNotificationList turns the slots into NotificationInfo
 * entries with a next trigger time and random text, and saves them for the next cancel. setAlarm
 * registers each entry with AlarmManager as an AlarmReceiver broadcast; alarms are set and
 * cancelled only below API level 35.
 */
package com.tortarex.main.tortarex.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.google.gson.Gson
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.dietPlanner.model.NotificationTitle
import com.tortarex.main.tortarex.dietPlanner.model.TimeSlotWater
import com.tortarex.main.tortarex.waterNotification.AlarmReceiver
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo
import java.util.ArrayList
import java.util.Calendar
import kotlin.random.Random

abstract class WaterReminderScheduler {
    companion object Scheduler {
        /**
         * Shared title pool read by buildNotificationList. scheduleReminders and
         * rescheduleReminders fill it through buildDefaultTitles before any list is built; while
         * it is null or empty, the first title and description are used.
         */
        private var notificationList: java.util.ArrayList<NotificationTitle?>? = null

        private val waterTitles = arrayOf(
            "Drink water, stay healthy!! \uD83D\uDCA7",
            "Keep calm and drink water!! \uD83D\uDCA7",
            "Stay hydrated!! \uD83D\uDCA7",
            "Drink a glass of water!! \uD83D\uDCA7",
            "Time to hydrate!! \uD83D\uDCA7 ",
            "Stay on track with your water goal \uD83D\uDCA7"
        )

        private val waterDescriptions = arrayOf(
            "Time to give your body the hydration it needs and achieve your daily goal",
            "Take a moment to drink some water",
            "Drink a glass of Water and add it to your logs",
            "Have a glass of water and update in Diet Tracker",
            "Take a break and keep yourself hydrated",
            "Keep yourself energized and refreshed by drinking water"
        )

        /**
         * Hours of the two reminders used when the notification type is not "more", each at minute
         * zero.
         */
        private val reminderHours = intArrayOf(9, 22)

        private fun buildDefaultTitles(): ArrayList<NotificationTitle?>? {
            // Pairs titles and descriptions by index. Any exception is logged and null is
            // returned, which makes buildNotificationList fall back to the first pair.
            return try {
                val list = ArrayList<NotificationTitle?>()
                for (i in waterTitles.indices) {
                    val notificationTitle = NotificationTitle()
                    notificationTitle.title = waterTitles[i]
                    notificationTitle.description = waterDescriptions[i]
                    list.add(notificationTitle)
                }
                list
            } catch (e: Exception) {
                AppUtils.logException(e)
                null
            }
        }

        private fun intervalMinutes(times: Int): Int {
            // Splits the 16 hours between 6:00 and 22:00 into times gaps, in whole minutes: times
            // 3 gives 57,600,000 / 3 = 19,200,000 ms, which is 320 minutes.
            return (16 * 60 * 60 * 1000 / times) / 1000 / 60
        }

        fun generateTimeSlots(
            startMinutes: Int, endMinutes: Int, intervalMinutes: Int,
        ): ArrayList<TimeSlotWater> {
            val res = ArrayList<TimeSlotWater>()

            var currentTime = startMinutes
            // Both ends are inclusive: 360 to 1320 in steps of 320 yields 6:00, 11:20, 16:40 and
            // 22:00. Truncated steps can stop short of endMinutes.
            while (currentTime <= endMinutes) {
                val slot = TimeSlotWater()
                val hour = currentTime / 60
                val minute = currentTime % 60
                // Formatting with %02d and parsing back returns the same non-negative number, so
                // hour and minute hold plain ints.
                slot.hour = String.format("%02d", hour).toInt()
                slot.minute = String.format("%02d", minute).toInt()
                res.add(slot)
                currentTime += intervalMinutes
            }

            return res
        }

        // Build notification schedule list
        private fun buildNotificationList(
            context: Context, list: ArrayList<TimeSlotWater>,
        ): ArrayList<NotificationInfo?> {
            // Builds one NotificationInfo per slot and, as a side effect, saves the whole list as
            // JSON for cancelAlarms.
            val res = ArrayList<NotificationInfo?>()
            var calendar: Calendar
            for (timeSlot in list.indices) {
                calendar = Calendar.getInstance()
                val alarmTime = Calendar.getInstance()
                alarmTime[Calendar.HOUR_OF_DAY] = list[timeSlot].hour!!
                alarmTime[Calendar.MINUTE] = list[timeSlot].minute!!
                alarmTime[Calendar.SECOND] = 0

                // A slot already past today moves to the same time tomorrow, so the first trigger
                // lies ahead: at 10:00, a 9:00 slot first fires tomorrow at 9:00.
                if (calendar.timeInMillis > alarmTime.timeInMillis) {
                    alarmTime.add(Calendar.DAY_OF_MONTH, 1)
                    alarmTime[Calendar.HOUR_OF_DAY] = list[timeSlot].hour!!
                    alarmTime[Calendar.MINUTE] = list[timeSlot].minute!!
                    alarmTime[Calendar.SECOND] = 0
                }

                var sipNudgeData: NotificationTitle? = null
                if (notificationList != null) {
                    if (notificationList!!.size > 0) {
                        // Each slot draws its own random title and description pair from the
                        // shared pool, so several slots may show the same text.
                        val randomNum = Random.nextInt(notificationList!!.size)
                        sipNudgeData = notificationList!![randomNum]
                    }
                }
                if (sipNudgeData != null) {
                    // The ID is minutes since midnight, e.g. 11:20 gives 680. setAlarm and
                    // cancelAlarms use it as the PendingIntent request code, so slots at different
                    // minutes get separate alarms.
                    res.add(
                        NotificationInfo(
                            list[timeSlot].hour!! * 60 + list[timeSlot].minute!!,
                            sipNudgeData.description,
                            alarmTime,
                            sipNudgeData.title, "water_reminder"
                        )
                    )
                } else {
                    res.add(
                        NotificationInfo(
                            list[timeSlot].hour!! * 60 + list[timeSlot].minute!!,
                            waterDescriptions[0],
                            alarmTime,
                            waterTitles[0], "water_reminder"
                        )
                    )
                }
            }
            // cancelAlarms later reads this JSON to rebuild each PendingIntent, so it must hold
            // the IDs of the slots being scheduled.
            AppPreferences.getInstance().setNotificationActive(context, Gson().toJson(res))
            DebugLog.debug("time_array_2", "" + Gson().toJson(res))
            return res
        }

        /**
         * Registers a broadcast to AlarmReceiver that carries the NotificationInfo and repeats
         * about once a day from its date; RTC_WAKEUP wakes the device. A null context, id or date
         * throws, and scheduleDefaultReminders and scheduleMoreReminders catch and log it.
         */
        fun setAlarm(
            notificationInfo: NotificationInfo, context: Context?,
        ) {
            // Set up an Intent to trigger the AlarmReceiver
            if (Build.VERSION.SDK_INT < 35) {
                val alarmManager =
                    context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(
                    context.applicationContext,
                    AlarmReceiver::class.java
                )
                intent.putExtra("notification_info", notificationInfo)
                val id = notificationInfo.id!!
                // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code
                // and intent has its extras replaced, so rescheduling a slot overwrites its alarm
                // instead of adding one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context.applicationContext,
                    id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                DebugLog.debug("sam_date", "" + notificationInfo.date?.time)
                DebugLog.debug("sam_id", id.toString() + "")

                // Set the alarm to trigger at the specified time
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    notificationInfo.date!!.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
                )
            }
        }

        /**
         * Cancels the alarms listed in the JSON saved by buildNotificationList. Missing or empty
         * data does nothing, and any parse or null error is logged.
         */
        fun cancelAlarms(context: Context?) {
            try {
                val data = AppPreferences.getInstance().getNotificationActive(
                    context
                )

                if (data != null && !TextUtils.isEmpty(data)) {
                    val list = Gson().fromJson<List<NotificationInfo>?>(
                        data, GsonTypes.typeNotificationInfo
                    )
                    if (list!!.size > 0) {
                        if (Build.VERSION.SDK_INT < 35) {
                            for (timeSlot in list.indices) {
                                // Cancel the previous alarm with the same ID
                                val alarmManager =
                                    context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                // The intent matches the one built in setAlarm except for extras,
                                // which intent matching ignores, so the rebuilt PendingIntent
                                // cancels the stored alarm.
                                val intent = Intent(
                                    context.applicationContext,
                                    AlarmReceiver::class.java
                                )
                                alarmManager.cancel(
                                    PendingIntent.getBroadcast(
                                        context.applicationContext, list[timeSlot].id!!, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                    )
                                )
                            }
                        }
                    } else {
                        // An empty saved list cancels only the broadcast with request code 2023.
                        if (Build.VERSION.SDK_INT < 35) {
                            // Cancel the previous alarm with the same ID
                            val alarmManager =
                                context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val intent = Intent(
                                context.applicationContext,
                                AlarmReceiver::class.java
                            )
                            alarmManager.cancel(
                                PendingIntent.getBroadcast(
                                    context.applicationContext, 2023, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        // schedule
        fun scheduleReminders(context: Context, numberOfTimesADayToRemind: Int?) {
            try {
                // When getNotificationOnOff returns true, existing alarms are left untouched and
                // nothing is scheduled.
                if (AppPreferences.getInstance().getNotificationOnOff(
                        context
                    )
                ) {
                    return
                }
                // Cancelling first clears alarms from the previous schedule whose IDs would not be
                // reused. The title pool must be filled before buildNotificationList runs.
                cancelAlarms(context)
                notificationList = buildDefaultTitles()
                if (AppPreferences.getInstance().getNotificationType(
                        context
                    ).equals("more")
                ) {
                    // Null or zero schedules nothing after the cancel. A value of 1 schedules a
                    // single reminder at 6:00.
                    if (numberOfTimesADayToRemind != null && numberOfTimesADayToRemind > 0) {
                        scheduleMoreReminders(
                            numberOfTimesADayToRemind,
                            context
                        )
                    }
                } else {
                    // Any type other than "more" gets the two fixed reminders at 9:00 and 22:00.
                    scheduleDefaultReminders(context)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Same as scheduleReminders, except that types other than "more" are only cancelled and no
         * default reminders are set.
         */
        fun rescheduleReminders(context: Context, numberOfTimesADayToRemind: Int?) {
            try {
                if (AppPreferences.getInstance().getNotificationOnOff(
                        context
                    )
                ) {
                    return
                }
                cancelAlarms(context)
                notificationList = buildDefaultTitles()
                if (AppPreferences.getInstance().getNotificationType(
                        context
                    ).equals("more")
                ) {
                    if (numberOfTimesADayToRemind != null && numberOfTimesADayToRemind > 0) {
                        scheduleMoreReminders(
                            numberOfTimesADayToRemind,
                            context
                        )
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        /**
         * Sets one alarm per reminderHours entry, with IDs 540 and 1320.
         */
        private fun scheduleDefaultReminders(context: Context) {
            try {
                val timeSlotList = ArrayList<TimeSlotWater>()
                for (reminderHour in reminderHours) {
                    val timeSlot = TimeSlotWater()
                    timeSlot.hour = reminderHour
                    timeSlot.minute = 0
                    timeSlotList.add(timeSlot)
                }
                val localNotificationInfos =
                    buildNotificationList(context, timeSlotList)

                for (localNotificationInfo in localNotificationInfos) {
                    localNotificationInfo?.let { setAlarm(it, context) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }

        private fun scheduleMoreReminders(
            numberOfTimesADayToRemind: Int,
            context: Context,
        ) {
            try {
                // n reminders need n - 1 gaps between 6:00 and 22:00. With 5 reminders,
                // intervalMinutes(4) = 240 gives slots at 6:00, 10:00, 14:00, 18:00 and 22:00.
                // With 8 reminders, the 137-minute gaps put the last slot at 21:59.
                val timeSlotList = if (numberOfTimesADayToRemind > 1) generateTimeSlots(
                    6 * 60, 22 * 60, intervalMinutes(
                        (numberOfTimesADayToRemind - 1)
                    )
                ) else generateTimeSlots(6 * 60, 6 * 60, 1)
                val localNotificationInfos =
                    buildNotificationList(context, timeSlotList)

                for (localNotificationInfo in localNotificationInfos) {
                    localNotificationInfo?.let { setAlarm(it, context) }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
