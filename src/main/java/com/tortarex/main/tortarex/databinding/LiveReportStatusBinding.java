/*
 * Binds a LiveReportCustomModel into a card by writing its completed count and its heading into
 * two text views. mapBindings returns eight slots: the card root at 0, two tagged text views at 1
 * and 2, and five id-mapped views at 3 to 7. All slots except the root go to
 * RowLiveReportOuterBinding. setLiveReportModel, or setVariable with id 4, stores the model, sets
 * bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes a snapshot of the
 * flags, clears them, and writes both strings when either bit is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.liveReport.model.LiveReportCustomModel;

public class LiveReportStatusBinding extends RowLiveReportOuterBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Covers slots 3 to 7 only; slots 1 and 2 have no id entry and are found by their binding
     * tags.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.header, 3);
        viewIdToIndex.put(R.id.statusLayout, 4);
        viewIdToIndex.put(R.id.doneIcon, 5);
        viewIdToIndex.put(R.id.waitingText, 6);
        viewIdToIndex.put(R.id.report_inner_recycler_view, 7);
    }

    // views
    private final MaterialCardView cardView;

    // state
    private long dirtyFlags = -1L;

    public LiveReportStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private LiveReportStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: slot 2 goes first,
        // slot 1 fourth and slot 7 fifth.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[7]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[6]
        );
        // views
        this.countOfCompletedText.setTag(null);
        // Slot 0 is the root card, and it is kept here rather than in the parent.
        this.cardView = (MaterialCardView) bindings[0];
        // The card and the two bound text views have their binding tags cleared once mapping is
        // done.
        this.cardView.setTag(null);
        this.headingText.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        // Schedules the first bind, which writes nulls if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void setLiveReportModel(@Nullable LiveReportCustomModel mLiveReportModel) {
        // The field is written before the flag, so the next pass sees the new model.
        this.mLiveReportModel = mLiveReportModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Same id that setVariable routes to this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites a pending 0x1; the 0x3 mask still triggers a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false.
        if (4 == variableId) {
            setLiveReportModel((LiveReportCustomModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this)

        {
            // Snapshot and clear under the lock, so a model set in the middle of a pass raises a
            // new bit and causes another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: setLiveReportModel alone leaves the flags at 0x1, and 0x1 & 0x3 is non-zero, so
        // both texts are rewritten.
        boolean idDirty = (dirtyFlags & 0x3L) != 0;
        // read
        LiveReportCustomModel model;
        boolean localVariable;
        String liveReportModelCountOfCompleted=null;
        String liveReportModelHeading=null;
        if (idDirty)

        {
            model = mLiveReportModel;
            localVariable = (mLiveReportModel) != (null);

            // A null model leaves both strings null, and those nulls are still written to the
            // views.
            if ((localVariable)) {
                {
                    liveReportModelCountOfCompleted = model.getCountOfCompleted();
                    liveReportModelHeading = model.getHeading();
                }
            }
        }

        // set
        if (idDirty) {
            // Both setters run on every dirty pass, with no check for which field changed.
            TextViewBindingAdapter.setText(this.countOfCompletedText, liveReportModelCountOfCompleted);
            TextViewBindingAdapter.setText(this.headingText, liveReportModelHeading);
        }
    }

}
