/*
 * Gathers the views of a document upload screen into BaseDocumentUploadBinding. These are an
 * upload button, camera and gallery rows each with a floating action button, several labels, a
 * count text, an uploaded-documents layout and two recycler views. mapBindings fills a
 * fifteen-slot array: slot 0 is the RelativeLayout root and slots 1 to 14 are the ids in
 * viewIdMap. The private constructor passes them in base-class order, which differs from slot
 * order. No data is bound; dirtyFlags only tracks whether a rebind is scheduled.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortarex.main.tortarex.R;

public class DocumentUploadBinding extends BaseDocumentUploadBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.bv_upload_button, 1);
		viewIdMap.put(R.id.customTextView7, 2);
		viewIdMap.put(R.id.lly_camera, 3);
		viewIdMap.put(R.id.fab_camera, 4);
		viewIdMap.put(R.id.customTextView8, 5);
		viewIdMap.put(R.id.lly_gallery, 6);
		viewIdMap.put(R.id.fab_gallery, 7);
		viewIdMap.put(R.id.customTextView6, 8);
		viewIdMap.put(R.id.document_recyclerview, 9);
		viewIdMap.put(R.id.count_txt, 10);
		viewIdMap.put(R.id.customTextView2, 11);
		viewIdMap.put(R.id.customTextView5, 12);
		viewIdMap.put(R.id.uploaded_document_layout, 13);
		// Fourteen ids fill slots 1 to 14, one per slot, so the array size passed to mapBindings
		// is 15.
		viewIdMap.put(R.id.uploaded_document_recyclerview, 14);
	}

	private final RelativeLayout rootLayout;
	private long dirtyFlags = -1;

	public DocumentUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
	}

	private DocumentUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Example of the reordering: count_txt in slot 10 is the second argument, while
		// customTextView6 in slot 8 is the fifth.
		super(bindingComponent, root, 0
				, (MaterialButton) bindings[1]
				, (TextView) bindings[10]
				, (TextView) bindings[11]
				, (TextView) bindings[12]
				, (TextView) bindings[8]
				, (TextView) bindings[2]
				, (TextView) bindings[5]
				, (RecyclerView) bindings[9]
				, (FloatingActionButton) bindings[4]
				, (FloatingActionButton) bindings[7]
				, (LinearLayout) bindings[3]
				, (LinearLayout) bindings[6]
				, (LinearLayout) bindings[13]
				, (RecyclerView) bindings[14]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// The constructor ends by invalidating, so the next rebind runs executeBindings once and
		// clears the flag.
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
