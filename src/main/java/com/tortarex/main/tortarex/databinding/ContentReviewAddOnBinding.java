package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout content_review_add_on under the name its screen code uses; its views are those of FrameContainerBinding. */
public abstract class ContentReviewAddOnBinding extends FrameContainerBinding {
  protected ContentReviewAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount, frameContainer);
  }
}
