/*
 * Gives typed access to the fragment_recommended_free_text layout. It covers header, content, list
 * and footer areas, text and Material buttons, cards, a TextSwitcher, two RecyclerViews and two
 * nested binding-typed fields. A FreeTextChatResponse.Data value is the single bound variable:
 * setData is abstract, and getData reads the protected mData field. The static inflate overloads
 * create a concrete instance through ViewDataBinding.inflateInternal.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.freeText.models.FreeTextChatResponse;

public abstract class RecommendedFreeTextFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Group groupView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView item3;

  @NonNull
  public final ButtonContainerBinding labelContainer;

  @NonNull
  public final TextView labelItem1;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final MaterialButton submitButton;
  public final com.tortarex.main.tortarex.databinding.FragmantSuggestionScanBinding errorLayoutNew;
  public final androidx.recyclerview.widget.RecyclerView packageRecyclerView;
  public final android.widget.LinearLayout actionLayout;
  public final android.widget.TextView infoText;
  public final android.widget.TextView rTests;
  public final android.widget.TextView subtitleText;

  /**
   * Backing value for getData. This class never assigns it, so getData returns null until subclass
   * code stores a value here.
   */
  protected FreeTextChatResponse.Data mData;

  /**
   * The twenty-seven annotated arguments come first, in an order unrelated to the field order
   * (labelContainer is fourth and divider twenty-sixth). The six unannotated ones follow. Two
   * TextViews passed in swapped positions still compile but bind the wrong views.
   */
  protected RecommendedFreeTextFragmentBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount, @NonNull TextView button,
      @NonNull TextView countText, @NonNull TextView dateText,
      @NonNull ButtonContainerBinding labelContainer, @NonNull TextView descriptionText,
      @NonNull LinearLayout buttonContainer, @NonNull TextView emptyText,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton actionButton,
      @NonNull RecyclerView item3, @NonNull TextView footerText, @NonNull TextView headerText,
      @NonNull TextView labelItem1, @NonNull Group groupView, @NonNull TextView labelText,
      @NonNull CardView cardView, @NonNull TextView nameText, @NonNull ImageView imageView,
      @NonNull TextView timeText, @NonNull MaterialCardView materialCard,
      @NonNull TextView priceText, @NonNull TextSwitcher textSwitcher,
      @NonNull TextView statusText, @NonNull View divider,
      @NonNull MaterialButton submitButton, com.tortarex.main.tortarex.databinding.FragmantSuggestionScanBinding errorLayoutNew, androidx.recyclerview.widget.RecyclerView packageRecyclerView, android.widget.LinearLayout actionLayout, android.widget.TextView infoText, android.widget.TextView rTests, android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonContainer = buttonContainer;
    this.countText = countText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.groupView = groupView;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.imageView = imageView;
    this.item3 = item3;
    this.labelContainer = labelContainer;
    this.labelItem1 = labelItem1;
    this.labelText = labelText;
    this.nameText = nameText;
    this.materialCard = materialCard;
    this.timeText = timeText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.textSwitcher = textSwitcher;
    this.submitButton = submitButton;
    this.errorLayoutNew = errorLayoutNew;
    this.packageRecyclerView = packageRecyclerView;
    this.actionLayout = actionLayout;
    this.infoText = infoText;
    this.rTests = rTests;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract, so the subclass decides what a null or non-null value does to the views and whether
   * mData is updated.
   */
  public abstract void setData(@Nullable FreeTextChatResponse.Data data);

  /**
   * A plain read of mData with no check. It can return null before any data is set, and also after
   * null is set if the subclass stores it.
   */
  @androidx.annotation.Nullable
  public FreeTextChatResponse.Data getData() {
    return mData;
  }

  @NonNull
  public static RecommendedFreeTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form but with the default component from DataBindingUtil, which is
    // null unless one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecommendedFreeTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToParent, so the root comes back detached. It can then
    // be returned from a fragment's onCreateView or added to a container by the caller.
    return ViewDataBinding.<RecommendedFreeTextFragmentBinding>inflateInternal(inflater, R.layout.fragment_recommended_free_text, null, false, component);
  }
}
