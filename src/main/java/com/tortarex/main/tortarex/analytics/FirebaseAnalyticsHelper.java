/*
 * Logs events to Firebase Analytics through one lazily created FirebaseAnalytics instance.
 * logEvent drops any event that lacks a screen name or event name. It copies the caller's actions
 * into a Bundle as strings, then adds the app type, version code, referral UTM values, the city
 * when set and the user id when logged in. These are the same keys the AppsFlyer path sends.
 * Errors and exceptions are logged and swallowed, so callers never see a failure from this helper.
 */
package com.tortarex.main.tortarex.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.analytics.models.EventsData;

import java.util.Map;

public abstract class FirebaseAnalyticsHelper {

    /**
     * Cached instance shared by every call; it is set once by getFirebaseAnalytics and reused
     * afterwards.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static final String TAG = "b";

    public static void setAnalyticsEnabled(Context context, boolean enabled) {
    }

    public static void setCurrentScreen(Context context, final String screenName) {
    }

    public static void logScreenView(final Context context, final String screenName) {

    }

    public static void setCounter(Context context, final int counter) {
    }

    public static void logEvent(Context mContext, EventsData eventsData) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so either missing name stops the event
            // before any bundle work.
            if (TextUtils.isEmpty(eventsData.getScreenName()) || TextUtils.isEmpty(eventsData.getEventName())) {
                DebugLog.error(TAG, "event name or screen name found empty");
                return;
            }
            Bundle bundle = new Bundle();
            // Puts happen in order, so the common keys written after this loop replace any caller
            // action with the same name.
            if (eventsData.getEventAction() != null && !eventsData.getEventAction().isEmpty()) {
                for (Map.Entry<String, Object> entry : eventsData.getEventAction().entrySet()) {
                    // Every value becomes a string parameter, so an action of 3.5 reaches Firebase
                    // as "3.5" rather than as a number.
                    bundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                bundle.putString("app_type", "consumer_app");

                // Each UTM read is guarded on its own, so a failure drops just that key and the
                // event is still logged.
                try {
                    bundle.putString("utm_source", AppPreferences.getInstance().getReferralUtmSource(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    bundle.putString("utm_medium", AppPreferences.getInstance().getReferralUtmMedium(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                bundle.putString("app_version", Integer.toString(BuildConfig.VERSION_CODE));
                // getCity is read twice; when it is null the key is left out instead of being
                // stored as null.
                if (AppPreferences.getInstance().getCity(mContext) != null)
                    bundle.putString("city_id", AppPreferences.getInstance().getCity(mContext));
                // The user id is only added for a logged-in session.
                if (TortarexApplication.isLoggedIn())
                    bundle.putString("user_id", AppPreferences.getInstance().getUserId(mContext));
            } else {
                // With no actions, the bundle holds only the common context keys.
                bundle.putString("app_type", "consumer_app");
                bundle.putString("app_version", Integer.toString(BuildConfig.VERSION_CODE));

                try {
                    bundle.putString("utm_source", AppPreferences.getInstance().getReferralUtmSource(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                try {
                    bundle.putString("utm_medium", AppPreferences.getInstance().getReferralUtmMedium(mContext));
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                if (AppPreferences.getInstance().getCity(mContext) != null)
                    bundle.putString("city_id", AppPreferences.getInstance().getCity(mContext));
                if (TortarexApplication.isLoggedIn())
                    bundle.putString("user_id", AppPreferences.getInstance().getUserId(mContext));
            }
            // The screen name is not placed in the bundle; it only decides whether the event is
            // logged.
            getFirebaseAnalytics(mContext).logEvent(eventsData.getEventName(), bundle);
        } catch (Error e) {
            AppUtils.logError(e);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    public static void logAmount(Context context, String paramName, final double amount) {
    }

    public static void logAddToCart(Context context) {
    }

    public static void logAppOpen(Context context) {
    }

    public static void logBeginCheckout(Context context) {
    }

    public static void logLogin(Context context, final String loginMethod) {
    }

    public static void logLogout(Context context) {
    }

    public static void logPurchase(Context context) {
    }

    public static void logPurchaseDetails(Context context, final String id, final String name, final String couponCode, final String amount) {
    }

    public static void logRefund(Context context) {
    }

    public static void logSearch(Context context) {
    }

    public static void logSelectContent(Context context, final String contentId, final String contentBase) {
    }

    public static void logSignUp(Context context) {
    }

    public static void logTutorialBegin(Context context) {
    }

    public static void logUserProperty(Context context, final String key, final String value) {
    }

    public static void logViewItem(Context context) {
    }

    /**
     * Synchronized on the class, so two threads cannot both see null and create separate
     * instances; the context from the first call is the one used.
     */
    public static synchronized FirebaseAnalytics getFirebaseAnalytics(Context context) {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return firebaseAnalytics;
    }

}
