/*
 * Gives screen code typed handles on the fourteen views of layout fragment_upload_dietitian_doc.
 * These are an upload button, a count label, five labels, camera and gallery buttons with their
 * containers, and two RecyclerViews plus a section layout for uploaded documents. The fields are
 * final and are filled once by the protected constructor from whatever a concrete subclass has
 * found. No bindable variable is declared, so the views are driven only by code that reads these
 * fields.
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

/** Base binding of layout fragment_upload_dietitian_doc: one public field per view the screen code uses. */
public abstract class BaseDocumentUploadBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton bvUploadButton;

  @NonNull
  public final android.widget.TextView countTxt;

  @NonNull
  public final android.widget.TextView customTextView2;

  @NonNull
  public final android.widget.TextView customTextView5;

  @NonNull
  public final android.widget.TextView customTextView6;

  @NonNull
  public final android.widget.TextView customTextView7;

  @NonNull
  public final android.widget.TextView customTextView8;

  /**
   * This is one of two RecyclerViews here, and each needs its own adapter and layout manager set
   * by screen code, because nothing in this class configures them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView documentRecyclerview;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabCamera;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabGallery;

  @NonNull
  public final android.widget.LinearLayout llyCamera;

  @NonNull
  public final android.widget.LinearLayout llyGallery;

  @NonNull
  public final android.widget.LinearLayout uploadedDocumentLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView uploadedDocumentRecyclerview;

  /**
   * Fourteen view arguments follow the three framework values. Several share a type: five
   * TextViews, two FloatingActionButtons and two RecyclerViews. The compiler cannot catch a
   * swapped pair, so the caller's order alone decides which view lands in which field.
   */
  protected BaseDocumentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton bvUploadButton, android.widget.TextView countTxt, android.widget.TextView customTextView2, android.widget.TextView customTextView5, android.widget.TextView customTextView6, android.widget.TextView customTextView7, android.widget.TextView customTextView8, androidx.recyclerview.widget.RecyclerView documentRecyclerview, com.google.android.material.floatingactionbutton.FloatingActionButton fabCamera, com.google.android.material.floatingactionbutton.FloatingActionButton fabGallery, android.widget.LinearLayout llyCamera, android.widget.LinearLayout llyGallery, android.widget.LinearLayout uploadedDocumentLayout, androidx.recyclerview.widget.RecyclerView uploadedDocumentRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvUploadButton = bvUploadButton;
    this.countTxt = countTxt;
    this.customTextView2 = customTextView2;
    this.customTextView5 = customTextView5;
    this.customTextView6 = customTextView6;
    this.customTextView7 = customTextView7;
    this.customTextView8 = customTextView8;
    this.documentRecyclerview = documentRecyclerview;
    this.fabCamera = fabCamera;
    this.fabGallery = fabGallery;
    this.llyCamera = llyCamera;
    this.llyGallery = llyGallery;
    this.uploadedDocumentLayout = uploadedDocumentLayout;
    this.uploadedDocumentRecyclerview = uploadedDocumentRecyclerview;
  }

}
