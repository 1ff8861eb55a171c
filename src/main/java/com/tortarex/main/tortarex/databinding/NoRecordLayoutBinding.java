package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout no_recorde_layout under the name its screen code uses; its views are those of ConstraintImageLabelBinding. */
public abstract class NoRecordLayoutBinding extends ConstraintImageLabelBinding {
  protected NoRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView iconView, android.widget.TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount, rootLayout, iconView, labelText);
  }
}
