/*
 * Hands FragmentCancelReasonBottomSheetBinding a reasons recycler view and a top LinearLayout,
 * both found in a ConstraintLayout root. Three slots are filled: the root at 0, the top layout at
 * 1 and the recycler view at 2. The recycler view is passed before the top layout, matching the
 * base constructor rather than slot order. Only a pending-rebind flag is kept, and executeBindings
 * clears it without touching any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class ReasonsLayoutBinding extends FragmentCancelReasonBottomSheetBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.reasons_recycler_view, 2);
		viewIdMap.put(R.id.top_layout, 1);
	}

	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1;

	public ReasonsLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 3 covers the root plus the two mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
	}

	private ReasonsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (RecyclerView) bindings[2]
				, (LinearLayout) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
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

	/**
	 * The constructor passes 0 observed fields to the base, so no change ever reaches this method
	 * and it always returns false.
	 */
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
