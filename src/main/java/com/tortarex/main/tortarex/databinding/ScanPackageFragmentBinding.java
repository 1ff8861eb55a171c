/*
 * Base binding for layout fragment_scan_package, holding four public view fields that are set once
 * in the constructor. Both inflate overloads end in inflateInternal with no parent and
 * attachToParent set to false, so the caller must add the returned root view to a container
 * itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout fragment_scan_package: one public field per view the screen code uses. */
public abstract class ScanPackageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.LinearLayout listContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleText;

  protected ScanPackageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout headerLayout, android.widget.LinearLayout listContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }


  @NonNull
  public static ScanPackageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent. The two-argument form lets a caller pass a
    // different component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanPackageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The data binding library chooses the concrete class of the result for
    // R.layout.fragment_scan_package; this method only fixes the layout id and the absent parent.
    return ViewDataBinding.<ScanPackageFragmentBinding>inflateInternal(inflater, R.layout.fragment_scan_package, null, false, component);
  }
}
