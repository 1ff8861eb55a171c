/*
 * Holds the views of a row with an icon and a LinearLayout on each side, a centre LinearLayout,
 * four text views and a separator. It offers only the constructor, with no inflate method and no
 * bound variable, so it cannot create or fill rows by itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView secondText;

  /**
   * Ten views come in a fixed order. Each side passes its icon before its layout, firstText
   * follows centerLayout, and the other three texts follow rightLayout. Mixing up two TextView
   * arguments compiles fine but swaps which text each field points to.
   */
  protected IconRowBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView leftIcon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout centerLayout, @NonNull TextView firstText,
      @NonNull ImageView rightIcon, @NonNull LinearLayout rightLayout,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLayout = centerLayout;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.leftLayout = leftLayout;
    this.leftIcon = leftIcon;
    this.separator = separator;
    this.thirdText = thirdText;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.secondText = secondText;
  }
}
