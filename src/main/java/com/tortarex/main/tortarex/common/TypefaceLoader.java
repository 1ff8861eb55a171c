package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Typeface;

import com.tortarex.main.tortarex.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets once and keeps them.
 */
public final class TypefaceLoader {

    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceLoader() {
    }

    /**
     * The font at the asset path; the default font when it cannot be loaded.
     */
    public static Typeface loadTypeface(String assetPath, Context context) {
        synchronized (cache) {
            Typeface typeface = cache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (Exception e) {
                    AppUtils.logException(e);
                    typeface = Typeface.DEFAULT;
                }
                cache.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
