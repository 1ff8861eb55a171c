/*
 * Adds an inflate factory for layout activity_wallet on top of WalletBinding3. The constructor
 * forwards the toolbar, coordinator and balance text to the parent unchanged.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout activity_wallet under the name its screen code uses; its views are those of WalletBinding3. */
public abstract class ActivityWalletBinding extends WalletBinding3 {
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.widget.TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount, toolbar, coordinatorLayout, balanceText);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Always uses the default binding component, since no form takes a component. The root is
    // inflated with no parent and is not attached, so the caller must place it.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, DataBindingUtil.getDefaultComponent());
  }
}
