/*
 * Holds the views of the wallet screen as final fields and inflates the fragment_wallet layout
 * into this type. These include the balance card and texts, an amount input with its layout and
 * error text, an add-money button, a tab layout, transaction and history areas, a fragment host, a
 * progress bar and several icons and layouts. The constructor takes every view in field order and
 * stores each one once. The static inflate pair differ only in whether the caller passes the
 * binding component or the default one is used.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout walletContainer;

  @NonNull
  public final MaterialButton addMoneyButton;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView fragmentHost;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialCardView balanceCard;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView transactionsTitle;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;
  public final android.widget.LinearLayout partnerLayout;

  /**
   * The 27 view arguments follow field order. Many share a type (TextView, LinearLayout,
   * ImageView), so a subclass that passes them out of order still compiles but fills the wrong
   * fields.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout walletContainer, MaterialButton addMoneyButton, TextView balanceText,
      TextView balanceLabel, TextView amountText, TextView titleText, View divider,
      FragmentContainerView fragmentHost, TextInputLayout amountLayout,
      TextInputEditText amountInput, TextView errorText, ImageView walletIcon, ImageView closeIcon,
      LinearLayout emptyLayout, LinearLayout contentLayout, MaterialCardView balanceCard,
      ProgressBar progressBar, LinearLayout historyLayout, ImageView infoIcon, TabLayout tabLayout,
      TextView transactionsTitle, TextView noDataText, TextView statusText,
      LinearLayout bottomLayout, TextView footerText, TextView hintText, android.widget.LinearLayout partnerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletContainer = walletContainer;
    this.addMoneyButton = addMoneyButton;
    this.balanceText = balanceText;
    this.balanceLabel = balanceLabel;
    this.amountText = amountText;
    this.titleText = titleText;
    this.divider = divider;
    this.fragmentHost = fragmentHost;
    this.amountLayout = amountLayout;
    this.amountInput = amountInput;
    this.errorText = errorText;
    this.walletIcon = walletIcon;
    this.closeIcon = closeIcon;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.balanceCard = balanceCard;
    this.progressBar = progressBar;
    this.historyLayout = historyLayout;
    this.infoIcon = infoIcon;
    this.tabLayout = tabLayout;
    this.transactionsTitle = transactionsTitle;
    this.noDataText = noDataText;
    this.statusText = statusText;
    this.bottomLayout = bottomLayout;
    this.footerText = footerText;
    this.hintText = hintText;
    this.partnerLayout = partnerLayout;
  }

  /**
   * Uses DataBindingUtil's default component, so the result is the same as calling the
   * four-argument form with that component.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, LayoutInflater creates the view without adding it to root, which then
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }
}
