/*
 * Binds a bottom-sheet layout whose views are looked up once by mapBindings into an eight-slot
 * array and handed to the base class. One included layout is bound as a child
 * TextImageSummaryBinding. The binding holds no variables of its own, so its dirty flags only
 * track the child, and every rebind forwards to the child through executeBindingsOn.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the child, so the
 * outer and included views refresh and observe together.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class AiCallBinding extends BottomSheetKnowMoreAiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot 1 is the ConstraintLayout that hosts the include, and the included ai_call_layout
        // lands in slot 2; eight slots cover indexes 0 to 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1, 
            new String[] {"ai_call_layout"},
            new int[] {2},
            new int[] {R.layout.ai_call_layout});
        // Maps plain view ids to fixed slots 3 to 7 so that mapBindings can place views that carry
        // no binding tag.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.close, 3);
        viewIds.put(R.id.textView88, 4);
        viewIds.put(R.id.ai_text, 5);
        viewIds.put(R.id.description_list, 6);
        viewIds.put(R.id.disclaimer, 7);
    }

    private final ConstraintLayout rootLayout5;
    private long dirtyFlags = -1L;

    public AiCallBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, includedLayouts, viewIds));
    }

    private AiCallBinding(
                          DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                1,
                (TextView) bindings[5],
                (TextImageSummaryBinding) bindings[2],
                (ImageButton) bindings[3],
                (RecyclerView) bindings[6],
                (TextView) bindings[7],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[4]);
        // Registers the included binding as this one's child before invalidateAll below touches
        // it.
        setContainedBinding(this.header);
        this.rootLayout.setTag(null);
        this.rootLayout5 =  (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, while bit 0x1 is set only when the child reports a
            // change.
            dirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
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
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the base
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeAiCallLayout((TextImageSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAiCallLayout(TextImageSummaryBinding AiCallLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because the only work is to push pending
        // bindings into the child.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
