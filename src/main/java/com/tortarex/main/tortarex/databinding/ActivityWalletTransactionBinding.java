/*
 * Holds the wallet transaction screen's image, spinner and toolbar, and inflates its layout
 * through two static factories. The one-argument form delegates to the other with the default
 * binding component.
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

/** Base binding of layout activity_wallet_transaction: one public field per view the screen code uses. */
public abstract class ActivityWalletTransactionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  /**
   * Its adapter and selection handling are not set up in this class; the binding only stores the
   * reference.
   */
  @NonNull
  public final android.widget.Spinner spinner;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ActivityWalletTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.Spinner spinner, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }


  @NonNull
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and attachToParent set to false, so the returned binding's root
    // stays detached until the caller adds it.
    return ViewDataBinding.<ActivityWalletTransactionBinding>inflateInternal(inflater, R.layout.activity_wallet_transaction, null, false, component);
  }
}
