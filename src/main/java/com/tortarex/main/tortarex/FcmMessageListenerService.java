/*
 * Receives push messages, records them in analytics and turns each message that carries data into
 * a system notification. showNotification reads the payload, picks a channel and a random id, and
 * builds a back stack whose last intent is chosen from navigate, or from deep_link when navigate
 * matches nothing. When an image URL is present, posting is handed to ImageLoadRunnable on the
 * main thread, and BigPictureTarget later posts using this service's notificationId field.
 * onNewToken stores the messaging token in preferences.
 */
package com.tortarex.main.tortarex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.backendDriven.ui.BackendPromotionalActivity;
import com.tortarex.main.tortarex.blog.BlogDetailActivity;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerActivity;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.reports.MyReportsActivity;
import com.tortarex.main.tortarex.ui.MyBookingActivity;
import com.tortarex.main.tortarex.ui.ProductLinkDispatcherActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FcmMessageListenerService extends FirebaseMessagingService {
    /**
     * Set from the payload on each message before createChannel and the builder read it. By then
     * it is always 'Transactional' or 'Promotional'.
     */
    String channel_id = "";
    /**
     * Replaced with a random value for each message. BigPictureTarget reads this field, not a
     * copy, when it posts the picture notification.
     */
    int notificationId = 1101;

    /**
     * Registers the channel named by channel_id on Android 8.0 and later, where each notification
     * must belong to a channel. Registering an id that already exists does not add a second
     * channel.
     */
    private void createChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create a high importance channel named after its id
            CharSequence name = channel_id;
            getString(R.string.lorem);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channel_id, name, importance);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Picks one of two analytics events from the deep link text, and any other link records
     * nothing. Links containing 'parameter', 'package' or 'profile' are checked first, so a blog
     * link that also contains one of those words counts as the first kind.
     */
    private void trackPushReceived(String deepLink) {
        try {
            if (deepLink.contains("parameter") || deepLink.contains("package") || deepLink.contains("profile")) {
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("notification_received", "notification_received");
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("fire_message_listner", "notification_push", eventParams));
            } else if (deepLink.contains("https://blog.labcare.example")) {
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("notification_received_blog", "notification_received_blog");
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("fire_message_listner", "notification_push_blog", eventParams));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * All steps share one try block, so a failure anywhere is logged and no notification is shown.
     */
    private void showNotification(RemoteMessage remoteMessage) {
        try {
            Map<String, String> dataMap = remoteMessage.getData();
            String title = dataMap.get("title");
            String message = dataMap.get("message");
            String deepUrl = dataMap.get("deep_link");
            String navigate = dataMap.get("navigate");
            String blogId = dataMap.get("id");
            if (deepUrl != null) {
                trackPushReceived(deepUrl);
            }
            channel_id = dataMap.get("channel_id");
            // Only a channel_id of '101' (in any case) maps to 'Transactional'. Any other value,
            // an empty string or a missing key maps to 'Promotional'.
            if (!TextUtils.isEmpty(channel_id)) {
                if (channel_id.equalsIgnoreCase("101")) {
                    channel_id = "Transactional";
                } else {
                    channel_id = "Promotional";
                }
            } else {
                channel_id = "Promotional";
            }
            Random rand = new Random();
            // nextInt(200) gives an id from 0 to 199. It is also used as the pending intent's
            // request code, so with FLAG_UPDATE_CURRENT each id keeps its own extras.
            notificationId = rand.nextInt(200);

            String imageUrl = dataMap.get("image");
            createChannel();
            Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            Intent mainIntent;
            // Pressing back from the opened screen leads to MainActivity for a signed-in user, and
            // otherwise to SignInActivity with its declared parents.
            if (TortarexApplication.isLoggedIn()) {
                mainIntent = new Intent(this, MainActivity.class);
            } else {
                mainIntent = new Intent(this, SignInActivity.class);
                stackBuilder.addParentStack(SignInActivity.class);
            }
            stackBuilder.addNextIntentWithParentStack(mainIntent);

            Intent intent = new Intent();
            // navigate is matched ignoring case. For example, 'weight_track' opens
            // HealthTrackerActivity with arg_track 3, and 'blogs' passes the payload id as the
            // blog id.
            if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("diet_creation")) {
                intent = new Intent(this, DietPlannerActivityNew.class);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("diet_track")) {
                intent = new Intent(this, DietPlannerActivityNew.class);
                intent.putExtra("diet_plan", "diet_planner");
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("weight_track")) {
                intent = new Intent(this, HealthTrackerActivity.class);
                intent.putExtra("arg_track", 3);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("blogs")) {
                intent = new Intent(this, BlogDetailActivity.class);
                intent.putExtra("id", blogId);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("web")) {
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("blog", blogId);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("booking_history")) {
                intent = new Intent(this, MyBookingActivity.class);
                intent.putExtra("list_type", MyBookingActivity.LIST_TYPE_UPCOMING);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("report")) {
                intent = new Intent(this, MyReportsActivity.class);
            } else if (navigate != null && !TextUtils.isEmpty(navigate) && navigate.equalsIgnoreCase("lead_page1")) {
                intent = new Intent(this, BackendPromotionalActivity.class);
            } else if ((navigate != null && !TextUtils.isEmpty(navigate)) && (navigate.equalsIgnoreCase("package") || navigate.equalsIgnoreCase("profile") || navigate.equalsIgnoreCase("test") || navigate.equalsIgnoreCase("parameter"))) {
                intent = new Intent(this, ProductLinkDispatcherActivity.class);
                intent.putExtra("from_push", true);
            } else {
                if (deepUrl != null && !TextUtils.isEmpty(deepUrl)) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(deepUrl));
                }
            }
            // Every payload key is copied as a string extra after the screen-specific extras, so a
            // payload key with the same name replaces the earlier extra.
            for (String key : dataMap.keySet()) {
                intent.putExtra(key, dataMap.get(key));
            }

            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = null;
            // Android 12 and later require each PendingIntent to state its mutability, so
            // FLAG_IMMUTABLE is added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Priority 1 is PRIORITY_HIGH and defaults -1 is DEFAULT_ALL, which take effect on
            // versions without channels. BigTextStyle is replaced by the picture style if an image
            // loads.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel_id)
                    .setSmallIcon(R.mipmap.ic_h)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setLargeIcon(bitmapIcon)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setPriority(1)
                    .setDefaults(-1)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);

            // Without an image, the notification is posted at once. With one, the load is posted
            // to the main looper because Glide's into() must be called on the main thread.
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            //Load big image if any
            if (TextUtils.isEmpty(imageUrl)) {
                notificationManager.notify(notificationId, builder.build());
            } else {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new ImageLoadRunnable(FcmMessageListenerService.this, imageUrl, builder, message, notificationManager));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reports receipt for every message, even one without data, passing deep_link as found, which
     * is null when that key is absent. Only a non-empty payload leads to showNotification, and any
     * Throwable is caught so it cannot escape the callback.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        DebugLog.debug("Alex", "notification message : " + remoteMessage.getData());

        try {
            Map<String, String> dataMap = remoteMessage.getData();
            String deeplink = dataMap.get("deep_link");
            AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance(deeplink, "notification_received"));
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            if (remoteMessage.getData().size() > 0) {
                Bundle data = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    data.putString(entry.getKey(), entry.getValue());
                }
                showNotification(remoteMessage);
            }
        } catch (Throwable t) {
            DebugLog.debug("Alex", "Error parsing FCM message" + t);
        }
    }

    /**
     * Called when the messaging token is issued or replaced; the token is saved through
     * setAndroidDeviceId.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppPreferences.getInstance().setAndroidDeviceId(this, token);
    }
}
