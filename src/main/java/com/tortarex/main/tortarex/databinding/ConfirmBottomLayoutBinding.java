package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Has no inflate method, so instances come only from a subclass. It holds the action button, two
 * side layouts and three texts.
 */
public abstract class ConfirmBottomLayoutBinding extends ViewDataBinding {

   public final MaterialButton actionButton;
   public final LinearLayout leftLayout;
   public final LinearLayout rightLayout;
   public final TextView titleText;
   public final TextView messageText;
   public final TextView footerText;

   /**
    * The three TextViews are assigned purely by position.
    */
   protected ConfirmBottomLayoutBinding(Object component, View root, int dataBindingIndex, MaterialButton actionButton, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText, TextView messageText, TextView footerText) {
      super(component, root, dataBindingIndex);
      this.actionButton = actionButton;
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.titleText = titleText;
      this.messageText = messageText;
      this.footerText = footerText;
   }
}
