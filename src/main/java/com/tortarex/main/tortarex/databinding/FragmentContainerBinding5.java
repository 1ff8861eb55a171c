/*
 * Wraps a layout that holds one FragmentContainerView, giving callers a typed reference for
 * hosting fragments. The constructor sets up ViewDataBinding and then stores that view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding5 extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentContainerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
