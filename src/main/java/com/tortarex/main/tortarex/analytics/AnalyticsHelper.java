/*
 * Packs purchase details into a map and hands it to AnalyticsManager as one named event. The class
 * has only static methods, and its private constructor stops instances.
 */
package com.tortarex.main.tortarex.analytics;

import android.content.Context;

import com.tortarex.main.tortarex.analytics.models.EventsData;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of purchases.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /**
     * Sends the purchase of a subscription to the analytics sinks.
     */
    public static void logSubscriptionPurchase(Context context, String paymentMode, Object amount,
                                               Object userSubscriptionId, Object subscriptionId) {
        // The keys are fixed snake_case names. The values go in as given, null included, since
        // HashMap accepts null values.
        Map<String, Object> actions = new HashMap<>();
        actions.put("payment_mode", paymentMode);
        actions.put("amount", amount);
        actions.put("user_subscription_id", userSubscriptionId);
        actions.put("subscription_id", subscriptionId);
        AnalyticsManager.getInstance().trackEvent(context,
                EventsData.getInstance("subscription", "subscription_purchase", actions));
    }
}
