/*
 * Abstract data binding base for the activity_refer_earn layout: eight final view fields, two of
 * them FragmentContainerViews, filled in one constructor pass, plus static factories that inflate
 * the layout and return the concrete binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ReferEarnBinding extends ViewDataBinding {

   public final TextView titleText;
   /**
    * A FragmentContainerView only hosts fragments; the fragment inside is reached through a
    * FragmentManager, not through this field.
    */
   public final FragmentContainerView firstFragment;
   public final FragmentContainerView secondFragment;
   public final MaterialButton shareButton;
   public final TextView descriptionText;
   public final Toolbar toolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final TextView footerText;

   protected ReferEarnBinding(Object component, View root, int dataBindingIndex, TextView titleText, FragmentContainerView firstFragment, FragmentContainerView secondFragment, MaterialButton shareButton, TextView descriptionText, Toolbar toolbar, CoordinatorLayout coordinatorLayout, TextView footerText) {
      super(component, root, dataBindingIndex);
      this.titleText = titleText;
      this.firstFragment = firstFragment;
      this.secondFragment = secondFragment;
      this.shareButton = shareButton;
      this.descriptionText = descriptionText;
      this.toolbar = toolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.footerText = footerText;
   }

   /**
    * Uses the default component, which is null unless one was registered.
    */
   public static ReferEarnBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Inflates with no parent and without attaching, so the caller attaches getRoot(), for example
    * with setContentView.
    */
   public static ReferEarnBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      return (ReferEarnBinding) ViewDataBinding.<ReferEarnBinding>inflateInternal(inflater, R.layout.activity_refer_earn, null, false, component);
   }
}
