package com.tortarex.main.tortarex.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds space below the last item of a RecyclerView, so it is not hidden behind what floats over
 * the list's end.
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public LastItemSpacingDecoration(Context context, @DimenRes int spacingId) {
        this.spacing = context.getResources().getDimensionPixelSize(spacingId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
