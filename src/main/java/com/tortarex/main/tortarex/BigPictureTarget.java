package com.tortarex.main.tortarex;

import android.graphics.Bitmap;

import androidx.core.app.s;

import com.bumptech.glide.request.target.g;
import com.bumptech.glide.request.transition.b;

class BigPictureTarget extends g {

    final ImageLoadRunnable runnable;

    BigPictureTarget(ImageLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void d(Object resource, b transition) {
        showBigPicture((Bitmap) resource, transition);
    }

    /**
     * Shows the loaded bitmap as a big picture and keeps the message as content text. The
     * notification is posted under the service's current notificationId.
     */
    public void showBigPicture(Bitmap bmp, b transition) {
        runnable.builder.j(runnable.message).A(new s.b().i(bmp));
        runnable.notificationManager.d(runnable.service.notificationId, runnable.builder.c());
    }
}
