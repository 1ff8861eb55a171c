/*
 * Wires the activity_hear_clear_score layout to its binding fields. The static table maps ten view
 * ids to slots 1–10 of the array that mapBindings fills, and the private constructor casts each
 * slot to the view type the parent expects. Slot 0 holds the root LinearLayout. No variables or
 * observed fields are bound, so setVariable and onFieldChange return false and executeBindings
 * does nothing but clear the flag. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout activity_hear_clear_score: finds its views by id and hands them to ActivityHearClearScoreBinding. */
public class HealthScoreResultBinding extends ActivityHearClearScoreBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each slot number must agree with the cast at that index in the private constructor; for
    // example R.id.valueText is slot 10 and is cast to TextView as the last argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.animationView, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.clearScoreText, 4);
    sViewsWithIds.put(R.id.iconImage, 5);
    sViewsWithIds.put(R.id.labelText, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.secondaryButton, 8);
    sViewsWithIds.put(R.id.subtitleText, 9);
    sViewsWithIds.put(R.id.valueText, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts as -1 (all 64 bits set), so hasPendingBindings reports true from construction until the
   * first executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public HealthScoreResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 11 is root slot 0 plus the ten id slots 1–10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private HealthScoreResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
    // then queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks a pending pass; 0x1 is the only flag this class sets.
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
    // Every variable id is rejected with false; this binding holds no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings returns
    // false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
