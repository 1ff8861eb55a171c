/*
 * Gives FragmentMyPolicyBinding the views of a policy list screen: a recycler view, a progress
 * loader and an error text under a ConstraintLayout root. The public constructor maps them into
 * four slots. The private constructor casts them and passes them with the error text first.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind; executeBindings sets it back to 0,
 * which is all hasPendingBindings checks.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class InsurancePolicyBinding3 extends FragmentMyPolicyBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Slot 1 holds the recycler view, slot 2 the ProgressBar and slot 3 the error TextView.
		viewIdMap.put(R.id.insurancePolicyRecyclerView, 1);
		viewIdMap.put(R.id.loader, 2);
		viewIdMap.put(R.id.error_messgae, 3);
	}

	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1;

	public InsurancePolicyBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private InsurancePolicyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[3]
				, (RecyclerView) bindings[1]
				, (ProgressBar) bindings[2]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clearing the root's tag drops the layout marker so that setRootTag can store this
		// binding there.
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
