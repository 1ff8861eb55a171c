/*
 * Binds a list screen whose FrameLayout in slot 1 hosts two included layouts, a
 * NoRecordLayoutBinding and a LiveReportPaymentLayoutBinding, beside a RecyclerView, a loader and
 * a container mapped by id. It has no variables of its own; its work is to keep both child
 * bindings in step with it. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to both children. Change reports from the children arrive through
 * onFieldChange, where local field 0 is the payment layout and field 1 the no-record layout.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class MemberReportBinding extends ListContainerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The includes go into slots 2 and 3 under the parent in slot 1, and the id map fills
        // slots 4 to 6, giving seven slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, 
            new String[] {"no_recorde_layout", "live_report_payment_layout"},
            new int[] {2, 3},
            new int[] {R.layout.no_recorde_layout, R.layout.live_report_payment_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.member_recycler_view, 4);
        viewIds.put(R.id.container, 5);
        viewIds.put(R.id.member_loader, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * This is the include host from slot 1; the FrameLayout registered under R.id.container is a
     * separate view in slot 5 that goes to the base class.
     */
    private final FrameLayout containerLayout;
    private long dirtyFlags = -1L;

    public MemberReportBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIds));
    }

    private MemberReportBinding(
                                DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two children observed in onFieldChange.
        super(
                dataBindingComponent,
                root,
                2,
                (FrameLayout) bindings[5],
                (NoRecordLayoutBinding) bindings[2],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[4],
                (LiveReportPaymentLayoutBinding) bindings[3]);
        setContainedBinding(this.footerView);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        setContainedBinding(this.statusView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 and 0x2 record changes in the payment and no-record children, and 0x4 marks
            // a full rebind.
            dirtyFlags = 0x4L;
        }
        footerView.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with its own pending work counts as pending here too, even when this binding's
        // flags are clear.
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLivePaymentLayout((LiveReportPaymentLayoutBinding) object, fieldId);
            case 1 :
                return onChangeNoRecordLayout((NoRecordLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLivePaymentLayout(LiveReportPaymentLayoutBinding LivePaymentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoRecordLayout(NoRecordLayoutBinding NoRecordLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are reset without being read, because both children are rebound every time.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(footerView);
        executeBindingsOn(statusView);
    }
}
