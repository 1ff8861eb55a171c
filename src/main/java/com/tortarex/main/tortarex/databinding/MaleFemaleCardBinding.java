/*
 * Shows one MaleFemaleData item on a card. The item's image goes through
 * BindingAdapters.loadRoundedBlogImage into iconImage, and its text goes into titleText.
 * setMaleFemaleData, or setVariable with id 4, stores the item, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later reads the item and updates both views. invalidateAll sets bit 0x2,
 * and either bit causes the same full update.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.home.models.MaleFemaleResponse;

public class MaleFemaleCardBinding extends MaleFemaleBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		// Only the card is mapped by id. The LinearLayout root in slot 0 and the image and title
		// in slots 1 and 2 are found by their binding tags, which the constructor then clears.
		viewIdMap.put(R.id.cardBtn, 3);
	}

	private long dirtyFlags = -1;

	public MaleFemaleCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}

	private MaleFemaleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (MaterialCardView) bindings[3]
				, (LinearLayout) bindings[0]
				, (ImageView) bindings[1]
				, (TextView) bindings[2]
		);
		this.container.setTag(null);
		this.iconImage.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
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
		// Any id other than 4 returns false, so a caller can tell the variable was not taken.
		if (4 == variableId) {
			setMaleFemaleData((MaleFemaleResponse.MaleFemaleData) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setMaleFemaleData(@Nullable MaleFemaleResponse.MaleFemaleData mMaleFemaleData) {
		this.mMaleFemaleData = mMaleFemaleData;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Flags are copied and cleared under the lock. A setter called while the views update
			// raises a fresh bit and is bound on the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		MaleFemaleResponse.MaleFemaleData mMaleFemaleData = this.mMaleFemaleData;
		String maleFemaleDataImage = null;
		String maleFemaleDataText = null;

		// Example: after setMaleFemaleData the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
		// item is read. A null item leaves both strings null, and null is passed to both adapters.
		if ((dirtyFlags & 0x3L) != 0) {

			if (mMaleFemaleData != null) {
				// read maleFemaleData.image
				maleFemaleDataImage = mMaleFemaleData.getImage();
				// read maleFemaleData.text
				maleFemaleDataText = mMaleFemaleData.getText();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			BindingAdapters.loadRoundedBlogImage(this.iconImage, maleFemaleDataImage);
			TextViewBindingAdapter.setText(this.titleText, maleFemaleDataText);
		}
	}
}
