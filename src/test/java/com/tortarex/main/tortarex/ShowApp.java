package com.tortarex.main.tortarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: starts the app for a person (mvn -B -q test -Dtest=ShowApp). Launches SplashScreen as the launcher
 * does, with the stand-in server running, follows the app's own navigation, prints each screen's visible views and
 * writes target/screenshots/NN-Screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
    @Test
    public void show() throws Exception {
        AppDriver.server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.tortarex.main.tortarex.SplashScreen"));
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            Activity activity = AppDriver.launch(intent);
            AppDriver.waitUntil(() -> false, 1500);
            show(activity, screen);
            intent = AppDriver.nextStarted(6000);
        }
    }

    /** Prints the screen's visible views and writes target/screenshots/NN-Screen.png (the caller runs in GraphicsMode NATIVE). */
    public static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.print("--- screen " + screen + ": " + name + " ---\n" + AppDriver.dump(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, r -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        File out = new File(String.format("target/screenshots/%02d-%s.png", screen, name));
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getPath());
    }
}
