/*
 * Binds layout fragment_become_blood_donor, a location step, to the fields of
 * BloodLocationFormBindingBase. It holds city, state and location inputs, a current-location
 * button with an icon and a progress bar, and a terms checkbox with its text and error view. The
 * constructor maps the root and twelve id-tagged views, passes them up in slot order and schedules
 * one pass. With no variables or listeners, executeBindings only clears the flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_become_blood_donor: finds its views by id and hands them to BloodLocationFormBindingBase. */
public class BloodLocationFormBinding extends BloodLocationFormBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids are numbered 1 to 12 in the order the private constructor casts them, and slot 0 is kept
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cityInput, 1);
    sViewsWithIds.put(R.id.cityInputLayout, 2);
    sViewsWithIds.put(R.id.currentLocationButton, 3);
    sViewsWithIds.put(R.id.currentLocationIcon, 4);
    sViewsWithIds.put(R.id.locationInput, 5);
    sViewsWithIds.put(R.id.locationInputLayout, 6);
    sViewsWithIds.put(R.id.locationProgress, 7);
    sViewsWithIds.put(R.id.stateInput, 8);
    sViewsWithIds.put(R.id.stateInputLayout, 9);
    sViewsWithIds.put(R.id.termsCheckBox, 10);
    sViewsWithIds.put(R.id.termsError, 11);
    sViewsWithIds.put(R.id.termsText, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public BloodLocationFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses thirteen slots: the root plus the twelve table entries. This count must grow whenever
    // the table does.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private BloodLocationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 11, termsError, is cast to plain View, so the layout may use any view class at that id
    // without the cast failing.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (android.widget.CheckBox) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[12]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change ever reaches this
    // method.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
