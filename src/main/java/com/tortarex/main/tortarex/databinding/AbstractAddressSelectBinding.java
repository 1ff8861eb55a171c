/*
 * An abstract data binding that holds a final reference to each named view of one layout, so
 * screen code reads views through these fields. A concrete subclass passes the inflated views into
 * the constructor. The constructor stores each view once, and the fields do not change afterwards.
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

/** Base binding of layout time_slot_bottom_sheet: one public field per view the screen code uses. */
public abstract class AbstractAddressSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView houseNoText;

  @NonNull
  public final android.widget.LinearLayout addressLayout;

  @NonNull
  public final android.widget.TextView localityText;

  /**
   * close (an ImageButton) and closeButton (a MaterialButton) are two different views. Code that
   * hides or handles one does not affect the other.
   */
  @NonNull
  public final android.widget.ImageButton close;

  /**
   * A FragmentContainerView, so a fragment is hosted inside this layout. The screen adds the
   * fragment; the binding only holds the container.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView container;

  @NonNull
  public final com.google.android.material.button.MaterialButton addAddressButton;

  /**
   * A plain View, used here as a divider reference.
   */
  @NonNull
  public final android.view.View thickLine;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  protected AbstractAddressSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView houseNoText, android.widget.LinearLayout addressLayout, android.widget.TextView localityText, android.widget.ImageButton close, androidx.fragment.app.FragmentContainerView container, com.google.android.material.button.MaterialButton addAddressButton, android.view.View thickLine, com.google.android.material.button.MaterialButton closeButton) {
    // The root view and the local field count go to ViewDataBinding first; only then are the view
    // fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.houseNoText = houseNoText;
    this.addressLayout = addressLayout;
    this.localityText = localityText;
    this.close = close;
    this.container = container;
    this.addAddressButton = addAddressButton;
    this.thickLine = thickLine;
    this.closeButton = closeButton;
  }

}
