/*
 * Collects the views of a confirm dialog with a reason spinner into BaseConfirmReasonBinding:
 * eight views in slots 1 to 8, plus the ConstraintLayout root in slot 0. The private constructor
 * passes them in the order the base constructor declares, not in slot order, so each cast must
 * stay paired with its slot. invalidateAll then marks the binding dirty, and executeBindings only
 * resets that mark.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class ConfirmReasonBinding extends BaseConfirmReasonBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.no_btn, 7);
		viewIdMap.put(R.id.yes_btn, 6);
		viewIdMap.put(R.id.spinner_reasons, 4);
		// The spinner id maps to slot 3, which the constructor casts to ConstraintLayout. The
		// Spinner widget itself is spinner_reasons in slot 4.
		viewIdMap.put(R.id.spinner, 3);
		viewIdMap.put(R.id.textView38, 2);
		viewIdMap.put(R.id.txt, 1);
		viewIdMap.put(R.id.bv_confirm, 8);
		viewIdMap.put(R.id.error_txt, 5);
	}

	private final ConstraintLayout rootLayout;
	private long dirtyFlags = -1;

	public ConfirmReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots: the root at 0 and the eight mapped ids at 1 to 8.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
	}

	private ConfirmReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (Button) bindings[8]
				, (TextView) bindings[5]
				, (MaterialButton) bindings[7]
				, (ConstraintLayout) bindings[3]
				, (Spinner) bindings[4]
				, (TextView) bindings[2]
				, (TextView) bindings[1]
				, (MaterialButton) bindings[6]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clearing the root tag removes the layout marker left in the view tree. setRootTag then
		// stores this binding on the root.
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
