/*
 * Abstract data binding base holding five views as final fields set by its constructor: an
 * ImageButton, a MaterialButton, a TextView, a RecyclerView and a NestedScrollView.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ScrollListBinding extends ViewDataBinding {

   public final ImageButton backButton;
   public final MaterialButton actionButton;
   public final TextView titleText;
   public final RecyclerView itemsList;
   public final NestedScrollView scrollView;

   /**
    * Has no inflate factory; the concrete subclass supplies these views, and its call must match
    * the order given here.
    */
   protected ScrollListBinding(Object component, View root, int dataBindingIndex, ImageButton backButton, MaterialButton actionButton, TextView titleText, RecyclerView itemsList, NestedScrollView scrollView) {
      super(component, root, dataBindingIndex);
      this.backButton = backButton;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.itemsList = itemsList;
      this.scrollView = scrollView;
   }
}
