package com.tortarex.main.tortarex;

import androidx.core.app.s;
import androidx.core.app.v;

import com.bumptech.glide.c;

/**
 * Carries the pending notification to the main thread. There the image at imageUrl is loaded and
 * handed to BigPictureTarget.
 */
class ImageLoadRunnable implements Runnable {
    final FcmMessageListenerService service;
    final String imageUrl;
    final s.e builder;
    final String message;
    final v notificationManager;

    ImageLoadRunnable(FcmMessageListenerService service, String imageUrl, s.e builder, String message, v notificationManager) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.builder = builder;
        this.message = message;
        this.notificationManager = notificationManager;
    }

    @Override
    public void run() {
        c.u(service.getBaseContext())
                .m()
                .F0(imageUrl)
                .v0(new BigPictureTarget(this));
    }
}
