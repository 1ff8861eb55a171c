/*
 * Binds a question layout whose next and submit buttons report clicks to an InsightCallback. The
 * constructor creates two ClickCallback listeners with ids 1 and 2, and the first executeBindings
 * attaches them to the buttons. Each click returns through onCallback, which reads the current
 * listener and calls it. Setting the listener only stores it and marks bit 1, because the click
 * handlers look the listener up at click time rather than holding a copy.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback;

public class InsightQuestionBinding extends FirstQuestionBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final MaterialButton submitButton;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    /**
     * Starts with all bits set; bit 1 follows setInsightListener and bit 2 follows invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Slots 1 and 2 are the buttons, found by their binding tags; the map places three
        // untagged views in slots 3 to 5, and mapBindings gets a count of 6.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageView16, 3);
        viewIdMap.put(R.id.q_layout, 4);
        viewIdMap.put(R.id.have_you_ta, 5);
    }

    public InsightQuestionBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewIdMap));
    }

    // Callback 1 belongs to the next button, callback 2 to the submit button.
    @Override
    public final void onCallback(int callbackId, View view) {
        // The listener is read on each click and null-checked, so clicks before one is set do
        // nothing, and ids other than 1 and 2 are ignored. Id 1 sends status 1 with the text 0,
        // and id 2 sends a count of 2.
        if (callbackId != 1) {
            if (callbackId == 2) {
                InsightCallback callback = this.insightListener;
                if (callback != null) {
                    callback.onInsightCountChanged(2);
                }
            }
        } else {
            InsightCallback callback = this.insightListener;
            if (callback != null) {
                callback.onInsightStatusChanged(1, "0");
            }
        }
    }

    @Override
    public void setInsightListener(@Nullable InsightCallback insightCallback) {
        this.insightListener = insightCallback;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 10 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 2 rewires the buttons, so a new listener alone does not reattach them; the
        // existing ClickCallbacks already forward to whichever listener is current.
        if ((flags & 2L) != 0L) {
            this.submitButton.setOnClickListener(this.secondaryClickListener);
            this.nextButton.setOnClickListener(this.primaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (10 == variableId) {
            this.setInsightListener((InsightCallback) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    private InsightQuestionBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] objects) {
        super(component,
                view,
                0,
                objects[5] != null ? (android.widget.TextView) objects[5] : null,
                objects[3] != null ? (android.widget.ImageView) objects[3] : null,
                objects[4] != null ? (android.widget.LinearLayout) objects[4] : null,
                objects[1] != null ? (MaterialButton) objects[1] : null);
        this.rootLayout = objects[0] == null ? null : (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.submitButton = objects[2] == null ? null : (MaterialButton) objects[2];
        this.submitButton.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(view);
        // The listeners are created after the views are assigned and before invalidateAll, so the
        // first bind can attach them.
        this.primaryClickListener = new ClickCallback(this, 1);
        this.secondaryClickListener = new ClickCallback(this, 2);
        invalidateAll();
    }
}
