package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.tortarex.main.tortarex.AppUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a picture of a view and saves it as a JPEG for sharing.
 */
public final class ScreenshotUtils {

    private ScreenshotUtils() {
    }

    /**
     * The view drawn into a bitmap, or null when it has not been laid out.
     */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The folder in the app's external (or else internal) files where screenshots go.
     */
    public static File getScreenshotDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        File directory = new File(base != null ? base : context.getFilesDir(), "screenshots");
        if (!directory.exists() && !directory.mkdirs()) {
            AppUtils.logError(new IllegalStateException("cannot create " + directory));
        }
        return directory;
    }

    /**
     * Saves the bitmap as a JPEG in the folder; null when it cannot be written.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName, File directory) {
        File file = new File(directory, fileName);
        try (FileOutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            return file;
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }
}
