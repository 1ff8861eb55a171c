/*
 * Binds a doctor list screen that nests an included error layout. The include in slot 2 becomes a
 * TextImageBinding held as headerView, and setContainedBinding ties it to this parent. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * headerView as well. dirtyFlags uses two bits: 0x2 means all invalidated, and 0x1 means the
 * included binding reported a change.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class DoctorListBinding2 extends FragmentDoctorListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		// Six slots are used. The include sits inside slot 1, the container LinearLayout, and its
		// binding goes into slot 2 using error_layout_new.
		includedLayouts = new ViewDataBinding.IncludedLayouts(6);
		includedLayouts.setIncludes(1, new String[]{"error_layout_new"}
				, new int[]{2}
				, new int[]{R.layout.error_layout_new});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.sortButton, 3);
		viewIdMap.put(R.id.doctor_recycler_view, 4);
		viewIdMap.put(R.id.loader, 5);
	}

	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1;

	public DoctorListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
	}

	private DoctorListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 is the count of observed local fields. Field 0 is the included binding, so
		// onFieldChange handles only localFieldId 0.
		super(bindingComponent, root, 1
				, (RecyclerView) bindings[4]
				, (LinearLayout) bindings[1]
				, (TextImageBinding) bindings[2]
				, (ProgressBar) bindings[5]
				, (MaterialButton) bindings[3]
		);
		this.container.setTag(null);
		setContainedBinding(this.headerView);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		// The included binding is invalidated too, so a full rebind of the parent also rebinds the
		// header.
		headerView.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, even when dirtyFlags is 0.
		if (headerView.hasPendingBindings()) {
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
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		headerView.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onErrorLayoutChanged((TextImageBinding) object, fieldId);
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		executeBindingsOn(headerView);
	}

	private boolean onErrorLayoutChanged(TextImageBinding ErrorLayout, int fieldId) {
		switch (fieldId) {
			// fieldId 0 is the whole-object change id, so any change to the included binding sets
			// bit 0x1. Other field ids return false and leave the flags alone.
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

}
