/*
 * Holds the progress bar and question list of the pre-evaluation questions screen and creates it
 * from its layout. Unlike the no-parent inflate methods elsewhere, both methods here take a parent
 * and an attach flag and pass them through, so the root can gain layout parameters from its
 * container.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentPreEvaluationQuestionsBinding extends ViewDataBinding {

  // views
  public final android.widget.ProgressBar progressBar;
  public final androidx.recyclerview.widget.RecyclerView questionList;

  // methods
  protected FragmentPreEvaluationQuestionsBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.ProgressBar progressBar,
    androidx.recyclerview.widget.RecyclerView questionList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.questionList = questionList;
  }

  /**
   * Passes the parent and flag through and uses DataBindingUtil's default component.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentPreEvaluationQuestionsBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable android.view.ViewGroup parent,
    boolean attachToParent
  ) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentPreEvaluationQuestionsBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable android.view.ViewGroup parent,
    boolean attachToParent,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // With a non-null parent and attachToParent false, the parent is used only to build the root's
    // layout parameters; with true, the root is added to the parent as well.
    return (FragmentPreEvaluationQuestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pre_evaluation_questions, parent, attachToParent, component);
  }
}
