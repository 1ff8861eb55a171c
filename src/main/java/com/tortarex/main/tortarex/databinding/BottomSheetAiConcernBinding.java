/*
 * Keeps final references to a bottom sheet layout's container, input, progress, button and text
 * views, and inflates that layout on demand. The three-argument inflate fills in the default
 * binding component and delegates to the four-argument one, which alone calls inflateInternal, so
 * both overloads return the same kind of binding. Unlike the parentless inflate helpers in the
 * other files, the caller picks the parent and whether the view joins it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class BottomSheetAiConcernBinding extends ViewDataBinding {
 @NonNull public final FrameLayout container;
 @NonNull public final ImageButton closeButton;
 @NonNull public final TextView titleText;
 @NonNull public final ConstraintLayout contentLayout;
 /**
  * A ConstraintLayout Group is not a container. It applies visibility to the views it references,
  * so changing it can show or hide several views at once.
  */
 @NonNull public final Group contentGroup;
 @NonNull public final EditText concernInput;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final MaterialButton submitButton;
 @NonNull public final TextView messageText;
  protected BottomSheetAiConcernBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageButton closeButton, TextView titleText,
      ConstraintLayout contentLayout, Group contentGroup, EditText concernInput,
      ProgressBar progressBar, MaterialButton submitButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.contentGroup = contentGroup;
    this.concernInput = concernInput;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.messageText = messageText;
  }
 @NonNull
 public static BottomSheetAiConcernBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static BottomSheetAiConcernBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.bottom_sheet_ai_concern, root, attachToRoot, bindingComponent);
  }
}
