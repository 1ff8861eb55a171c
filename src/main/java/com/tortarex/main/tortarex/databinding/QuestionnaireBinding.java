/*
 * Binds a questionnaire screen layout with a toolbar, coordinator, progress indicator, ViewPager2,
 * title and subtitle texts and two buttons. Those nine id-addressed views go from slots 1 to 9 to
 * QuestionAlzheimerBinding. The root LinearLayout takes slot 0 and receives this binding as its
 * tag. No variables or expressions are declared, so setVariable and onFieldChange return false and
 * executeBindings only clears the dirty flags left by invalidateAll.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout activity_question_alzhemier: finds its views by id and hands them to QuestionAlzheimerBinding. */
public class QuestionnaireBinding extends QuestionAlzheimerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The numbers are fixed positions: toolbar maps to 7 and coordinator to 8, and the super call
    // passes the views in that slot order, so changing one side alone hands a view to the wrong
    // parameter or fails its cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.primaryButton, 2);
    sViewsWithIds.put(R.id.secondaryButton, 3);
    sViewsWithIds.put(R.id.progressIndicator, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.coordinator, 8);
    sViewsWithIds.put(R.id.subtitleText, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public QuestionnaireBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private QuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The pager must be a ViewPager2 and the progress indicator a material
    // LinearProgressIndicator; other classes throw ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[7]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
        , (android.widget.TextView) bindings[9]);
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
      mDirtyFlags = 0;
    }
  }
}
