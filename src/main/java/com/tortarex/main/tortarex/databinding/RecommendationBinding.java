/*
 * Supplies FragmentRecommendationTabBinding with a TabLayout and a ViewPager under a LinearLayout
 * root. mapBindings fills three slots, the tabs at 1 and the pager at 2, and the private
 * constructor casts them in that order. invalidateAll marks the binding dirty and asks for a
 * rebind. hasPendingBindings stays true until executeBindings resets the flag to 0, and the rebind
 * updates no views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.R;

public class RecommendationBinding extends FragmentRecommendationTabBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.recommendation_tabs, 1);
		viewIdMap.put(R.id.recommendation_viewpager, 2);
	}

	private final LinearLayout rootLayout;
	private long dirtyFlags = -1;

	public RecommendationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
	}

	private RecommendationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TabLayout) bindings[1]
				, (ViewPager) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		// The root's tag is cleared before setRootTag, so the view holds this binding instead of
		// the layout marker.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 1 is the single dirty bit; no other bit is used here.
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
