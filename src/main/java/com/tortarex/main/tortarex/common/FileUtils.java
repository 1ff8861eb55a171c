package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tortarex.main.tortarex.AppUtils;

/**
 * Facts about files the user picks.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The display name of the picked file, or the last segment of its URI.
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) return null;
        if ("content".equals(uri.getScheme()) && context != null) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) return name;
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        return uri.getLastPathSegment();
    }
}
