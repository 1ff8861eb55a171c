/*
 * Abstract binding for the bottom_sheet_tat layout that keeps final references to a close button,
 * a ConstraintLayout, title and footer texts, a RecyclerView and a LinearLayout. The
 * three-argument inflate fills in the default binding component and delegates to the four-argument
 * one, which inflates the layout through ViewDataBinding.inflateInternal.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class BottomSheetTatBinding extends ViewDataBinding {
  public final android.widget.ImageButton closeButton;
  /**
   * Not the same as the root parameter of inflate, which is the parent ViewGroup the inflated
   * layout may be attached to.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView titleText;
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView footerText;

  protected BottomSheetTatBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton closeButton
    , androidx.constraintlayout.widget.ConstraintLayout root
    , android.widget.TextView titleText
    , androidx.recyclerview.widget.RecyclerView recycler
    , android.widget.LinearLayout container
    , android.widget.TextView footerText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.root = root;
    this.titleText = titleText;
    this.recycler = recycler;
    this.container = container;
    this.footerText = footerText;
  }

  public static BottomSheetTatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

    public static BottomSheetTatBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The result of inflateInternal is cast to this type, so a binding of any other class here
        // fails with ClassCastException.
        return (BottomSheetTatBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_tat, root, attachToRoot, component);
    }
}
