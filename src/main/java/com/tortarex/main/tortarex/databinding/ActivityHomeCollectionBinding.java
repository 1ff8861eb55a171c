package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout activity_home_collection under the name its screen code uses; its views are those of ToolbarContainerBase. */
public abstract class ActivityHomeCollectionBinding extends ToolbarContainerBase {
  protected ActivityHomeCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount, container, toolbar, coordinatorLayout);
  }
}
