/*
 * Binds the free-text chat screen layout. mapBindings fills 34 slots, slot 0 holding the
 * LinearLayout root, and the private constructor hands slots 1 to 33 to the parent binding in
 * index order. This binding also owns a child binding, errorLayoutNew, and forwards invalidation,
 * pending checks, the lifecycle owner and binding execution to it so both stay in step. The only
 * variable is data, accepted through setVariable or setData and kept in mData; no view is computed
 * from it here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_recommended_free_text: finds its views by id and hands them to RecommendedFreeTextFragmentBinding. */
public class FreeTextChatBinding extends RecommendedFreeTextFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the 34 binding slots. setIncludes records that the view in slot 0 contains the
    // layout fragmant_suggestion_scan, whose binding goes into slot 28.
    sIncludes = new ViewDataBinding.IncludedLayouts(34);
    sIncludes.setIncludes(0, new String[]{"fragmant_suggestion_scan"}, new int[]{28}, new int[]{R.layout.fragmant_suggestion_scan});
    // Values are slot indices into the bindings array. 28 is absent here because the included
    // layout takes it, and 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
    sViewsWithIds.put(R.id.countText, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.descriptionText, 5);
    sViewsWithIds.put(R.id.buttonContainer, 6);
    sViewsWithIds.put(R.id.emptyText, 7);
    sViewsWithIds.put(R.id.headerLayout, 8);
    sViewsWithIds.put(R.id.contentLayout, 9);
    sViewsWithIds.put(R.id.scrollView, 10);
    sViewsWithIds.put(R.id.actionButton, 11);
    sViewsWithIds.put(R.id.item3, 12);
    sViewsWithIds.put(R.id.footerText, 13);
    sViewsWithIds.put(R.id.headerText, 14);
    sViewsWithIds.put(R.id.labelItem1, 15);
    sViewsWithIds.put(R.id.groupView, 16);
    sViewsWithIds.put(R.id.labelText, 17);
    sViewsWithIds.put(R.id.cardView, 18);
    sViewsWithIds.put(R.id.nameText, 19);
    sViewsWithIds.put(R.id.imageView, 20);
    sViewsWithIds.put(R.id.timeText, 21);
    sViewsWithIds.put(R.id.materialCard, 22);
    sViewsWithIds.put(R.id.priceText, 23);
    sViewsWithIds.put(R.id.textSwitcher, 24);
    sViewsWithIds.put(R.id.statusText, 25);
    sViewsWithIds.put(R.id.divider, 26);
    sViewsWithIds.put(R.id.submitButton, 27);
    sViewsWithIds.put(R.id.packageRecyclerView, 29);
    sViewsWithIds.put(R.id.actionLayout, 30);
    sViewsWithIds.put(R.id.infoText, 31);
    sViewsWithIds.put(R.id.rTests, 32);
    sViewsWithIds.put(R.id.subtitleText, 33);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds -1 until the constructor calls invalidateAll, which sets bit 0; executeBindings resets
   * it to 0.
   */
  private long mDirtyFlags = -1;

  public FreeTextChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private FreeTextChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.tortarex.main.tortarex.databinding.ButtonContainerBinding) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.cardview.widget.CardView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (com.google.android.material.card.MaterialCardView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextSwitcher) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.view.View) bindings[26]
        , (com.google.android.material.button.MaterialButton) bindings[27]
        , (com.tortarex.main.tortarex.databinding.FragmantSuggestionScanBinding) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering errorLayoutNew as a contained binding links it to this one, so a rebind
    // requested by the child is routed to this binding.
    setContainedBinding(this.errorLayoutNew);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated too, so a full rebind of this screen also refreshes the included
    // layout.
    errorLayoutNew.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent can still report pending work when the child has unflushed changes.
    if (errorLayoutNew.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the data id is accepted and any other id returns false. A value of the wrong type makes
    // the cast throw ClassCastException.
    if (BR.data == variableId) {
      setData((com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse.Data) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse.Data data) {
    // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
    // reads no variable.
    this.mData = data;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the same owner to the child lets any lifecycle-aware data in the included layout
    // follow this screen's lifecycle.
    errorLayoutNew.setLifecycleOwner(lifecycleOwner);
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
    // Flags are cleared first, then the child's pending bindings are executed in the same pass.
    executeBindingsOn(errorLayoutNew);
  }
}
