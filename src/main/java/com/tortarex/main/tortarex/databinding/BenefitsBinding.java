/*
 * Finds a scrolling screen's two text views and its recycler view by view id and passes them to
 * TextRecyclerBinding. The NestedScrollView root is kept in rootLayout. Construction runs
 * mapBindings over four slots, casts each slot, clears the root's tag and marks the binding dirty.
 * executeBindings only clears the pending flag, since no expression updates a view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class BenefitsBinding extends TextRecyclerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.benifits_txt, 1);
		viewIdMap.put(R.id.worth_txt, 2);
		// Slot numbers must match the indexes the private constructor reads: 1 and 2 are text
		// views and 3 is the recycler view.
		viewIdMap.put(R.id.benifts_recyclerview, 3);
	}

	private final NestedScrollView rootLayout;
	private long dirtyFlags = -1;

	public BenefitsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private BenefitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[1]
				, (RecyclerView) bindings[3]
				, (TextView) bindings[2]
		);
		this.rootLayout = (NestedScrollView) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		// requestRebind schedules a pending pass. hasPendingBindings reports true until
		// executeBindings resets dirtyFlags to 0.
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
		// Nothing is stored, and true is returned for any id.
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
