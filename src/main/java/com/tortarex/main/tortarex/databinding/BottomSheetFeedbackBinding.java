/*
 * Binds the feedback bottom sheet's twelve views: a frame, close button, title, content layout,
 * form group, comment input, loading bar, submit button, rating and tag rows, a character count
 * and an error text. Unlike most inflate helpers nearby, both helpers here take a parent and an
 * attach flag and pass them straight through. That lets the sheet be inflated against its
 * container's layout params. Fields are final and assigned once by the subclass constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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

public abstract class BottomSheetFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Group; setting its visibility changes every view it references inside
     * contentLayout at once.
     */
    @NonNull
    public final Group formGroup;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final LinearLayout ratingRow;
    @NonNull
    public final LinearLayout tagRow;
    @NonNull
    public final TextView charCountText;
    @NonNull
    public final TextView errorText;

    protected BottomSheetFeedbackBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout rootFrame, ImageButton closeButton,
            TextView titleText, ConstraintLayout contentLayout, Group formGroup,
            EditText commentInput, ProgressBar loadingBar, MaterialButton submitButton,
            LinearLayout ratingRow, LinearLayout tagRow, TextView charCountText, TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.formGroup = formGroup;
        this.commentInput = commentInput;
        this.loadingBar = loadingBar;
        this.submitButton = submitButton;
        this.ratingRow = ratingRow;
        this.tagRow = tagRow;
        this.charCountText = charCountText;
        this.errorText = errorText;
    }

    @NonNull
    public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and only supplies the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, LayoutInflater uses the root only to build
        // layout params and does not add the view. With attachToRoot true, the view is added to
        // root during inflation.
        return (BottomSheetFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_feedback, root, attachToRoot, component);
    }
}
