/*
 * Fades each pager page by its distance from the centre.
 */
package com.tortarex.main.tortarex.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Fades tour pages in and out as they slide.
 */
public class TourPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            // Full alpha in place, none one page away or more. Position 0.25 gives alpha 0.75.
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
