/*
 * Puts the same space on every side of each list item. The space is a dimension resource read once
 * in pixels.
 */
package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space on every side of each item of a RecyclerView.
 */
public class UniformSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public UniformSpacingDecoration(Context context, @DimenRes int spacingId) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Each item gets the space on all four sides. Two neighbouring items are therefore 2 ×
        // spacing apart, while the list edges get a single spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
