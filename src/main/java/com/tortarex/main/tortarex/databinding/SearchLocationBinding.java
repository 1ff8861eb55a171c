/*
 * Binds a search bar row rooted in a LinearLayout: a location block with its name, a search area
 * with a logo, two text views, a divider, a mic icon and a smart_planner text. mapBindings places
 * each view by id into an eleven-slot array, and the constructor casts each slot to the type the
 * parent class expects. Nothing is data-bound, so the only state is the dirty flag, which
 * invalidateAll raises and executeBindings clears.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class SearchLocationBinding extends IconRowBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The ten ids take slots 1 to 10, leaving 0 for the root LinearLayout.
        viewIdMap.put(R.id.location, 1);
        viewIdMap.put(R.id.locationName, 2);
        viewIdMap.put(R.id.search, 3);
        viewIdMap.put(R.id.company_logo, 4);
        viewIdMap.put(R.id.search_txt, 5);
        viewIdMap.put(R.id.search_txt_anim, 6);
        viewIdMap.put(R.id.linearLayout17, 7);
        viewIdMap.put(R.id.v_line, 8);
        viewIdMap.put(R.id.mic_search, 9);
        viewIdMap.put(R.id.smart_planner, 10);
    }

    public SearchLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private SearchLocationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: company_logo at slot 4
        // comes first, and the location layout at slot 1 comes third.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[8]);
        // Kept as a separate field here because the root is not among the ten views handed to the
        // parent.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flag with the single refresh bit, and requestRebind schedules the pass
            // that clears it.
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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
