/*
 * Holds an icon and a label for one wallet spinner entry, and inflates that layout into a parent
 * the caller chooses. The three-argument inflate adds the default binding component and delegates
 * to the four-argument form, which calls inflateInternal.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class WalletSpinnerItemBinding extends ViewDataBinding {
 @NonNull public final ImageView iconImage;
 @NonNull public final TextView labelText;
  protected WalletSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
  @NonNull
  public static WalletSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}
  @NonNull
  public static WalletSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type witness fixes the generic result as WalletSpinnerItemBinding, where the
    // other bindings let the return type infer it. With attachToRoot true, the entry is also added
    // to root.
    return ViewDataBinding.<WalletSpinnerItemBinding>inflateInternal(inflater, R.layout.wallet_spinner_item, root, attachToRoot, bindingComponent);
}
}
