/*
 * Holds the views of the pre-evaluation questions screen: a toolbar, a title text and one action
 * button inside a coordinator layout. Callers inflate it with one of the two factory methods and
 * read the public fields. There are no bound variables, so nothing needs to be set before use.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ActivityPreEvaluationQuestionsBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final Toolbar toolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView titleText;

  protected ActivityPreEvaluationQuestionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton actionButton, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }

  public static ActivityPreEvaluationQuestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPreEvaluationQuestionsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Parent is null and attach is false, so the caller places the root itself, for example
    // through setContentView.
    return (ActivityPreEvaluationQuestionsBinding)inflateInternal(inflater, R.layout.activity_pre_evaluation_questions, null, false, bindingComponent);
  }
}
