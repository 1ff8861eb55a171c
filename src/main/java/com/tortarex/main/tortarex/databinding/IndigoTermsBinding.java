/*
 * Holds the title and body text views of fragment_indigo_terms and inflates that layout. Unlike
 * the parent-less inflate methods in the other bindings, both overloads here take a parent and an
 * attach flag and pass them straight through; the three-argument form adds only the default
 * binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class IndigoTermsBinding extends ViewDataBinding {
  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final TextView termsBody;

  protected IndigoTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView termsTitle, TextView termsBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.termsTitle = termsTitle;
    this.termsBody = termsBody;
  }

  @NonNull
  public static IndigoTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; the four-argument overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndigoTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With root non-null and attachToRoot false, root only supplies layout params and the caller
    // adds the view later; with attachToRoot true the view is added to root during inflation.
    return (IndigoTermsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_indigo_terms, root, attachToRoot, bindingComponent);
  }
}
