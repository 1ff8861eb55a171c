/*
 * Maps the claim_benefits_row views onto InsuranceBenefitBinding and fills two of them from an
 * InsuranceBenefitList. Setting the list stores it and raises bit 0x1, while invalidateAll raises
 * bit 0x2. Either bit makes the next executeBindings rebuild both texts. executeBindings copies
 * and clears the flags under the binding's lock, then reads the stored list outside the lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout claim_benefits_row: finds its views by id and hands them to InsuranceBenefitBinding. */
public class InsuranceBenefitBinding2 extends InsuranceBenefitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Nine ids fill slots 1 to 9. The constructor's casts must follow this numbering, for example
    // footerCard in slot 8 as a MaterialCardView.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.amountText, 5);
    sViewsWithIds.put(R.id.labelText, 6);
    sViewsWithIds.put(R.id.valueText, 7);
    sViewsWithIds.put(R.id.footerCard, 8);
    sViewsWithIds.put(R.id.divider, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds bit 0x1 for a new list and bit 0x2 for a full rebind; the constructor sets it to 0x2
   * through invalidateAll.
   */
  private long mDirtyFlags = -1;

  public InsuranceBenefitBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 = the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private InsuranceBenefitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass constructor order, so the four TextViews (slots 2, 5, 6,
    // 7) can be mixed up without a compile error.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.view.View) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses bit 0x2, keeping bit 0x1 free for setBenefitList.
      mDirtyFlags = 0x2L;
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
    // Returns false for every id, so the list can be supplied only through setBenefitList.
    return false;
  }

  @Override
  public void setBenefitList(@Nullable com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList benefitList) {
    // The list is stored before the flag is raised, so a rebind that sees bit 0x1 also finds the
    // new value.
    this.mBenefitList = benefitList;
    synchronized (this) {
      // ORs rather than assigns, so a pending full rebind (0x2) is kept.
      mDirtyFlags |= 0x1L;
    }
    // Schedules the rebind; the texts change only when executeBindings runs.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies then clears the flags, so a setBenefitList that arrives during this rebind raises
      // its bit again and gets a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String benefitListLabel = null;
    java.lang.String benefitListWorth = null;
    com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList benefitList = this.mBenefitList;

    // 0x3 matches the benefitList bit or the full-rebind bit. titleText, valueText and the card
    // are written by the adapter.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null list both strings stay null and are still handed to the two TextViews.
      if (benefitList != null) {
        // For example, title "Dental plan" and its subtitle on the line below.
        benefitListLabel = benefitList.getTitle() + "\n" + benefitList.getSubtitle();
        // For example, top title "Gold" and value 5000 give "Gold worth of ₹5000". String
        // concatenation turns a null getter result into the text "null".
        benefitListWorth = benefitList.getTopTitle() + " worth of ₹" + benefitList.getValue();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, benefitListLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, benefitListWorth);
    }
  }
}
