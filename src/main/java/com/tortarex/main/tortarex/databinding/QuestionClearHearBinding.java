/*
 * Abstract binding for activity_question_clear_hear with final references to a LinearLayout, two
 * Material buttons, a linear progress indicator, title and subtitle texts, a ViewPager2, a Toolbar
 * and a CoordinatorLayout. The one-argument inflate supplies the default binding component and
 * calls the two-argument one, which inflates the layout with no parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tortarex.main.tortarex.R;

public abstract class QuestionClearHearBinding extends ViewDataBinding {
    /**
     * getRoot() returns the _root view given to the parent constructor, which is tracked apart
     * from this field.
     */
    public final LinearLayout root;
  public final com.google.android.material.button.MaterialButton primaryButton;
  public final com.google.android.material.button.MaterialButton secondaryButton;
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator;
  public final TextView titleText;
  /**
   * ViewPager2 shows no pages until an adapter, such as a FragmentStateAdapter, is set on it.
   */
  public final ViewPager2 pager;
  public final Toolbar toolbar;
  public final CoordinatorLayout coordinator;
  public final TextView subtitleText;

  protected QuestionClearHearBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout root
    , com.google.android.material.button.MaterialButton primaryButton
    , com.google.android.material.button.MaterialButton secondaryButton
    , com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator
    , TextView titleText
    , ViewPager2 pager
    , Toolbar toolbar
    , CoordinatorLayout coordinator
    , TextView subtitleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.pager = pager;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.subtitleText = subtitleText;
  }

  public static QuestionClearHearBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

  public static QuestionClearHearBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns an unattached root, which an activity can
        // pass to setContentView through getRoot().
        return (QuestionClearHearBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_clear_hear, null, false, bindingComponent);
  }
}
