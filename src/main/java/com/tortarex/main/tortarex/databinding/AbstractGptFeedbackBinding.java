/*
 * An abstract data binding holding one final reference per named view of a feedback sheet layout.
 * It has a content area, a disclaimer, a loading bar and a pair of positive and negative buttons.
 * A concrete subclass hands the views to the constructor, which stores each view once.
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

/** Base binding of layout fragment_parameter_bottom_sheet: one public field per view the screen code uses. */
public abstract class AbstractGptFeedbackBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so
   * hiding contentGroup hides the whole content area at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group contentGroup;

  @NonNull
  public final android.widget.ImageButton disclaimerView;

  @NonNull
  public final android.widget.TextView disclaimerText;

  @NonNull
  public final android.widget.TextView htmlContent;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  /**
   * A TextView, not a Group, despite its name. Setting its visibility affects only this one text
   * view.
   */
  @NonNull
  public final android.widget.TextView htmlGroup;

  @NonNull
  public final android.widget.TextView gptTxt;

  @NonNull
  public final android.widget.TextView helpful;

  @NonNull
  public final com.google.android.material.button.MaterialButton negativeButton;

  /**
   * A second Group, covering the feedback buttons. It can be shown or hidden separately from
   * contentGroup.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group likeGroup;

  /**
   * lineView and lineView1 are two separate divider views.
   */
  @NonNull
  public final android.view.View lineView;

  @NonNull
  public final android.view.View lineView1;

  /**
   * A ProgressBar. Screen code typically shows it while the content loads, but the binding only
   * holds it.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.google.android.material.button.MaterialButton positiveButton;

  protected AbstractGptFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group contentGroup, android.widget.ImageButton disclaimerView, android.widget.TextView disclaimerText, android.widget.TextView htmlContent, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView htmlGroup, android.widget.TextView gptTxt, android.widget.TextView helpful, com.google.android.material.button.MaterialButton negativeButton, androidx.constraintlayout.widget.Group likeGroup, android.view.View lineView, android.view.View lineView1, android.widget.ProgressBar progressBar, android.widget.TextView title, com.google.android.material.button.MaterialButton positiveButton) {
    // ViewDataBinding is set up with the root view before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.disclaimerView = disclaimerView;
    this.disclaimerText = disclaimerText;
    this.htmlContent = htmlContent;
    this.closeButton = closeButton;
    this.htmlGroup = htmlGroup;
    this.gptTxt = gptTxt;
    this.helpful = helpful;
    this.negativeButton = negativeButton;
    this.likeGroup = likeGroup;
    this.lineView = lineView;
    this.lineView1 = lineView1;
    this.progressBar = progressBar;
    this.title = title;
    this.positiveButton = positiveButton;
  }

}
