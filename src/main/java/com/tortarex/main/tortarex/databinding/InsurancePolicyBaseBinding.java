/*
 * Holds five views of bundle_of_benifits_new_ui as final public fields for screen code to read. A
 * subclass resolves the views and passes them to the protected constructor. The constructor first
 * lets ViewDataBinding set up the root and local field count, then stores each view once; final
 * fields cannot be reassigned afterwards.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout bundle_of_benifits_new_ui: one public field per view the screen code uses. */
public abstract class InsurancePolicyBaseBinding extends ViewDataBinding {
  /**
   * header and rootLayout are both ConstraintLayouts, so only the argument order of the
   * constructor tells them apart.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout header;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView insurancePolicyRecyclerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * title and viewMore are both TextViews, so a subclass that swaps them still compiles.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView viewMore;

  /**
   * The view arguments follow the order of the fields above; each is stored as given, after the
   * superclass constructor has run.
   */
  protected InsurancePolicyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout header, androidx.recyclerview.widget.RecyclerView insurancePolicyRecyclerView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView title, android.widget.TextView viewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.insurancePolicyRecyclerView = insurancePolicyRecyclerView;
    this.rootLayout = rootLayout;
    this.title = title;
    this.viewMore = viewMore;
  }

}
