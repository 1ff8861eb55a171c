/*
 * Maps a video card layout onto its parent class's fields: a MaterialCardView root holding a text
 * block with a title and a subtitle, a start button and a VideoView. mapBindings fills a six-slot
 * array by id, and the constructor passes each slot to the parent, with the root first as
 * videoCard. No variables are bound, so the dirty flag only tracks whether the scheduled rebind
 * pass has run.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class VideoTestBinding extends VideoCardBinding3 {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Ids take slots 1 to 5; slot 0 is the card root.
        viewIdMap.put(R.id.txt_layout, 1);
        viewIdMap.put(R.id.hear_title, 2);
        viewIdMap.put(R.id.hear_sub_subtitle, 3);
        viewIdMap.put(R.id.start_test, 4);
        viewIdMap.put(R.id.video_view, 5);
    }

    public VideoTestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private VideoTestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.VideoView) bindings[5]);
        // videoCard is bindings[0], so this clears the root's tag just before setRootTag stores
        // the binding on it.
        this.videoCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the flag is the whole pass, and hasPendingBindings
        // returns false afterwards.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
