/*
 * Abstract data binding base for the activity_wallet layout, keeping a Toolbar, a
 * CoordinatorLayout and a TextView as final fields, with static factories that inflate the layout
 * through the data binding runtime.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class WalletBinding3 extends ViewDataBinding {

   public final Toolbar toolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final TextView balanceText;

   protected WalletBinding3(Object component, View root, int dataBindingIndex, Toolbar toolbar, CoordinatorLayout coordinatorLayout, TextView balanceText) {
      super(component, root, dataBindingIndex);
      this.toolbar = toolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.balanceText = balanceText;
   }

   /**
    * Delegates with the default component, which is null unless one was set.
    */
   public static WalletBinding3 inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static WalletBinding3 inflateWithComponent(LayoutInflater inflater, Object component) {
      // Inflated without a parent and without attaching, so the caller must place getRoot() in a
      // window or view itself.
      return (WalletBinding3) ViewDataBinding.<WalletBinding3>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
   }
}
