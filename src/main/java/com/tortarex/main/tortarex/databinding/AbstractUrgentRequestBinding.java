/*
 * An abstract data binding for a blood donor row. It holds a final reference to each named view
 * and one bindable donor item. A concrete subclass passes the views into the constructor. It
 * implements setDonarList, which stores the item the layout expressions read. getDonarList returns
 * what was last set.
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

/** Base binding of layout row_blood_donor: one public field per view the screen code uses. */
public abstract class AbstractUrgentRequestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bloodGroupText;

  /**
   * requestLayout is an ImageView, despite its name.
   */
  @NonNull
  public final android.widget.ImageView requestLayout;

  /**
   * A ConstraintLayout Group. Its visibility applies to all the views it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group group7;

  /**
   * guidelineEnd and guidelineStart are fixed positions that other views in the row are
   * constrained to. Moving a guideline moves everything attached to it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.TextView posted;

  @NonNull
  public final android.widget.TextView request;

  @NonNull
  public final android.widget.TextView requestedByMyself;

  @NonNull
  public final android.widget.TextView urgent;

  /**
   * view12, textView5 and txt are all TextViews. Screen code refers to them by these names.
   */
  @NonNull
  public final android.widget.TextView view12;

  @NonNull
  public final android.widget.TextView textView5;

  @NonNull
  public final android.widget.TextView txt;

  @NonNull
  public final android.widget.LinearLayout postedLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton callButton;

  @Bindable
  protected com.tortarex.main.tortarex.bloodDonation.model.DonarModel.DonarList mDonarList;

  protected AbstractUrgentRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bloodGroupText, android.widget.ImageView requestLayout, androidx.constraintlayout.widget.Group group7, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineStart, android.view.View line, android.widget.TextView posted, android.widget.TextView request, android.widget.TextView requestedByMyself, android.widget.TextView urgent, android.widget.TextView view12, android.widget.TextView textView5, android.widget.TextView txt, android.widget.LinearLayout postedLayout, com.google.android.material.button.MaterialButton callButton) {
    // ViewDataBinding is initialised with the root first; the view fields come after.
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodGroupText = bloodGroupText;
    this.requestLayout = requestLayout;
    this.group7 = group7;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.line = line;
    this.posted = posted;
    this.request = request;
    this.requestedByMyself = requestedByMyself;
    this.urgent = urgent;
    this.view12 = view12;
    this.textView5 = textView5;
    this.txt = txt;
    this.postedLayout = postedLayout;
    this.callButton = callButton;
  }

  /**
   * Abstract here, so the concrete binding decides how the item is stored and how the bound views
   * are refreshed. A null item is accepted.
   */
  public abstract void setDonarList(@Nullable com.tortarex.main.tortarex.bloodDonation.model.DonarModel.DonarList donarList);

  @Nullable
  public com.tortarex.main.tortarex.bloodDonation.model.DonarModel.DonarList getDonarList() {
    // Returns the stored item, or null if none has been set yet.
    return mDonarList;
  }

}
