/*
 * Holds the thank-you screen's views for subclasses that locate them: a rating bar, a feedback
 * input inside its outlined layout, a submit button and four texts. The constructor stores each
 * view it receives in a final field. It also copies the button and the feedback input into the
 * second pair of fields the screen code reads.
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

/** Base binding of layout content_video_call_thankyou: one public field per view the screen code uses. */
public abstract class ContentVideoCallThankyouBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout outlinedTextField;

  @NonNull
  public final android.widget.RatingBar ratingBar;

  @NonNull
  public final android.widget.Button submitBtn;

  @NonNull
  public final android.widget.TextView textView41;

  @NonNull
  public final android.widget.TextView textView42;

  @NonNull
  public final android.widget.TextView textView43;

  @NonNull
  public final android.widget.TextView textView44;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText txtFeedback;

  /** The names the thank-you screen reads: the submit button and the remarks field. */
  public final android.widget.Button submitButton;
  public final com.google.android.material.textfield.TextInputEditText remarks;

  protected ContentVideoCallThankyouBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputLayout outlinedTextField, android.widget.RatingBar ratingBar, android.widget.Button submitBtn, android.widget.TextView textView41, android.widget.TextView textView42, android.widget.TextView textView43, android.widget.TextView textView44, com.google.android.material.textfield.TextInputEditText txtFeedback) {
    // The local field count goes to ViewDataBinding unchanged; this class registers no observables
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.outlinedTextField = outlinedTextField;
    this.ratingBar = ratingBar;
    this.submitBtn = submitBtn;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.txtFeedback = txtFeedback;
    // Same object as submitBtn, so a listener set through either field acts on the one button.
    this.submitButton = submitBtn;
    // Same object as txtFeedback, so text read through remarks is what the user typed into the
    // feedback field.
    this.remarks = txtFeedback;
  }

}
