/*
 * Renders one blood-request row. setRequest stores the request and marks it dirty. The next
 * executeBindings casts the request to DonorRequestList and copies its group, name, city, date,
 * reason and urgency into the row's views. Only the two buttons are looked up by id; the seven
 * text views are held privately here. Dirty bits are changed under the object's lock, so a setter
 * called while a pass is pending is still picked up.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout row_my_blood_request: finds its views by id and hands them to BloodRequestItemBaseBinding. */
public class BloodRequestItemBinding2 extends BloodRequestItemBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The buttons take slots 8 and 9, after the seven text views, so the slot count passed below
    // is 10.
    sViewsWithIds.put(R.id.actionButton, 8);
    sViewsWithIds.put(R.id.callButton, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /** The request's texts and urgent label (slots 1 to 7), found by tag and filled from the request. */
  private final android.widget.TextView bloodGroupTxt, labelText, bloodRequiredTxt, nameTxt, cityTxt, requestDateTimeTxt, reasonTxt;

  private long mDirtyFlags = -1;

  public BloodRequestItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BloodRequestItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.bloodGroupTxt = (android.widget.TextView) bindings[1];
    this.bloodGroupTxt.setTag(null);
    this.labelText = (android.widget.TextView) bindings[2];
    this.labelText.setTag(null);
    this.bloodRequiredTxt = (android.widget.TextView) bindings[3];
    this.bloodRequiredTxt.setTag(null);
    this.nameTxt = (android.widget.TextView) bindings[4];
    this.nameTxt.setTag(null);
    this.cityTxt = (android.widget.TextView) bindings[5];
    this.cityTxt.setTag(null);
    this.requestDateTimeTxt = (android.widget.TextView) bindings[6];
    this.requestDateTimeTxt.setTag(null);
    this.reasonTxt = (android.widget.TextView) bindings[7];
    this.reasonTxt.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the all-views bit. It differs from setRequest's 0x1, and executeBindings tests 0x3,
      // so either bit refreshes the texts.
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
    // Returns false for every id; the request reaches this binding only through setRequest.
    return false;
  }

  @Override
  public void setRequest(@Nullable java.lang.Object request) {
    // The field is written before the flag is set and the rebind is requested, so the scheduled
    // pass reads the new request.
    this.mRequest = request;
    synchronized (this) {
      // OR keeps any bit that is already pending, such as 0x2 from invalidateAll.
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
      // Copies and clears the flags under the lock. A setRequest that arrives during this pass
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A non-null request of any other type throws ClassCastException here. A null request leaves
    // every local below at its default.
    com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList request =
        (com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList) mRequest;
    java.lang.String requestBloodGroupName = null;
    java.lang.String requestName = null;
    java.lang.String requestCityName = null;
    java.lang.String requestRequestDateTime = null;
    java.lang.String requestReason = null;
    boolean requestUrgentEqualsUrgent = false;

    // True when either the request bit 0x1 or the all-views bit 0x2 is set.
    if ((dirtyFlags & 0x3L) != 0) {
      if (request != null) {
        requestBloodGroupName = request.getBlood_group_name();
        requestName = request.getName();
        requestCityName = request.getCity_name();
        requestRequestDateTime = request.getRequest_date_time();
        requestReason = request.getReason();
        // Only "1", in any letter case, shows the urgent label.
        requestUrgentEqualsUrgent = request.getUrgent() != null && request.getUrgent().equalsIgnoreCase("1");
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodGroupTxt, requestBloodGroupName);
      // GONE removes the label from the layout as well as hiding it. For example, urgent "1" shows
      // the label, while "0" or null collapses it.
      this.labelText.setVisibility(requestUrgentEqualsUrgent ? android.view.View.VISIBLE : android.view.View.GONE);
      // Builds the headline from the group name; for example, "O+" gives "O+ blood required".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bloodRequiredTxt, (requestBloodGroupName) + (" blood required"));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTxt, requestName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTxt, requestCityName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requestDateTimeTxt, requestRequestDateTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonTxt, requestReason);
    }
  }
}
