/*
 * Concrete binding for a layout with a LinearLayout root: a static table maps view ids to slots,
 * mapBindings fills a slot array from the inflated tree, and the constructor hands the cast views
 * to UseEcashBinding. A single dirty flag tracks only whether a rebind is pending, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class CheckoutWalletBinding extends UseEcashBinding {

   /**
    * Null tells mapBindings there are no included layouts to bind.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   /**
    * Zero means nothing is pending; any other value, including the -1 set first in the
    * constructor, makes hasPendingBindings return true.
    */
   private long mDirtyFlags;
   private final LinearLayout rootLayout;

   // Binding slots of the views that carry ids
   static {
      // Each id maps to its slot in the bindings array, e.g. R.id.check_ecash goes to slot 4,
      // which the constructor casts to CheckBox; slot 0 holds the root, which mapBindings finds by
      // its layout tag.
      SparseIntArray var0 = new SparseIntArray();
      sViewsWithIds = var0;
      var0.put(R.id.promo_layout, 1);
      var0.put(R.id.hcash_info, 2);
      var0.put(R.id.ecash_applied_amount, 3);
      var0.put(R.id.check_ecash, 4);
      var0.put(R.id.eash_balance_title, 5);
      var0.put(R.id.speciality_consultation, 6);
      var0.put(R.id.ecash_donation_message, 7);
      var0.put(R.id.ecash_not_applicable_on_coupon, 8);
      var0.put(R.id.wallet_layout, 9);
      var0.put(R.id.wallet_info, 10);
      var0.put(R.id.wallet_balance, 11);
      var0.put(R.id.wallet_used_layout, 12);
      var0.put(R.id.wallet_applied_amount, 13);
      var0.put(R.id.id_wallet_maximum_applied_amount_msg, 14);
      var0.put(R.id.donation_layout, 15);
      var0.put(R.id.donation_info_layout, 16);
      var0.put(R.id.add_remove_donation, 17);
      var0.put(R.id.donation_amount, 18);
   }

   public CheckoutWalletBinding(DataBindingComponent component, View root) {
      // mapBindings walks root once and returns an array of 21 slots, filling each one whose view
      // it finds.
      this(component, root, mapBindings(component, root, 21, sIncludes, sViewsWithIds));
   }

   private CheckoutWalletBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (TextView)bindings[17], (CheckBox)bindings[4], (TextView)bindings[18], (LinearLayout)bindings[16], (LinearLayout)bindings[15], (TextView)bindings[5], (TextView)bindings[3], (TextView)bindings[7], (TextView)bindings[8], (ImageView)bindings[2], (TextView)bindings[14], (LinearLayout)bindings[1], (MaterialCardView)bindings[6], (TextView)bindings[13], (TextView)bindings[11], (ImageView)bindings[10], (LinearLayout)bindings[9], (LinearLayout)bindings[12], (android.widget.ProgressBar) bindings[19], (android.widget.CheckBox) bindings[20]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // Clears the layout marker tag that mapBindings used to find the root.
      this.rootLayout.setTag((Object)null);
      // Stores this binding on root so DataBindingUtil.getBinding(root) can return it later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      return true;
   }
}
