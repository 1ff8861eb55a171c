/*
 * Sends one event to AppsFlyer as a flat map of string parameters. An event whose screen name or
 * event name is null or empty is dropped with a debug log. The caller's actions are copied first,
 * with keys and values converted through String.valueOf. Common context is then added: the app
 * type, build version code, referral UTM source and medium, the city when one is set, and the user
 * id when the user is logged in. The screen name only gates sending and is not part of the map.
 * Any failure is logged and swallowed.
 */
package com.tortarex.main.tortarex.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.analytics.models.EventsData;

import java.util.HashMap;
import java.util.Map;

public abstract class AppsFlyerAnalytics {

    public static final String TAG = "a";

    public static void logAppsFlyerEvent(Context mContext, EventsData eventsData) {
        try {
            if (TextUtils.isEmpty(eventsData.getScreenName()) || TextUtils.isEmpty(eventsData.getEventName())) {
                DebugLog.error(TAG, "event name or screen name found empty");
                return;
            }

            // Both branches add the same common keys and differ only in whether caller actions are
            // copied first. Because the common keys are put after the copy, an action named
            // app_type or city_id is overwritten.
            if (eventsData.getEventAction() != null && !eventsData.getEventAction().isEmpty()) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : eventsData.getEventAction().entrySet()) {
                    // String.valueOf turns a null value into the text "null" instead of skipping
                    // it, and an action {step: 2} is sent as "2".
                    map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                map.put("app_type", "consumer_app");
                // Each UTM read has its own try, so a failing preference lookup loses only that
                // key and the event is still sent.
                try {
                    map.put("utm_source", AppPreferences.getInstance().getReferralUtmSource(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                try {
                    map.put("utm_medium", AppPreferences.getInstance().getReferralUtmMedium(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // The version code is sent as text, so code 42 becomes "42".
                map.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
                // A null city leaves the key out entirely rather than storing a null value.
                if (AppPreferences.getInstance().getCity(mContext) != null)
                    map.put("city_id", AppPreferences.getInstance().getCity(mContext));
                // The user id is attached only while a session is logged in.
                if (TortarexApplication.isLoggedIn())
                    map.put("user_id", AppPreferences.getInstance().getUserId(mContext));
                AppsFlyerLib.getInstance().logEvent(mContext, eventsData.getEventName(), map);
            } else {

                // With no actions, only the common keys go to AppsFlyer under the event name.
                Map<String, Object> map = new HashMap<>();
                map.put("app_type", "consumer_app");
                map.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

                try {
                    map.put("utm_source", AppPreferences.getInstance().getReferralUtmSource(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                try {
                    map.put("utm_medium", AppPreferences.getInstance().getReferralUtmMedium(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                if (AppPreferences.getInstance().getCity(mContext) != null)
                    map.put("city_id", AppPreferences.getInstance().getCity(mContext));
                if (TortarexApplication.isLoggedIn())
                    map.put("user_id", AppPreferences.getInstance().getUserId(mContext));
                AppsFlyerLib.getInstance().logEvent(mContext, eventsData.getEventName(), map);
            }
        } catch (Error e) {
            AppUtils.logError(e);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }
}
