/*
 * Binds layout scan_benefits_row to a ScanBenefitsModel. setScanBenefits stores the model, sets
 * dirty bit 0x1 and requests a rebind; executeBindings then copies the model's image, title and
 * subtitle into the icon and two private TextViews. Bit 0x2 is the full-rebind bit set by
 * invalidateAll, which the constructor calls, so the first pass binds even before a model is set.
 * The icon and container views go to ScanBenefitsRowBinding, while the title and subtitle
 * TextViews are held here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout scan_benefits_row: finds its views by id and hands them to ScanBenefitsRowBinding. */
public class ScanBenefitsBinding extends ScanBenefitsRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.scanBenefitTitle, 3);
    sViewsWithIds.put(R.id.scanBenefitSubTitle, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView scanBenefitTitle;
  @NonNull
  private final android.widget.TextView scanBenefitSubTitle;

  /**
   * Bit 0x1 marks a changed scanBenefits model and bit 0x2 a full rebind. The starting value -1
   * has both bits set until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public ScanBenefitsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ScanBenefitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.scanBenefitTitle = (android.widget.TextView) bindings[3];
    this.scanBenefitSubTitle = (android.widget.TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    return false;
  }

  @Override
  public void setScanBenefits(@Nullable com.tortarex.main.tortarex.radiology.models.ScanBenefitsModel scanBenefits) {
    // The field is written before the dirty bit is set, so a rebind started because of that bit
    // reads the new model.
    this.mScanBenefits = scanBenefits;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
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
      // Copies and clears the flags under the lock. A setter running during the binding pass
      // therefore sets a fresh bit and gets its own rebind rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int scanBenefitsImage = 0;
    java.lang.String scanBenefitsTitle = null;
    java.lang.String scanBenefitsSubTitle = null;
    com.tortarex.main.tortarex.radiology.models.ScanBenefitsModel scanBenefits = this.mScanBenefits;

    // 0x3 matches the scanBenefits bit or the full-rebind bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null model, image id 0 and null title and subtitle are still passed to the
      // adapters, so the views are overwritten rather than left showing an earlier model.
      if (scanBenefits != null) {
        scanBenefitsImage = scanBenefits.getImage();
        scanBenefitsTitle = scanBenefits.getTitle();
        scanBenefitsSubTitle = scanBenefits.getSubTitle();
      }
      // These writes run whenever either bit is set. For example, after only invalidateAll the
      // flags are 0x2, and 0x2 & 0x3 is nonzero, so all three views are set.
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setImageResourceId(this.icon, scanBenefitsImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanBenefitTitle, scanBenefitsTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanBenefitSubTitle, scanBenefitsSubTitle);
    }
  }
}
