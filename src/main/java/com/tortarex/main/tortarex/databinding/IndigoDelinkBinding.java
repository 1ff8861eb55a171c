/*
 * Connects the views of the fragment_indigo layout to typed public fields and runs a rebind cycle
 * that has no bound expressions. The public constructor has mapBindings walk the inflated tree
 * into a 17-slot array. sViewsWithIds places each id-bearing view in slots 1 to 16, and the
 * private constructor casts every slot to its field. mDirtyFlags is the only mutable state.
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the binding's own lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_indigo; the screen code uses this class by name, so it holds its views itself. */
public class IndigoDelinkBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each slot number must match the index the private constructor reads. For example, the view
    // with id tvFaq lands in slot 10 and is cast to TextView, so a view of another class there
    // throws ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgIndigo, 1);
    sViewsWithIds.put(R.id.btnLinkIndigo, 2);
    sViewsWithIds.put(R.id.delinkLayout, 3);
    sViewsWithIds.put(R.id.delinkMemberLayout, 4);
    sViewsWithIds.put(R.id.indigoEId, 5);
    sViewsWithIds.put(R.id.indigoMemberId, 6);
    sViewsWithIds.put(R.id.ivBack, 7);
    sViewsWithIds.put(R.id.tvBenefit, 8);
    sViewsWithIds.put(R.id.tvDeLinkIndigo, 9);
    sViewsWithIds.put(R.id.tvFaq, 10);
    sViewsWithIds.put(R.id.tvLinkIndigo, 11);
    sViewsWithIds.put(R.id.tvLinkSuccess, 12);
    sViewsWithIds.put(R.id.tvMemberId, 13);
    sViewsWithIds.put(R.id.tvMsg, 14);
    sViewsWithIds.put(R.id.tvMsgStatus, 15);
    sViewsWithIds.put(R.id.tvStatus, 16);
  }

  @NonNull
  public final android.widget.ImageView bgIndigo;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnLinkIndigo;

  @NonNull
  public final android.widget.LinearLayout delinkLayout;

  @NonNull
  public final android.widget.LinearLayout delinkMemberLayout;

  @NonNull
  public final android.widget.EditText indigoEId;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout indigoMemberId;

  @NonNull
  public final android.view.View ivBack;

  @NonNull
  public final android.widget.TextView tvBenefit;

  @NonNull
  public final android.widget.TextView tvDeLinkIndigo;

  @NonNull
  public final android.widget.TextView tvFaq;

  @NonNull
  public final android.widget.TextView tvLinkIndigo;

  @NonNull
  public final android.widget.TextView tvLinkSuccess;

  @NonNull
  public final android.widget.TextView tvMemberId;

  @NonNull
  public final com.google.android.material.card.MaterialCardView tvMsg;

  @NonNull
  public final com.google.android.material.card.MaterialCardView tvMsgStatus;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Root LinearLayout, read from slot 0, which no id in sViewsWithIds claims.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll lowers it to 0x1 before the binding
   * is returned, so a new binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public IndigoDelinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the slot count: the root plus the 16 mapped ids. The null argument means no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private IndigoDelinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so onFieldChange has nothing to observe.
    super(bindingComponent, root, 0);
    this.bgIndigo = (android.widget.ImageView) bindings[1];
    this.btnLinkIndigo = (com.google.android.material.button.MaterialButton) bindings[2];
    this.delinkLayout = (android.widget.LinearLayout) bindings[3];
    this.delinkMemberLayout = (android.widget.LinearLayout) bindings[4];
    this.indigoEId = (android.widget.EditText) bindings[5];
    this.indigoMemberId = (com.google.android.material.textfield.TextInputLayout) bindings[6];
    this.ivBack = (android.view.View) bindings[7];
    this.tvBenefit = (android.widget.TextView) bindings[8];
    this.tvDeLinkIndigo = (android.widget.TextView) bindings[9];
    this.tvFaq = (android.widget.TextView) bindings[10];
    this.tvLinkIndigo = (android.widget.TextView) bindings[11];
    this.tvLinkSuccess = (android.widget.TextView) bindings[12];
    this.tvMemberId = (android.widget.TextView) bindings[13];
    this.tvMsg = (com.google.android.material.card.MaterialCardView) bindings[14];
    this.tvMsgStatus = (com.google.android.material.card.MaterialCardView) bindings[15];
    this.tvStatus = (android.widget.TextView) bindings[16];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then attaches this binding to the
    // root so the binding can be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every final field is assigned, because it schedules the first rebind.
    invalidateAll();
  }

  @NonNull
  public static IndigoDelinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<IndigoDelinkBinding>inflateInternal(inflater, R.layout.fragment_indigo, null, false, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, since 0x1 is the single full-rebind bit.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or any invalidateAll until executeBindings next runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to write into the views, so clearing the flag is the whole rebind and
      // makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
}
