/*
 * Holds typed references to the views of R.layout.fragment_home, plus a bindable HomeFragment
 * handler. The views run from an app bar and collapsing toolbar through cards, animations, a
 * pager, a list, media views and fragment containers to a bottom bar. Callers create it with
 * either inflate overload, which builds the tree detached from any parent, and then hand the
 * fragment to setHomeHandler. Every view field is final and assigned once in the protected
 * constructor. The binding therefore keeps pointing at the same widgets for as long as it is held,
 * and no lookup by id is needed.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator;
import com.tortarex.main.tortarex.customView.MediaTypeView;
import com.tortarex.main.tortarex.home.HomeFragment;

public abstract class HomeBinding2 extends ViewDataBinding {
  /**
   * Only a reference: scrolling and collapsing come from the layout's attributes and the Material
   * library, since nothing in this class configures the bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bottomIcon;

  /**
   * One of several FrameLayout fields. A FrameLayout stacks its children, so a view added later
   * draws over earlier ones.
   */
  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final FrameLayout bottomFrameA;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * ViewPager2 shows no pages until an adapter is set on it, which this class never does. The two
   * BubbleViewPagerIndicator fields are separate objects and are not linked to it here.
   */
  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * ringAnimation, pulseAnimation and bannerAnimation are three independent LottieAnimationView
   * instances. Whoever holds the binding starts and stops each one, because nothing here calls the
   * Lottie API.
   */
  @NonNull
  public final LottieAnimationView ringAnimation;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout bottomRowA;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout bottomRowB;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout labelRow;

  @NonNull
  public final ImageView extraIcon;

  /**
   * FragmentContainerView hosts fragments that transactions place by its view id. mediaFragment
   * and secondFragment are distinct hosts, so each transaction must name the intended one.
   */
  @NonNull
  public final FragmentContainerView mediaFragment;

  @NonNull
  public final FrameLayout bottomFrameB;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView mediaIcon;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final FrameLayout extraContainer;

  @NonNull
  public final ImageView promoIcon;

  /**
   * SwitchCompat calls its OnCheckedChangeListener on a programmatic setChecked as well as on a
   * user tap. Code that restores a saved state should set the listener afterwards or ignore that
   * echo.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final MaterialCardView promoCard;

  /**
   * ExtendedFloatingActionButton switches between icon-only and icon-with-label through shrink()
   * and extend(). Which state it shows is left to the code holding the binding.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabAction;

  /**
   * One of six MediaTypeView fields (mediaView, tipVideo, secondTipVideo, videoView, valueVideo,
   * thirdTipVideo). Each is a distinct instance, so setting up one leaves the others untouched.
   */
  @NonNull
  public final MediaTypeView mediaView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView statsCard;

  @NonNull
  public final MaterialCardView tipCard;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final ImageView rowEnd;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final MediaTypeView tipVideo;

  /**
   * NestedScrollView accepts a single direct child and takes part in nested scrolling, which is
   * how scrolling content can drive an AppBarLayout such as appBar.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * RecyclerView lays out nothing without a LayoutManager and shows no rows without an adapter.
   * Both must be set by the holder of the binding.
   */
  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ImageView scrollIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView gridSubtitle;

  @NonNull
  public final LinearLayout labelRowTwo;

  @NonNull
  public final ImageView secondTipIcon;

  @NonNull
  public final ConstraintLayout secondTipLayout;

  @NonNull
  public final ImageView ringIcon;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final ImageView thirdTipIcon;

  @NonNull
  public final LinearLayout gridRowA;

  @NonNull
  public final LinearLayout gridRowB;

  @NonNull
  public final LinearLayout gridRowC;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView indicatorLabel;

  @NonNull
  public final LinearLayout tipRow;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LottieAnimationView pulseAnimation;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LottieAnimationView bannerAnimation;

  @NonNull
  public final TextView labelTwo;

  /**
   * topIndicator and bottomIndicator share a type and are stored separately, so code wiring an
   * indicator must pick the intended field. Their constructor arguments sit side by side and would
   * swap without any error.
   */
  @NonNull
  public final BubbleViewPagerIndicator topIndicator;

  @NonNull
  public final BubbleViewPagerIndicator bottomIndicator;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final MaterialCardView tipCardAlt;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final FrameLayout promoContainer;

  @NonNull
  public final MediaTypeView secondTipVideo;

  @NonNull
  public final MaterialCardView settingsCard;

  @NonNull
  public final FrameLayout tipFrame;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final MediaTypeView videoView;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final MediaTypeView valueVideo;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final ImageView thumbBadge;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final FrameLayout toolbarFrame;

  @NonNull
  public final LinearLayout tipRowAlt;

  @NonNull
  public final LinearLayout dividerRow;

  @NonNull
  public final MaterialCardView mediaCard;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final TextView pulseText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView statsText;

  @NonNull
  public final TextView statsSubtitle;

  @NonNull
  public final MediaTypeView thirdTipVideo;

  /**
   * CollapsingToolbarLayout collapses only as a direct child of an AppBarLayout, with scroll flags
   * given in the layout; this class just stores the reference.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final TextView statsTitle;

  @NonNull
  public final FrameLayout statsFrame;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ImageView dividerIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * dividerTop and dividerBottom are typed as plain View. Only View methods such as setVisibility
   * apply to them without a cast.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @Bindable
  protected HomeFragment homeHandler;

  /**
   * The long list repeats types many times (TextView, ImageView, LinearLayout, FrameLayout,
   * ConstraintLayout, MaterialCardView, MediaTypeView, LottieAnimationView) and runs in a
   * different order from the field declarations. A subclass must pass each view at its exact
   * position, because swapping two same-typed arguments compiles and silently wires the wrong
   * widget to a field.
   */
  protected HomeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView bottomIcon, FrameLayout bodyContainer,
      FrameLayout bottomFrameA, ProgressBar loadingProgress, ViewPager2 bannerPager,
      LottieAnimationView ringAnimation, TextView bottomTitle, LinearLayout bottomRowA,
      ImageView closeIcon, LinearLayout bottomRowB, TextView captionText, LinearLayout labelRow,
      ImageView extraIcon, FragmentContainerView mediaFragment, FrameLayout bottomFrameB,
      ImageView heroImage, TextView badgeText, TextView detailText, ImageView infoIcon,
      ConstraintLayout bottomLayout, ImageView leftIcon, ConstraintLayout contentLayout,
      ImageView mediaIcon, FrameLayout badgeContainer, TextView subtitleText,
      MaterialCardView infoCard, FrameLayout extraContainer, ImageView promoIcon,
      SwitchCompat notificationSwitch, MaterialCardView promoCard,
      ExtendedFloatingActionButton fabAction, MediaTypeView mediaView,
      FrameLayout headerContainer, ImageView rowIcon, TextView titleText,
      MaterialCardView statsCard, MaterialCardView tipCard, TextView gridTitle,
      FragmentContainerView secondFragment, ImageView rowEnd, ConstraintLayout rowContainer,
      ConstraintLayout statusLayout, MediaTypeView tipVideo, NestedScrollView scrollContent,
      RecyclerView listRecycler, ImageView scrollIcon, ImageView secondIcon,
      TextView gridSubtitle, LinearLayout labelRowTwo, ImageView secondTipIcon,
      ConstraintLayout secondTipLayout, ImageView ringIcon, FrameLayout mediaContainer,
      ImageView thirdTipIcon, LinearLayout gridRowA, LinearLayout gridRowB,
      LinearLayout gridRowC, LinearLayout rowLayout, TextView indicatorLabel,
      LinearLayout tipRow, TextView labelOne, LottieAnimationView pulseAnimation,
      ImageView statusIcon, LottieAnimationView bannerAnimation, TextView labelTwo,
      BubbleViewPagerIndicator topIndicator, BubbleViewPagerIndicator bottomIndicator,
      TextView labelThree, ConstraintLayout priceLayout, LinearLayout thirdRow,
      MaterialCardView tipCardAlt, TextView labelFour, FrameLayout promoContainer,
      MediaTypeView secondTipVideo, MaterialCardView settingsCard, FrameLayout tipFrame,
      ConstraintLayout footerLayout, MediaTypeView videoView, ConstraintLayout videoLayout,
      MediaTypeView valueVideo, TextView labelFive, ImageView thumbBadge, ImageView thumbIcon,
      FrameLayout toolbarFrame, LinearLayout tipRowAlt, LinearLayout dividerRow,
      MaterialCardView mediaCard, TextView labelSix, TextView labelSeven, TextView mediaTitle,
      TextView pulseText, TextView tipText, LinearLayout footerRow, TextView valueOne,
      TextView valueTwo, LinearLayout linearLayout, TextView valueThree, TextView valueFour,
      TextView statsText, TextView statsSubtitle, MediaTypeView thirdTipVideo,
      CollapsingToolbarLayout collapsingToolbar, FrameLayout footerFrame,
      MaterialButton actionButton, LinearLayout statsRow, LinearLayout priceRow,
      TextView statsTitle, FrameLayout statsFrame, FrameLayout videoFrame, ImageView dividerIcon,
      ConstraintLayout headerLayout, View dividerTop, View dividerBottom, TextView footerText,
      TextView listHeader, ImageView footerIcon, LinearLayout bottomBar) {
    // ViewDataBinding uses _localFieldCount to size its slots for observed variables. The view
    // assignments that follow need no particular order among themselves.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies a reference only. No view is created, measured or changed here, so
    // every widget keeps the state the inflated layout gave it.
    this.appBar = appBar;
    this.bottomIcon = bottomIcon;
    this.bodyContainer = bodyContainer;
    this.bottomFrameA = bottomFrameA;
    this.loadingProgress = loadingProgress;
    this.bannerPager = bannerPager;
    this.ringAnimation = ringAnimation;
    this.bottomTitle = bottomTitle;
    this.bottomRowA = bottomRowA;
    this.closeIcon = closeIcon;
    this.bottomRowB = bottomRowB;
    this.captionText = captionText;
    this.labelRow = labelRow;
    this.extraIcon = extraIcon;
    this.mediaFragment = mediaFragment;
    this.bottomFrameB = bottomFrameB;
    this.heroImage = heroImage;
    this.badgeText = badgeText;
    this.detailText = detailText;
    this.infoIcon = infoIcon;
    this.bottomLayout = bottomLayout;
    this.leftIcon = leftIcon;
    this.contentLayout = contentLayout;
    this.mediaIcon = mediaIcon;
    this.badgeContainer = badgeContainer;
    this.subtitleText = subtitleText;
    this.infoCard = infoCard;
    this.extraContainer = extraContainer;
    this.promoIcon = promoIcon;
    this.notificationSwitch = notificationSwitch;
    this.promoCard = promoCard;
    this.fabAction = fabAction;
    this.mediaView = mediaView;
    this.headerContainer = headerContainer;
    this.rowIcon = rowIcon;
    this.titleText = titleText;
    this.statsCard = statsCard;
    this.tipCard = tipCard;
    this.gridTitle = gridTitle;
    this.secondFragment = secondFragment;
    this.rowEnd = rowEnd;
    this.rowContainer = rowContainer;
    this.statusLayout = statusLayout;
    this.tipVideo = tipVideo;
    this.scrollContent = scrollContent;
    this.listRecycler = listRecycler;
    this.scrollIcon = scrollIcon;
    this.secondIcon = secondIcon;
    this.gridSubtitle = gridSubtitle;
    this.labelRowTwo = labelRowTwo;
    this.secondTipIcon = secondTipIcon;
    this.secondTipLayout = secondTipLayout;
    this.ringIcon = ringIcon;
    this.mediaContainer = mediaContainer;
    this.thirdTipIcon = thirdTipIcon;
    this.gridRowA = gridRowA;
    this.gridRowB = gridRowB;
    this.gridRowC = gridRowC;
    this.rowLayout = rowLayout;
    this.indicatorLabel = indicatorLabel;
    this.tipRow = tipRow;
    this.labelOne = labelOne;
    this.pulseAnimation = pulseAnimation;
    this.statusIcon = statusIcon;
    this.bannerAnimation = bannerAnimation;
    this.labelTwo = labelTwo;
    this.topIndicator = topIndicator;
    this.bottomIndicator = bottomIndicator;
    this.labelThree = labelThree;
    this.priceLayout = priceLayout;
    this.thirdRow = thirdRow;
    this.tipCardAlt = tipCardAlt;
    this.labelFour = labelFour;
    this.promoContainer = promoContainer;
    this.secondTipVideo = secondTipVideo;
    this.settingsCard = settingsCard;
    this.tipFrame = tipFrame;
    this.footerLayout = footerLayout;
    this.videoView = videoView;
    this.videoLayout = videoLayout;
    this.valueVideo = valueVideo;
    this.labelFive = labelFive;
    this.thumbBadge = thumbBadge;
    this.thumbIcon = thumbIcon;
    this.toolbarFrame = toolbarFrame;
    this.tipRowAlt = tipRowAlt;
    this.dividerRow = dividerRow;
    this.mediaCard = mediaCard;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.mediaTitle = mediaTitle;
    this.pulseText = pulseText;
    this.tipText = tipText;
    this.footerRow = footerRow;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.linearLayout = linearLayout;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.statsText = statsText;
    this.statsSubtitle = statsSubtitle;
    this.thirdTipVideo = thirdTipVideo;
    this.collapsingToolbar = collapsingToolbar;
    this.footerFrame = footerFrame;
    this.actionButton = actionButton;
    this.statsRow = statsRow;
    this.priceRow = priceRow;
    this.statsTitle = statsTitle;
    this.statsFrame = statsFrame;
    this.videoFrame = videoFrame;
    this.dividerIcon = dividerIcon;
    this.headerLayout = headerLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.footerText = footerText;
    this.listHeader = listHeader;
    this.footerIcon = footerIcon;
    this.bottomBar = bottomBar;
  }

  /**
   * Abstract, so the subclass decides how the fragment is stored. The annotation accepts null,
   * which lets a caller clear the handler.
   */
  public abstract void setHomeHandler(@Nullable HomeFragment homeHandler);

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so inflate(inflater) equals inflate(inflater,
    // DataBindingUtil.getDefaultComponent()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root without a parent or parent layout parameters.
    // The caller attaches getRoot() itself, for example by returning it from a fragment's
    // onCreateView.
    return ViewDataBinding.<HomeBinding2>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }
}
