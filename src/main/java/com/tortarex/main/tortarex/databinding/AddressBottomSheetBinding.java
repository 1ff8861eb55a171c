/*
 * Exposes three views of the address bottom sheet under their own names. The constructor passes
 * all five views to the ButtonListBinding constructor, then stores three of them again in this
 * class's fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout address_bottom_sheet under the name its screen code uses; its views are those of ButtonListBinding. */
public abstract class AddressBottomSheetBinding extends ButtonListBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddAddress;

  @NonNull
  public final android.widget.ImageButton imgClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAddresses;

  protected AddressBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton button, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageButton imageButton, android.widget.ProgressBar progressBar, android.view.View emptyView) {
    super(_bindingComponent, _root, _localFieldCount, button, recyclerView, imageButton, progressBar, emptyView);
    // These assignments alias the objects already passed to the superclass constructor, so no
    // second view is created. The progressBar and emptyView arguments get no alias here.
    this.btnAddAddress = button;
    this.imgClose = imageButton;
    this.rvAddresses = recyclerView;
  }
}
