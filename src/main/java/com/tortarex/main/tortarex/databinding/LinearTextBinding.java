/*
 * Abstract data binding base holding a LinearLayout and a TextView as final fields, assigned once
 * by the constructor that the concrete subclass calls.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {

   public final LinearLayout container;
   public final TextView labelText;

   protected LinearTextBinding(Object component, View root, int dataBindingIndex, LinearLayout container, TextView labelText) {
      super(component, root, dataBindingIndex);
      this.container = container;
      this.labelText = labelText;
   }
}
