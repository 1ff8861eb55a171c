/*
 * Inflates the fragment_personalised layout and exposes every view it references as a final public
 * field. These include seven MaterialButtons, five RecyclerViews, an ArcProgressNew, an extended
 * floating add button, many text and image views and the ConstraintLayouts that group them.
 * Concrete subclasses pass the views through one long protected constructor. Both inflate
 * overloads route to inflateInternal with no parent, so the caller receives a detached root. The
 * fields only hold references; nothing here sets text, visibility, adapters or listeners.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tortarex.main.tortarex.personalised.utils.ArcProgressNew;

public abstract class PersonalisedFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout actionRow;

  /**
   * ExtendedFloatingActionButton can extend or shrink its label, and this class leaves that state
   * to the caller.
   */
  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * Five RecyclerViews are exposed: listView, secondList, thirdList, fourthList and recyclerView.
   * This class sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as ArcProgressNew rather than a framework view, so the layout must declare that exact
   * class for this view, or the subclass's cast fails with a ClassCastException.
   */
  @NonNull
  public final ArcProgressNew arcProgress;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * NestedScrollView takes part in nested scrolling, which lets its scroll events reach behaviors
   * inside the surrounding CoordinatorLayout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView helpView;

  /**
   * The MaterialButton fields are named firstButton through seventhButton, but their declaration
   * order here does not follow that numbering, so match them by name rather than by position in
   * the file.
   */
  @NonNull
  public final MaterialButton firstButton;

  /**
   * emptyLayout and loadingLayout are plain ConstraintLayouts, and switching between them and the
   * lists is left to the caller.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView footerCard;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView discountText;

  /**
   * Parameters arrive in an order unrelated to the field declarations above, and the subclass must
   * pass each view in exactly this order. Arguments of the same type are interchangeable to the
   * compiler. Swapping startText and endText, for instance, or two ConstraintLayouts, compiles and
   * silently wires the wrong view.
   */
  protected PersonalisedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView headerCard, MaterialButton firstButton, ImageView iconView,
      MaterialButton secondButton, MaterialButton thirdButton, FrameLayout container,
      MaterialButton fourthButton, MaterialButton fifthButton, ImageView avatarView,
      TextView nameText, ConstraintLayout contentLayout, TextView ageText, TextView genderText,
      ExtendedFloatingActionButton addButton, RecyclerView listView, ConstraintLayout emptyLayout,
      ConstraintLayout loadingLayout, ImageView backView, MaterialButton sixthButton,
      RecyclerView secondList, RecyclerView thirdList, ImageView helpView, TextView titleText,
      LinearLayout actionRow, TextView subtitleText, TextView footerText, MaterialCardView footerCard,
      NestedScrollView scrollView, ConstraintLayout topLayout, ConstraintLayout middleLayout,
      TextView captionText, ConstraintLayout bottomLayout, ConstraintLayout summaryLayout,
      ConstraintLayout detailLayout, TextView valueText, TextView labelText,
      ArcProgressNew arcProgress, TextView percentText, ConstraintLayout progressLayout,
      TextView noteText, MaterialButton seventhButton, RecyclerView fourthList,
      TextView priceText, TextView discountText, Toolbar toolbar, TextView totalText,
      TextView dueText, CoordinatorLayout coordinatorLayout, TextView startText, TextView endText,
      ImageView statusView, TextView statusText, FrameLayout bannerFrame,
      ConstraintLayout bannerLayout, RecyclerView recyclerView, TextView bannerText) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, which
    // sizes its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerCard = headerCard;
    this.firstButton = firstButton;
    this.iconView = iconView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.contentLayout = contentLayout;
    this.ageText = ageText;
    this.genderText = genderText;
    this.addButton = addButton;
    this.listView = listView;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.backView = backView;
    this.sixthButton = sixthButton;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.helpView = helpView;
    this.titleText = titleText;
    this.actionRow = actionRow;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.footerCard = footerCard;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.captionText = captionText;
    this.bottomLayout = bottomLayout;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.arcProgress = arcProgress;
    this.percentText = percentText;
    this.progressLayout = progressLayout;
    this.noteText = noteText;
    this.seventhButton = seventhButton;
    this.fourthList = fourthList;
    this.priceText = priceText;
    this.discountText = discountText;
    this.toolbar = toolbar;
    this.totalText = totalText;
    this.dueText = dueText;
    this.coordinatorLayout = coordinatorLayout;
    this.startText = startText;
    this.endText = endText;
    this.statusView = statusView;
    this.statusText = statusText;
    this.bannerFrame = bannerFrame;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.bannerText = bannerText;
  }

  @NonNull
  public static PersonalisedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns null unless the app has registered a default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalisedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root carries no parent layout params and the
    // caller must attach it. The layout id is written fully qualified because R is not imported in
    // this file.
    return ViewDataBinding.<PersonalisedFragmentBinding>inflateInternal(inflater, com.tortarex.main.tortarex.R.layout.fragment_personalised, null, false, component);
  }

}
