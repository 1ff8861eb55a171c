/*
 * Wires the contact form layout: name, email and phone inputs with their wrapping layouts, an
 * icon, a terms checkbox and a submit button. The static table gives the nine view ids slots 1 to
 * 9, mapBindings fills a ten-slot array, and the private constructor casts them in
 * HomeCollectionFragmentBinding's parameter order. No values are bound from data; executeBindings
 * only clears the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_home_collection: finds its views by id and hands them to HomeCollectionFragmentBinding. */
public class ContactFormBinding extends HomeCollectionFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids are listed alphabetically, not in screen order; each slot number must match the cast
    // of the same index in the private constructor.
    sViewsWithIds.put(R.id.emailInput, 1);
    sViewsWithIds.put(R.id.emailLayout, 2);
    sViewsWithIds.put(R.id.iconOne, 3);
    // Slots 1, 4 and 6 are all EditText and slots 2, 5 and 7 all TextInputLayout, so swapped ids
    // would pass the casts and put the wrong views in the wrong fields.
    sViewsWithIds.put(R.id.nameInput, 4);
    sViewsWithIds.put(R.id.nameLayout, 5);
    sViewsWithIds.put(R.id.phoneInput, 6);
    sViewsWithIds.put(R.id.phoneLayout, 7);
    sViewsWithIds.put(R.id.submitButton, 8);
    sViewsWithIds.put(R.id.termsCheckBox, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ContactFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (android.widget.EditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.CheckBox) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, leaving hasPendingBindings true until it runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false: the form declares no variables, so input values are read from the views
    // directly.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only ends the pending state; the input fields are not touched.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
