/*
 * Concrete binding for a layout with a ConstraintLayout root: a static id table names four slots,
 * mapBindings fills them from the view tree, and the constructor passes those views to
 * ImageButtonToolbarBinding. No data is bound; mDirtyFlags only records whether a rebind is
 * pending between invalidateAll and executeBindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class ContactWhatsappBinding extends ImageButtonToolbarBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;
   private final ConstraintLayout rootLayout6;

   // Binding slots of the views that carry ids
   static {
      // Slot numbers must match the casts in the constructor, e.g. R.id.whatsapp_btn at slot 3
      // arrives as an ImageButton; slot 0 is kept for the root.
      SparseIntArray var0 = new SparseIntArray();
      sViewsWithIds = var0;
      var0.put(R.id.tvContactNumber, 1);
      var0.put(R.id.linearLayout26, 2);
      var0.put(R.id.whatsapp_btn, 3);
      var0.put(R.id.message, 4);
   }

   public ContactWhatsappBinding(DataBindingComponent component, View root) {
      // The array has 5 slots: the root in slot 0 and the four id-mapped views in slots 1 to 4.
      this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
   }

   private ContactWhatsappBinding(DataBindingComponent component, View root, Object[] bindings) {
      // Each cast must agree with the view type in the inflated layout, or construction fails with
      // ClassCastException.
      super(component, root, 0, (LinearLayout)bindings[2], (ImageButton)bindings[4], (TextView)bindings[1], (ImageButton)bindings[3]);
      this.mDirtyFlags = -1L;
      this.rootLayout6 = (ConstraintLayout)bindings[0];
      this.rootLayout6.setTag((Object)null);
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
