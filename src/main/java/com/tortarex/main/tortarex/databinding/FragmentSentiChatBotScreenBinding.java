/*
 * Holds typed references to the chat screen's views (message and suggestion lists, an input field
 * and its card, status, hint and title texts, a loading animation and icons) and inflates the
 * layout they belong to. Both inflate overloads end in ViewDataBinding.inflateInternal with a
 * fixed layout resource, so callers get a ready instance without passing a layout id. The view
 * fields are final and assigned once by the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;

public abstract class FragmentSentiChatBotScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ConstraintLayout secondaryConstraintLayout;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView botIcon;

  /**
   * ViewDataBinding records the component, root and local field count first; each view is then
   * stored unchanged in its final field.
   */
  protected FragmentSentiChatBotScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootConstraintLayout,
      ConstraintLayout secondaryConstraintLayout, RecyclerView chatRecyclerView,
      TextView titleText, TextView subtitleText, TextView hintText, TextInputEditText messageInput,
      MaterialCardView inputCard, RecyclerView suggestionRecyclerView,
      NestedScrollView scrollContainer, ImageView sendIcon, TextView statusText,
      LottieAnimationView loadingAnimation, ImageView botIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootConstraintLayout = rootConstraintLayout;
    this.secondaryConstraintLayout = secondaryConstraintLayout;
    this.chatRecyclerView = chatRecyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.messageInput = messageInput;
    this.inputCard = inputCard;
    this.suggestionRecyclerView = suggestionRecyclerView;
    this.scrollContainer = scrollContainer;
    this.sendIcon = sendIcon;
    this.statusText = statusText;
    this.loadingAnimation = loadingAnimation;
    this.botIcon = botIcon;
  }

  @NonNull
  public static FragmentSentiChatBotScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, so code that has set none still inflates.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSentiChatBotScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the root unattached and applies no parent layout
    // params; the caller must add it to a container.
    return ViewDataBinding.<FragmentSentiChatBotScreenBinding>inflateInternal(inflater, R.layout.fragment_senti_chat_bot_screen, null, false, component);
  }
}
