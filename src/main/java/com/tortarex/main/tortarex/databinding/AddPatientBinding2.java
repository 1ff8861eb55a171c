/*
 * Locates the views of a constraint-layout screen holding a text input with its edit field and two
 * text views, and passes them to FragmentSelectCustomerBinding. The public constructor resolves
 * the views into a five-slot array with mapBindings. The private constructor casts each slot to
 * its widget type and then calls invalidateAll. No values are bound: dirtyFlags only records
 * whether a rebind is pending, set by invalidateAll and cleared by executeBindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public class AddPatientBinding2 extends FragmentSelectCustomerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		// Each view id maps to its slot in the bindings array. Slot 0 holds the root, so these ids
		// use slots 1 to 4 of the size-5 array.
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.member_input_layout, 2);
		viewIdMap.put(R.id.choose_partner, 1);
		viewIdMap.put(R.id.add_patient, 4);
		viewIdMap.put(R.id.select_member, 3);
	}

	private final ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
	 * 1.
	 */
	private long dirtyFlags = -1;

	public AddPatientBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
	}

	private AddPatientBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[4]
				, (TextView) bindings[1]
				, (TextInputLayout) bindings[2]
				, (TextInputEditText) bindings[3]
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
