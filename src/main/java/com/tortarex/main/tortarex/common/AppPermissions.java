/*
 * Static checks of whether the app already holds the permissions for reading images and recording
 * audio. Each check comes down to ContextCompat.checkSelfPermission, and the storage check picks
 * its permissions by Android version.
 */
package com.tortarex.main.tortarex.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
/**
 * Whether the app holds the permissions a feature needs.
 */
public final class AppPermissions {

    private AppPermissions() {
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reading the user's images: READ_MEDIA_IMAGES from Android 13, the storage permissions before.
     */
    public static boolean hasStoragePermission(Context context) {
        // From API 33 only READ_MEDIA_IMAGES is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return granted(context, Manifest.permission.READ_MEDIA_IMAGES);
        }
        // Below API 33, both read and write storage must be granted, and one alone counts as no
        // permission.
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The gallery uses the same permissions as storage.
     */
    public static boolean hasGalleryPermission(Context context) {
        return hasStoragePermission(context);
    }

    /**
     * Recording audio, as voice search does.
     */
    public static boolean hasMicPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The same check as hasMicPermission under another name.
     */
    public static boolean hasAudioPermission(Context context) {
        return hasMicPermission(context);
    }
}
