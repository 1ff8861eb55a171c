/*
 * Concrete binding for a layout whose root, slot 0, is a MaterialCardView: an id table maps seven
 * views to slots, mapBindings fills a 12-slot array from the tree, and the constructor passes the
 * cast views to SwipeAlzheimerFragmentBinding. No data is bound; mDirtyFlags only tracks a pending
 * rebind between invalidateAll and executeBindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class HearTestVideoBinding extends SwipeAlzheimerFragmentBinding {

   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private long mDirtyFlags;

   // Binding slots of the views that carry ids
   static {
      // Slots 1 to 7 follow this table, e.g. R.id.video_view at slot 7 is cast to VideoView.
      SparseIntArray var0 = new SparseIntArray();
      sViewsWithIds = var0;
      var0.put(R.id.txt_layout, 1);
      var0.put(R.id.hear_title, 2);
      var0.put(R.id.hear_sub_subtitle, 3);
      var0.put(R.id.start_test, 4);
      var0.put(R.id.video_image_view, 5);
      var0.put(R.id.image_view, 6);
      var0.put(R.id.video_view, 7);
   }

   public HearTestVideoBinding(DataBindingComponent component, View root) {
      // Builds the slot array once from root and hands it to the private constructor.
      this(component, root, mapBindings(component, root, 12, sIncludes, sViewsWithIds));
   }

   private HearTestVideoBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (MaterialCardView)bindings[0], (TextView)bindings[3], (TextView)bindings[2], (ImageView)bindings[6], (MaterialButton)bindings[4], (LinearLayout)bindings[1], (FrameLayout)bindings[5], (VideoView)bindings[7], (VideoView)bindings[7], (TextView)bindings[4], (ImageView)bindings[6], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      // videoCard is an inherited field, so it is read only after the super call has run.
      this.videoCard.setTag((Object)null);
      // Stores this binding on root for DataBindingUtil.getBinding.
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
