package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout toolbar_textview_new under the name its screen code uses; its views are those of ToolbarTextviewNewBinding. */
public abstract class TitleTextBinding2 extends ToolbarTextviewNewBinding {
  protected TitleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount, titleText);
  }
}
