/*
 * Sends one event to three analytics back ends: Firebase, AppsFlyer and the Facebook app events
 * logger. A lazily created singleton exposes trackEvent, which does nothing when the context or
 * event data is null. The Firebase and AppsFlyer helpers build their own parameters. The Facebook
 * bundle is assembled here from the screen name, a fixed source tag and the referral UTM values.
 * Failures are logged rather than thrown.
 */
package com.tortarex.main.tortarex.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.analytics.models.EventsData;

public class AnalyticsManager {
    private static AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void trackEvent(Context mContext, EventsData eventsData) {
        try {
            if (mContext != null && eventsData != null) {
                FirebaseAnalyticsHelper.logEvent(mContext, eventsData);
                // This call has its own try, so an AppsFlyer failure still lets the Facebook event
                // be logged.
                try {
                    AppsFlyerAnalytics.logAppsFlyerEvent(mContext, eventsData);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
                // Facebook logging is skipped without an event name, even though Firebase and
                // AppsFlyer were already called; those helpers run their own empty checks on both
                // names.
                if (eventsData.getEventName() != null) {
                    Bundle bundle = new Bundle();
                    if (eventsData.getScreenName() != null) {
                        bundle.putString("Screen_Name", eventsData.getScreenName());
                    }
                    bundle.putString("source", "consumer_app");
                    // Each UTM lookup is wrapped separately, so one failing preference read drops
                    // only that key.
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
                    AppEventsLogger logger = AppEventsLogger.newLogger(mContext);
                    logger.logEvent(eventsData.getEventName(), bundle);
                }
            }
        } catch (Error e) {
            AppUtils.logError(e);
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }
}
