/*
 * Carries what is needed to finish a push notification once its picture loads: the service, the
 * image URL, the prepared builder, the message and the manager. FcmMessageListenerService posts it
 * to the main looper, and run starts an asynchronous Glide bitmap load whose result goes to
 * BigPictureTarget.
 */
package com.tortarex.main.tortarex;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;

class ImageLoadRunnable implements Runnable {
    final FcmMessageListenerService service;
    final String imageUrl;
    final NotificationCompat.Builder builder;
    final String message;
    final NotificationManagerCompat notificationManager;

    ImageLoadRunnable(FcmMessageListenerService service, String imageUrl, NotificationCompat.Builder builder, String message, NotificationManagerCompat notificationManager) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.builder = builder;
        this.message = message;
        this.notificationManager = notificationManager;
    }

    @Override
    public void run() {
        Glide.with(service.getBaseContext())
                .asBitmap()
                .load(imageUrl)
                .into(new BigPictureTarget(this));
    }
}
