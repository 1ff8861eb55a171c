/*
 * Binds the activity_question_alzhemier layout by holding nine views as final fields: a
 * coordinator, a toolbar, a progress indicator, a view pager, two texts, two buttons and a
 * container. It declares no variables, so nothing here sets adapters, listeners or text. Instances
 * come from inflate, which supplies the default component and goes through inflateWithComponent to
 * ViewDataBinding.inflateInternal with no parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tortarex.main.tortarex.R;

public abstract class QuestionAlzheimerBinding extends ViewDataBinding {

  @NonNull public final LinearLayout container;

  @NonNull public final MaterialButton primaryButton;

  @NonNull public final LinearProgressIndicator progressIndicator;

  @NonNull public final TextView titleText;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final Toolbar toolbar;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final TextView subtitleText;

  @NonNull public final MaterialButton secondaryButton;

  /**
   * The parameter order differs from the field order (secondaryButton is third), so a subclass
   * must follow the parameter list exactly.
   */
  protected QuestionAlzheimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialButton primaryButton, MaterialButton secondaryButton,
      LinearProgressIndicator progressIndicator, TextView titleText, ViewPager2 viewPager,
      Toolbar toolbar, CoordinatorLayout coordinator, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static QuestionAlzheimerBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null; it is passed through unchanged.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestionAlzheimerBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached and the caller has to place it.
    return ((QuestionAlzheimerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_question_alzhemier, null, false, component));
  }
}
