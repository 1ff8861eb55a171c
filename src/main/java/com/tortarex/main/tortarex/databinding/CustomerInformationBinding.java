/*
 * Binds fragment_customer_information, a scrolling form with three cards, input layouts for name,
 * email, address, age and weight, and edit texts for name, phone, address, age and weight. It also
 * holds a footer with save text, a progress bar, error text and a RecyclerView, and carries a
 * bindable DietDataMaster.CustomerDetails value. Instances come from the inflate methods, which
 * build the layout with no parent, so the caller places the view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster;

public abstract class CustomerInformationBinding extends ViewDataBinding {

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputEditText addressInput;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputLayout ageLayout;

  @NonNull
  public final TextInputEditText ageInput;

  @NonNull
  public final TextInputEditText weightInput;

  @NonNull
  public final TextInputLayout weightLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The customer details last assigned. It is null until then and is read back unchanged by
   * getCustomerDetails.
   */
  @Bindable
  protected DietDataMaster.CustomerDetails mCustomerDetails;

  /**
   * Twenty-one views are passed in and stored one per field. Several share a type
   * (TextInputEditText, TextInputLayout, CardView, ConstraintLayout), so argument order alone
   * decides which view lands in which field.
   */
  protected CustomerInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, CardView secondCard, CardView thirdCard, TextView title,
      TextInputEditText nameInput, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputEditText phoneInput, TextInputEditText addressInput,
      TextInputLayout addressLayout, TextInputLayout ageLayout, TextInputEditText ageInput,
      TextInputEditText weightInput, TextInputLayout weightLayout,
      ConstraintLayout contentLayout, NestedScrollView scrollView, ConstraintLayout footer,
      TextView saveText, ProgressBar progress, TextView errorText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.title = title;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.ageLayout = ageLayout;
    this.ageInput = ageInput;
    this.weightInput = weightInput;
    this.weightLayout = weightLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.footer = footer;
    this.saveText = saveText;
    this.progress = progress;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
  }

  /**
   * The value may be null, and how it reaches the views is left to the implementing class.
   */
  public abstract void setCustomerDetails(@Nullable DietDataMaster.CustomerDetails customerDetails);

  @androidx.annotation.Nullable
  public DietDataMaster.CustomerDetails getCustomerDetails() {
    return mCustomerDetails;
  }

  /**
   * Delegates with DataBindingUtil's default component, giving the same result as the two-argument
   * form called with that component.
   */
  @NonNull
  public static CustomerInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false. The returned root is therefore detached, its XML
   * layout_ attributes are not applied, and the caller must add it to a parent.
   */
  @NonNull
  public static CustomerInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomerInformationBinding>inflateInternal(inflater, R.layout.fragment_customer_information, null, false, component);
  }
}
