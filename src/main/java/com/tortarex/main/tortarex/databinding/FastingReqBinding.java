package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout fasting_req under the name its screen code uses; its views are those of TitledLinearBinding. */
public abstract class FastingReqBinding extends TitledLinearBinding {
  protected FastingReqBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount, container, titleText);
  }
}
