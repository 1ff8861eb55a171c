/*
 * Holds a direct reference to each view of the care screen layout: an animation view, cards,
 * buttons, constraint groups, lists, text switchers and many labels and values. It also holds a
 * bindable listener typed as HerbvedRiskFragment. A caller obtains an instance through inflate,
 * which falls back to the default binding component and has ViewDataBinding.inflateInternal
 * inflate R.layout.fragment_care and return the binding for it. setListener is abstract, so
 * storing the listener is the concrete subclass's job.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.hrebved.ui.HerbvedRiskFragment;

public abstract class FragmentCareBinding extends ViewDataBinding {

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView cardPrimary;

  @NonNull
  public final MaterialCardView cardSecondary;

  @NonNull
  public final MaterialCardView cardTertiary;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutMiddle;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper. Other views constrain to it,
   * and it draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Hiding this field
   * hides all of those views together.
   */
  @NonNull
  public final Group headerGroup;

  /**
   * A RecyclerView shows nothing until it has both a layout manager and an adapter. The same holds
   * for secondaryList, tertiaryList and riskParameterList.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final MaterialCardView cardFooter;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final MaterialCardView detailCard;

  @NonNull
  public final TextView detailText;

  /**
   * A TextSwitcher animates between two child TextViews when setText is called. It needs those
   * children, or a view factory, before the first setText.
   */
  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final TextView bottomSubtitle;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final RecyclerView tertiaryList;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  /**
   * Works the same way as textSwitcher above: it needs two TextView children, or a factory, before
   * it can switch text.
   */
  @NonNull
  public final TextSwitcher subtitleSwitcher;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final TextView footnoteText;
  /**
   * Unlike the fields above, these four carry no nullability annotation. Kotlin callers therefore
   * see them as platform types, not as non-null views.
   */
  public final android.widget.TextView peerScoreText;
  public final com.google.android.material.button.MaterialButton consultDoctorButton;
  public final androidx.recyclerview.widget.RecyclerView riskParameterList;
  public final androidx.constraintlayout.widget.ConstraintLayout riskTypeContainer;

  @Bindable
  protected HerbvedRiskFragment listener;

  /**
   * Receives each view already located in the inflated hierarchy and stores it in the matching
   * final field. The caller must pass the views in exactly this parameter order, because several
   * share a type and a swapped argument would still compile.
   */
  protected FragmentCareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LottieAnimationView lottieView, @NonNull MaterialButton actionButton,
      @NonNull MaterialCardView cardPrimary, @NonNull MaterialCardView cardSecondary,
      @NonNull MaterialCardView cardTertiary, @NonNull ConstraintLayout layoutTop,
      @NonNull ConstraintLayout layoutMiddle, @NonNull MaterialCardView cardHeader,
      @NonNull MaterialButton secondaryButton, @NonNull ConstraintLayout layoutBottom,
      @NonNull Guideline guideline, @NonNull TextView titleText, @NonNull Group headerGroup,
      @NonNull RecyclerView recyclerList, @NonNull ImageView headerImage,
      @NonNull MaterialCardView cardFooter, @NonNull TextView subtitleText,
      @NonNull TextView descriptionText, @NonNull TextView statusText, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull ImageView iconSix, @NonNull TextView summaryText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView thumbnailImage,
      @NonNull MaterialCardView detailCard, @NonNull TextView detailText,
      @NonNull TextSwitcher textSwitcher, @NonNull MaterialCardView infoCard,
      @NonNull ImageView infoIcon, @NonNull MaterialCardView bottomCard,
      @NonNull TextView bottomTitle, @NonNull TextView bottomSubtitle,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText,
      @NonNull ProgressBar loadingBar, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout emptyStateLayout, @NonNull TextView emptyStateText,
      @NonNull RecyclerView secondaryList, @NonNull RecyclerView tertiaryList,
      @NonNull Group contentGroup, @NonNull ConstraintLayout detailLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull Group extraGroup,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull MaterialButton ctaButton, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull TextView valueFive, @NonNull TextSwitcher subtitleSwitcher,
      @NonNull ConstraintLayout extraLayout, @NonNull TextView footnoteText, android.widget.TextView peerScoreText, com.google.android.material.button.MaterialButton consultDoctorButton, androidx.recyclerview.widget.RecyclerView riskParameterList, androidx.constraintlayout.widget.ConstraintLayout riskTypeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.actionButton = actionButton;
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    this.cardTertiary = cardTertiary;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.cardHeader = cardHeader;
    this.secondaryButton = secondaryButton;
    this.layoutBottom = layoutBottom;
    this.guideline = guideline;
    this.titleText = titleText;
    this.headerGroup = headerGroup;
    this.recyclerList = recyclerList;
    this.headerImage = headerImage;
    this.cardFooter = cardFooter;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.summaryText = summaryText;
    this.contentLayout = contentLayout;
    this.thumbnailImage = thumbnailImage;
    this.detailCard = detailCard;
    this.detailText = detailText;
    this.textSwitcher = textSwitcher;
    this.infoCard = infoCard;
    this.infoIcon = infoIcon;
    this.bottomCard = bottomCard;
    this.bottomTitle = bottomTitle;
    this.bottomSubtitle = bottomSubtitle;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.loadingBar = loadingBar;
    this.frameContainer = frameContainer;
    this.emptyStateLayout = emptyStateLayout;
    this.emptyStateText = emptyStateText;
    this.secondaryList = secondaryList;
    this.tertiaryList = tertiaryList;
    this.contentGroup = contentGroup;
    this.detailLayout = detailLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.extraGroup = extraGroup;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.ctaButton = ctaButton;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.subtitleSwitcher = subtitleSwitcher;
    this.extraLayout = extraLayout;
    this.footnoteText = footnoteText;
    this.peerScoreText = peerScoreText;
    this.consultDoctorButton = consultDoctorButton;
    this.riskParameterList = riskParameterList;
    this.riskTypeContainer = riskTypeContainer;
  }

  /**
   * Left abstract, so storing the listener and marking the binding dirty belong to the concrete
   * subclass.
   */
  public abstract void setListener(@Nullable HerbvedRiskFragment listener);

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent, then delegates to the
   * four-argument form.
   */
  @NonNull
  public static FragmentCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters; for example, inflate(inflater, container, false) in a fragment's
   * onCreateView returns a view that the fragment manager attaches later.
   */
  @NonNull
  public static FragmentCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding registered
    // for that layout, typed through the explicit type argument.
    return ViewDataBinding.<FragmentCareBinding>inflateInternal(inflater, R.layout.fragment_care, root, attachToRoot, component);
  }

}
