/*
 * Binds a radiology list layout: fourteen id-addressed views, among them a header, card, image,
 * RecyclerView, footer, button and divider, are collected into slots 1 to 14 and handed to
 * RadiologyListBinding, with the root LinearLayout in slot 0. The binding has no variables and no
 * expressions. Construction tags the root with this binding and calls invalidateAll, which sets
 * one dirty bit and requests a rebind. executeBindings then only clears the flags, so views keep
 * whatever state other code gives them.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_radiology_list: finds its views by id and hands them to RadiologyListBinding. */
public class RadiologyBinding extends RadiologyListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers double as argument positions in the super call: header at 3 and footer at 11
    // are both cast to ConstraintLayout, and leftIcon, rightIcon and image at 1, 2 and 9 are cast
    // to ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftIcon, 1);
    sViewsWithIds.put(R.id.rightIcon, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.progress, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.card, 6);
    sViewsWithIds.put(R.id.subtitle, 7);
    sViewsWithIds.put(R.id.description, 8);
    sViewsWithIds.put(R.id.image, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
    sViewsWithIds.put(R.id.footer, 11);
    sViewsWithIds.put(R.id.button, 12);
    sViewsWithIds.put(R.id.note, 13);
    sViewsWithIds.put(R.id.divider, 14);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public RadiologyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root and the fourteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private RadiologyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The divider in slot 14 is cast only to View, so any view class works there; the other casts
    // throw if the layout uses another class.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[14]);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resets to zero so hasPendingBindings reports false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
