/*
 * Maps a dialog's views into HearClearFloatLayoutBinding: a title and a message text view, a
 * confirm button, a progress bar and two linear layouts. This binding keeps no rootLayout field;
 * the LinearLayout root in slot 0 goes straight to the base constructor. The array has nine slots,
 * and the last three are cast to a MaterialButton and two TextViews. Nothing is bound, so
 * dirtyFlags only tracks whether a rebind is scheduled.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class DetailDialogBinding extends HearClearFloatLayoutBinding{

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.detail_layout, 1);
		viewIdMap.put(R.id.title, 2);
		viewIdMap.put(R.id.message, 3);
		// bv_confirm lands in slot 4, which is the MaterialButton passed first to the base
		// constructor. qBookingLoader in slot 5 is the ProgressBar.
		viewIdMap.put(R.id.bv_confirm, 4);
		viewIdMap.put(R.id.qBookingLoader, 5);
	}

	private long dirtyFlags = -1;

	public DetailDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
	}

	private DetailDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (MaterialButton) bindings[4]
				, (LinearLayout) bindings[0]
				, (LinearLayout) bindings[1]
				, (TextView) bindings[3]
				, (ProgressBar) bindings[5]
				, (TextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
		// linearLayoutOne is a base-class field. Its tag is cleared before setRootTag stores this
		// binding on root.
		this.linearLayoutOne.setTag(null);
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
