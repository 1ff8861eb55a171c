/*
 * Binds a layout made of a donate button, cards, a view pager with a bubble indicator, a donor
 * list, images and text views, plus two layout variables: a BloodDonorModel and a
 * BloodDonationActivity. No inflate method is declared here, so instances have to come from code
 * outside this class and are typed as this class. The views are fixed in the constructor. The two
 * variables are set afterwards through abstract setters, so how an assignment reaches the views is
 * decided by the concrete subclass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity;
import com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel;
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator;

public abstract class BloodDonationActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton donateButton;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialCardView bloodGroupCard;

  @NonNull
  public final MaterialCardView dateCard;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RecyclerView donorList;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final BubbleViewPagerIndicator indicator;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final MaterialCardView cardFour;

  @NonNull
  public final MaterialCardView cardFive;

  @Bindable
  protected BloodDonorModel donorModel;

  /**
   * Holds the host activity as a layout variable; it starts as null, Java's default, until an
   * implementation of setActivity stores a value.
   */
  @Bindable
  protected BloodDonationActivity activity;

  /**
   * Arguments are stored in declaration order, and many share a type (eight MaterialCardView,
   * seven TextView and six ImageView). A caller that reorders them still compiles but puts views
   * in the wrong fields.
   */
  protected BloodDonationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton donateButton, MaterialCardView infoCard, ViewPager pager, TextView titleText,
      ImageView logo, TextView nameText, MaterialCardView bloodGroupCard, MaterialCardView dateCard,
      ConstraintLayout header, TextView countText, TextView locationText, ImageView locationIcon,
      TextView timeText, RecyclerView donorList, ImageView imageOne, ImageView imageTwo,
      ImageView imageThree, ImageView imageFour, TextView statusText, MaterialCardView cardOne,
      MaterialCardView cardTwo, BubbleViewPagerIndicator indicator, ConstraintLayout footer,
      TextView messageText, MaterialCardView cardThree, MaterialCardView cardFour,
      MaterialCardView cardFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.donateButton = donateButton;
    this.infoCard = infoCard;
    this.pager = pager;
    this.titleText = titleText;
    this.logo = logo;
    this.nameText = nameText;
    this.bloodGroupCard = bloodGroupCard;
    this.dateCard = dateCard;
    this.header = header;
    this.countText = countText;
    this.locationText = locationText;
    this.locationIcon = locationIcon;
    this.timeText = timeText;
    this.donorList = donorList;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.statusText = statusText;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.indicator = indicator;
    this.footer = footer;
    this.messageText = messageText;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
  }

  /**
   * Accepts null. Being abstract, it leaves to the subclass both storing the model in donorModel
   * and deciding what happens to views bound to it.
   */
  public abstract void setDonorModel(@Nullable BloodDonorModel donorModel);

  /**
   * Takes the host activity, which may be null; storing it in activity is left to the implementing
   * subclass.
   */
  public abstract void setActivity(@Nullable BloodDonationActivity activity);
}
