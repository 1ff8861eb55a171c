/*
 * Gives the health-insight screen typed references to its collapsing app bar, toolbar, coordinator
 * root, two images, a city label and a fragment container. A subclass passes all eight views into
 * the protected constructor, which stores each once in a final field. The class holds no bindable
 * variable and defines no inflate method, so every instance is one of its concrete subclasses.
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

/** Base binding of layout activity_health_insight: one public field per view the screen code uses. */
public abstract class ActivityHealthInsightBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout2;

  /**
   * cityImage and imageView4 are both ImageViews. cityImage pairs by name with cityText, while
   * imageView4 is a separate view.
   */
  @NonNull
  public final android.widget.ImageView cityImage;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainerView7;

  @NonNull
  public final android.widget.TextView cityText;

  @NonNull
  public final android.widget.ImageView imageView4;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /**
   * The parameter order must match the subclass's call, because the two ImageView parameters can
   * be exchanged without a compile error.
   */
  protected ActivityHealthInsightBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout2, android.widget.ImageView cityImage, androidx.fragment.app.FragmentContainerView fragmentContainerView7, android.widget.TextView cityText, android.widget.ImageView imageView4, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout2 = collapsingToolbarLayout2;
    this.cityImage = cityImage;
    this.fragmentContainerView7 = fragmentContainerView7;
    this.cityText = cityText;
    this.imageView4 = imageView4;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

}
