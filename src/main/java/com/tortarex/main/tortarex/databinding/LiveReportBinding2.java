/*
 * Shows the package name of one live report entry as the row title, and exposes a separator line
 * and an inner recycler view for the caller to fill. setData stores the report, sets dirty bit 0
 * and requests a rebind. executeBindings later swaps the dirty bits to zero under the lock. If bit
 * 0 or bit 1 was set, it writes package_name into titleText.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.liveReport.model.LiveReportModel;

public class LiveReportBinding2 extends LiveReportItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 go to these ids; slot 0 is the root and slot 1 the title, which has no
        // entry here.
        sViewsWithIds.put(R.id.sepraterLine, 2);
        sViewsWithIds.put(R.id.report_inner_recycler_view, 3);
    }

    /**
     * Bit 0 marks a new report and bit 1 a full redraw; -1 keeps every bit dirty until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public LiveReportBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root, title, separator and inner list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Not declared as an override; setVariable with id 4 also routes here.
     */
    public void setData(LiveReportModel mLiveReport) {
        this.mLiveReport = mLiveReport;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveReportModel mLiveReport = this.mLiveReport;
        String androidString2 = null;

        // Example: right after construction flags is 0x2 and no report is set, so the title is set
        // to null; after setData flags is 0x1 and the package name is written.
        long flags = dirtyFlags & 0x3L;

        if (flags != 0) {

            if (mLiveReport != null) {
                // Reads the public field directly rather than through a getter.
                androidString2 = mLiveReport.package_name;
            }
        }
        
        if (flags != 0) {
            TextViewBindingAdapter.setText(this.titleText, androidString2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // Any id other than 4 returns false without touching the stored report.
            setData((LiveReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private LiveReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the root and the written title are cleared before setRootTag links the root view
        // to this binding.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

}
