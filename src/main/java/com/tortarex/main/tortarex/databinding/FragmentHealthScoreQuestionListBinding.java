/*
 * Wraps an already-inflated health score question list view rather than inflating one. bind hands
 * the view and the layout id to ViewDataBinding.bind and casts the result. The binding exposes
 * three buttons, a question RecyclerView, a progress bar and two texts, all as final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class FragmentHealthScoreQuestionListBinding extends ViewDataBinding {

 @NonNull public final MaterialButton firstButton;
 @NonNull public final MaterialButton secondButton;
 @NonNull public final MaterialButton thirdButton;
 @NonNull public final RecyclerView questionList;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final TextView titleText;
 @NonNull public final TextView footerText;
  /**
   * The three MaterialButton parameters are told apart only by position, so reordering them at a
   * call site compiles but swaps the buttons.
   */
  protected FragmentHealthScoreQuestionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, RecyclerView questionList, ProgressBar progressBar,
      TextView titleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.questionList = questionList;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.footerText = footerText;
  }
 public static FragmentHealthScoreQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
 public static FragmentHealthScoreQuestionListBinding bind(@NonNull View view,
     @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding returned for this view is of another
    // class. The view must therefore come from the layout named here.
    return (FragmentHealthScoreQuestionListBinding)bind(bindingComponent, view, R.layout.fragment_healthscoreque_list);
  }
}
