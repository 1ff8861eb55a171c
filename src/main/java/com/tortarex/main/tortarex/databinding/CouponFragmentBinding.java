/*
 * Abstract data binding base for the fragment_coupon layout, exposing a ProgressBar and a
 * RecyclerView; its factories inflate the layout and return the concrete binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class CouponFragmentBinding extends ViewDataBinding {

   public final ProgressBar progressBar;
   public final RecyclerView couponList;

   protected CouponFragmentBinding(Object component, View root, int dataBindingIndex, ProgressBar progressBar, RecyclerView couponList) {
      super(component, root, dataBindingIndex);
      this.progressBar = progressBar;
      this.couponList = couponList;
   }

   /**
    * Takes a parent and an attach flag, as a fragment's onCreateView receives them, and uses the
    * default component.
    */
   public static CouponFragmentBinding inflate(LayoutInflater inflater, ViewGroup rootContainer, boolean attached) {
      return inflateWithComponent(inflater, rootContainer, attached, DataBindingUtil.getDefaultComponent());
   }

   public static CouponFragmentBinding inflateWithComponent(LayoutInflater inflater, ViewGroup rootContainer, boolean attached, Object component) {
      // Passing the container lets the root's layout params be resolved against it; with attached
      // true, the root is also added to it at once.
      return (CouponFragmentBinding) ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.fragment_coupon, rootContainer, attached, component);
   }
}
