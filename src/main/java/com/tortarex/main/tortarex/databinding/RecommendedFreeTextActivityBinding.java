/*
 * Binding for an activity layout. It exposes an AppBarLayout, a Toolbar, a CoordinatorLayout, a
 * MaterialCardView, an ImageView, a FragmentContainerView and two EditText-typed fields. The
 * constructor stores each view, including searchView as a field of its own. Two inflate helpers
 * route through ViewDataBinding.inflateInternal with either the default or a supplied binding
 * component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class RecommendedFreeTextActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Fragments placed here are managed by a FragmentManager transaction against this view's id. The
   * field gives direct access to the container view itself.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Toolbar toolbar;
  /**
   * searchView and inputText are both EditText-typed. Their constructor positions matter:
   * inputText comes fifth among the views and searchView comes last.
   */
  public final android.widget.EditText searchView;

  /**
   * The constructor stores eight views, with searchView last. Reordering the EditText parameters
   * would swap the two input fields without any compile error.
   */
  protected RecommendedFreeTextActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView imageView,
      FragmentContainerView fragmentContainer, CoordinatorLayout coordinatorLayout,
      EditText inputText, MaterialCardView cardView, Toolbar toolbar, android.widget.EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.fragmentContainer = fragmentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.inputText = inputText;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.searchView = searchView;
  }

  @NonNull
  public static RecommendedFreeTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() to inflateWithComponent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendedFreeTextActivityBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToParent false return an unattached root. The activity must install it
    // itself, for example with setContentView(getRoot()).
    return (RecommendedFreeTextActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_recommended_free_text, null, false, component);
  }
}
