package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout live_report_payment_layout under the name its screen code uses; its views are those of ButtonBarBinding. */
public abstract class LiveReportPaymentLayoutBinding extends ButtonBarBinding {
  protected LiveReportPaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View button, android.widget.LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount, button, container);
  }
}
