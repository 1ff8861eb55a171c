/*
 * Holds a RecyclerView, a title and an icon for a question view, plus an InsightCallback listener
 * kept in mInsightListener. The one-argument inflate supplies the default binding component, and
 * the two-argument form calls inflateInternal with no parent, returning a detached root. The
 * listener setter is abstract, so how a listener is handled lives in the concrete subclass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback;

public abstract class SecondQuestionViewBinding extends ViewDataBinding {
  protected InsightCallback mInsightListener;

 @NonNull public final RecyclerView recyclerView;
 @NonNull public final TextView titleText;
 @NonNull public final ImageView iconImage;
  protected SecondQuestionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView titleText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }
 @NonNull
 public static SecondQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static SecondQuestionViewBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    // Layout parameters on the layout's root stay unresolved until a caller adds the returned root
    // to a parent.
    return inflateInternal(inflater, R.layout.second_question_view, null, false, bindingComponent);
  }
  public abstract void setInsightListener(@Nullable InsightCallback insightListener);

  /**
   * Returns the listener reference itself. It is null before any assignment.
   */
  @androidx.annotation.Nullable
  public InsightCallback getInsightListener() {
    return mInsightListener;
  }
}
