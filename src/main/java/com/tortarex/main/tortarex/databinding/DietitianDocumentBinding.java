/*
 * Abstract binding that exposes an action button and a thumbnail and holds a
 * DietitianDocumentModel variable. The setter is left to the concrete subclass, and getDocument
 * only returns what the field currently holds. It has no inflate helpers of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.DietitianDocumentModel;

public abstract class DietitianDocumentBinding extends ViewDataBinding {
  @NonNull public final ImageButton actionButton;

  @NonNull public final ImageView thumbnail;

  /**
   * Null until assigned; this class only reads it.
   */
  protected DietitianDocumentModel mDocument;

  protected DietitianDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionButton, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.thumbnail = thumbnail;
  }

  public abstract void setDocument(@Nullable DietitianDocumentModel document);

  @androidx.annotation.Nullable
  public DietitianDocumentModel getDocument() {
    return mDocument;
  }
}
