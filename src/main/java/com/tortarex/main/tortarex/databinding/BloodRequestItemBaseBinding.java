/*
 * Base for the blood-request row binding. It holds the row's action and call buttons as final
 * fields and keeps the bound request as an untyped object that a subclass renders.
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

/** Base binding of layout row_my_blood_request: one public field per view the screen code uses. */
public abstract class BloodRequestItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton callButton;

  /**
   * Typed as Object, so any value can be stored; the subclass casts it when it binds.
   */
  @Bindable
  protected java.lang.Object mRequest;

  protected BloodRequestItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionButton, com.google.android.material.button.MaterialButton callButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.callButton = callButton;
  }

  /**
   * Implementations store the value in mRequest and schedule a rebind; the getter below only
   * returns it.
   */
  public abstract void setRequest(@Nullable java.lang.Object request);

  @Nullable
  public java.lang.Object getRequest() {
    // Returns null until setRequest is first called.
    return mRequest;
  }

}
