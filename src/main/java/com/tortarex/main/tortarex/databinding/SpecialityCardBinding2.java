/*
 * Binds one card row. mapBindings fills a six-slot array: slots 1 to 5 (image, inner
 * ConstraintLayout, details layout, card and title) go to ConsultationSpecialityCardBinding, and
 * the root LinearLayout stays here. setCardData stores a card and sets bit 0x1, the same bit
 * invalidateAll uses, then notifies observers and requests a rebind. executeBindings loads the
 * card's icon path into the image and writes the card's name to the title.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout consultation_cat_item_row: finds its views by id and hands them to ConsultationSpecialityCardBinding. */
public class SpecialityCardBinding2 extends ConsultationSpecialityCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.root, 2);
    sViewsWithIds.put(R.id.details, 3);
    sViewsWithIds.put(R.id.card, 4);
    sViewsWithIds.put(R.id.title, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Only bit 0x1 is used, by both invalidateAll and setCardData.
   */
  private long mDirtyFlags = -1;

  public SpecialityCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SpecialityCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
  public void setCardData(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.CardData cardData) {
    this.mCardData = cardData;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // BR._all tells registered property listeners that every property may have changed, not only
    // the card.
    notifyPropertyChanged(com.tortarex.main.tortarex.BR._all);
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
      // The snapshot and the reset happen together under the lock, so a bit set by a concurrent
      // setCardData survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse.CardData cardData = mCardData;
    String cardDataIcon_path = null;
    String cardDataName = null;

    // A null cardData is not skipped: both values stay null and are still passed to the image
    // loader and to the title.
    if ((dirtyFlags & 0x1L) != 0) {
      if (cardData != null) {
        // read cardData.icon_path
        cardDataIcon_path = cardData.getIcon_path();
        // read cardData.name
        cardDataName = cardData.getName();
      }
      // this.image and this.title are the parent's fields, filled from slots 1 and 5.
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadBlogImage(this.image, cardDataIcon_path);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cardDataName);
    }
  }
}
