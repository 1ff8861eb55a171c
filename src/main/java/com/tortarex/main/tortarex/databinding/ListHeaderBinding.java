/*
 * Holds typed references to a list sheet's views: header, subtitle, status and count texts, a
 * close button, two recycler lists, a submit button and the content and footer layouts. All are
 * final and assigned once in the protected constructor, and the class declares no binding
 * variables, so values are set on the views directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  /**
   * The base class receives the component, root and local field count first, then each view is
   * stored unchanged.
   */
  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, LinearLayout contentLayout, TextView subtitleText,
      ImageButton closeButton, RecyclerView listView, MaterialButton submitButton,
      LinearLayout footerLayout, RecyclerView secondaryList, TextView statusText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.listView = listView;
    this.submitButton = submitButton;
    this.footerLayout = footerLayout;
    this.secondaryList = secondaryList;
    this.statusText = statusText;
    this.countText = countText;
  }
}
