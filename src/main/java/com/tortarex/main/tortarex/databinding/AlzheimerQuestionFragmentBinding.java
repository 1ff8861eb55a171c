/*
 * Wraps the alzhemier_question_fragment layout, exposing a RecyclerView and a TextView, and is
 * built through either inflate overload with the layout left unattached to any parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class AlzheimerQuestionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView questionList;

  @NonNull
  public final TextView emptyText;

  protected AlzheimerQuestionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView questionList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionList = questionList;
    this.emptyText = emptyText;
  }

  @NonNull
  public static AlzheimerQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzheimerQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent nothing is attached here, so a caller such as a fragment's onCreateView
    // must return or add binding.getRoot() itself.
    return ViewDataBinding.<AlzheimerQuestionFragmentBinding>inflateInternal(inflater, R.layout.alzhemier_question_fragment, null, false, component);
  }
}
