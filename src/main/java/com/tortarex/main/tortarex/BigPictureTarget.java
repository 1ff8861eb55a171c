/*
 * Receives the bitmap Glide loads for a push notification and posts that notification with the
 * picture as its expanded view. It reads the builder, the message, the manager and the service's
 * current notificationId from the ImageLoadRunnable that created it.
 */
package com.tortarex.main.tortarex;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BigPictureTarget extends SimpleTarget {

    final ImageLoadRunnable runnable;

    BigPictureTarget(ImageLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        showBigPicture((Bitmap) resource, transition);
    }

    public void showBigPicture(Bitmap bmp, Transition transition) {
        // setContentText keeps the message visible in the collapsed view once the picture style
        // replaces the text style.
        runnable.builder.setContentText(runnable.message).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bmp));
        runnable.notificationManager.notify(runnable.service.notificationId, runnable.builder.build());
    }
}
