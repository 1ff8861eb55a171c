package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.net.Uri;

import com.tortarex.main.tortarex.AppUtils;

/**
 * Turns the URI of a picked file into a path the app can read.
 */
public final class FilePathResolver {

    private FilePathResolver() {
    }

    /**
     * The file's own path for file URIs; for content URIs the path of a copy in the app's cache.
     */
    public static String getPath(Context context, Uri uri) {
        return AppUtils.getFilePathFromUri(uri, context);
    }
}
