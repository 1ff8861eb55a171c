/*
 * Holds the views of the free text screen and creates them from the activity_free_text layout: app
 * bar, toolbar, scroll view, card, image, fragment container and two text inputs. The inflate
 * methods pass the layout to the data binding library, which builds the view tree and returns the
 * concrete binding cast to this type. The view fields are set once in the constructor and never
 * change.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class ActivityFreeTextBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final FragmentContainerView fragmentContainer;

  public final CoordinatorLayout coordinatorLayout;

  public final NestedScrollView scrollView;

  public final MaterialCardView card;

  public final EditText freeTextInput;

  public final Toolbar toolbar;

  public final android.widget.EditText searchView;

  protected ActivityFreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, FragmentContainerView fragmentContainer,
      CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, MaterialCardView card,
      EditText freeTextInput, Toolbar toolbar, android.widget.EditText searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.fragmentContainer = fragmentContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.card = card;
    this.freeTextInput = freeTextInput;
    this.toolbar = toolbar;
    this.searchView = searchView;
  }

  public static ActivityFreeTextBinding inflate(LayoutInflater inflater) {
    // Uses the library's default binding component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFreeTextBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; the caller places the returned root itself.
    return (ActivityFreeTextBinding)inflateInternal(inflater, R.layout.activity_free_text, null, false, bindingComponent);
  }
}
