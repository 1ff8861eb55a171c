package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout fragment_my_policy under the name its screen code uses; its views are those of RecyclerProgressBinding3. */
public abstract class FragmentMyPolicyBinding extends RecyclerProgressBinding3 {
  protected FragmentMyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView listRecycler, android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount, titleText, listRecycler, progressBar);
  }
}
