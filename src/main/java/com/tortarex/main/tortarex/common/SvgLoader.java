package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.tortarex.main.tortarex.AppUtils;

/**
 * Shows an SVG image from the app's assets in an ImageView.
 */
public final class SvgLoader {

    private SvgLoader() {
    }

    /**
     * Renders the asset into the view. A missing or unreadable asset leaves the view as it was.
     */
    public static void load(ImageView imageView, String assetName, Context context) {
        if (imageView == null || context == null || assetName == null) return;
        try {
            SVG svg = SVG.getFromAsset(context.getAssets(), assetName);
            // Pictures are not drawn by the hardware renderer.
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            imageView.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static void loadSvg(ImageView imageView, String assetName, Context context) {
        load(imageView, assetName, context);
    }
}
