/*
 * Gives screen code typed references to the views of the activity_address_new layout, so it needs
 * no findViewById lookups. The static inflate methods inflate that layout through the data binding
 * library, which returns a concrete subclass of this abstract class. That subclass passes every
 * view to the protected constructor, which stores each one in a public final field. Besides the
 * views, the binding carries one variable, an AddressActivityNew, which is declared through the
 * abstract setActivity and kept in the protected activity field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.ui.AddressActivityNew;

/**
 * Because the class is abstract it is never created directly; an instance comes from inflate, and
 * the cast there throws ClassCastException if the layout's binding is not of this type.
 */
public abstract class ActivityAddressNewBinding extends ViewDataBinding {

    /**
     * Each public final field below references one view of the inflated layout and is assigned
     * exactly once, in the constructor, so the reference cannot be swapped for another view later.
     */
    public final Group addressGroup;
    public final LinearLayout airportLL;
    public final LinearLayout alternativeLL;
    public final AppBarLayout appBarLayout;
    public final LinearLayout availableServiceLayout;
    public final MaterialButton btnCheck;
    public final MaterialButton btnNext;
    public final MaterialButton btnSkip;
    public final SwitchCompat changeModeSW;
    public final ConstraintLayout clDeliveryAddress;
    public final TextInputEditText edAddressTITiet;
    public final TextInputLayout edAddressTITil;
    public final TextInputEditText edAltNumberTm;
    public final TextInputEditText edCityTITiet;
    public final TextInputEditText edGeneralOTPET;
    public final TextInputLayout edOccupationTITil;
    public final TextInputEditText edPinCodeTITiet;
    public final TextInputLayout edStateTITil;
    public final MaterialButton enableLocationBTN;
    public final TextView gpsTXTView;
    public final TextView labelGpsTXTView;
    public final LinearLayout leftClinicLL;
    public final LinearLayout leftFlyingClubLL;
    public final LinearLayout leftHospLL;
    public final FragmentContainerView mapFragment;
    public final ImageView navigationClear;
    public final NestedScrollView nestedScrollView;
    /**
     * A ContentLoadingProgressBar, whose show and hide calls the widget itself delays so that a
     * very short load does not flash the indicator; progressBar further down is a plain
     * ProgressBar that has no such delay.
     */
    public final ContentLoadingProgressBar pb;
    public final MaterialCardView pcPhleboCard;
    public final TextInputEditText phleboKeyTxtInputET;
    public final ConstraintLayout searchView;
    public final ImageView searchViewImg;
    /**
     * tl and tabLayout are two separate fields, each filled from its own constructor argument, so
     * code must pick the field of the TabLayout it means to change; the same holds for
     * changeModeSW and switchCompat.
     */
    public final TabLayout tl;
    public final Toolbar toolbar;
    public final CoordinatorLayout tvGeneralOTPCBFragmentContainer;
    public final TextView txtGeneralOTPErrorTITil;
    public final TextView txtGeneralOTPSubTV;
    public final TextView txtHdrCheckSrvc;
    /**
     * The fields from here on are declared with fully qualified type names but work like those
     * above; each is assigned from the constructor parameter of the same name, not by its position
     * in this list.
     */
    public final android.widget.LinearLayout addressLinearLayout;
    public final com.google.android.material.textfield.TextInputEditText editTextTwo;
    /**
     * Declared as plain View, so buttonOne to buttonFour and pinOverlay expose only View methods;
     * using a button- or text-specific method needs a cast, which throws ClassCastException if the
     * real view has another type.
     */
    public final android.view.View buttonFour;
    public final android.view.View buttonOne;
    public final android.view.View buttonThree;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.LinearLayout actionContainer;
    /**
     * constraintLayout is typed LinearLayout, so it exposes LinearLayout methods such as
     * setOrientation; editTextOne and editTextFour are likewise typed TextView, so they give
     * TextView methods rather than EditText ones.
     */
    public final android.widget.LinearLayout constraintLayout;
    public final android.widget.TextView editTextFour;
    public final android.widget.LinearLayout linearLayoutFive;
    public final android.widget.LinearLayout linearLayoutSix;
    public final android.widget.TextView textViewOne;
    public final android.widget.TextView textViewThree;
    public final android.widget.TextView textViewTwo;
    public final android.view.View pinOverlay;
    public final android.widget.TextView textViewFive;
    public final android.widget.TextView textViewFour;
    public final android.widget.TextView textViewSix;
    public final android.view.View buttonTwo;
    public final android.widget.TextView editTextOne;
    public final com.google.android.material.textfield.TextInputEditText editTextThree;
    public final android.widget.LinearLayout fragmentContainer;
    public final com.google.android.material.textfield.TextInputLayout inputLayoutOne;
    public final com.google.android.material.textfield.TextInputLayout inputLayoutThree;
    public final com.google.android.material.textfield.TextInputLayout inputLayoutTwo;
    public final android.widget.LinearLayout linearLayoutThree;
    public final android.widget.ProgressBar progressBar;
    public final androidx.appcompat.widget.SwitchCompat switchCompat;

    /**
     * Holds the layout variable handed to setActivity. Nothing in this class writes it; it is
     * protected so that a concrete subclass can store it and read it while binding, and it stays
     * null until one does.
     */
    protected AddressActivityNew activity;

    /**
     * Takes the binding component, the inflated root view and the count of observable local
     * fields, then one argument per view field in the order of this parameter list. Many
     * parameters share a type, so swapping two arguments of the same type still compiles and
     * silently binds the wrong views.
     */
    protected ActivityAddressNewBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.Group addressGroup, android.widget.LinearLayout airportLL, android.widget.LinearLayout alternativeLL, com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.LinearLayout availableServiceLayout, com.google.android.material.button.MaterialButton btnCheck, com.google.android.material.button.MaterialButton btnNext, com.google.android.material.button.MaterialButton btnSkip, androidx.appcompat.widget.SwitchCompat changeModeSW, androidx.constraintlayout.widget.ConstraintLayout clDeliveryAddress, com.google.android.material.textfield.TextInputEditText edAddressTITiet, com.google.android.material.textfield.TextInputLayout edAddressTITil, com.google.android.material.textfield.TextInputEditText edAltNumberTm, com.google.android.material.textfield.TextInputEditText edCityTITiet, com.google.android.material.textfield.TextInputEditText edGeneralOTPET, com.google.android.material.textfield.TextInputLayout edOccupationTITil, com.google.android.material.textfield.TextInputEditText edPinCodeTITiet, com.google.android.material.textfield.TextInputLayout edStateTITil, com.google.android.material.button.MaterialButton enableLocationBTN, android.widget.TextView gpsTXTView, android.widget.TextView labelGpsTXTView, android.widget.LinearLayout leftClinicLL, android.widget.LinearLayout leftFlyingClubLL, android.widget.LinearLayout leftHospLL, androidx.fragment.app.FragmentContainerView mapFragment, android.widget.ImageView navigationClear, androidx.core.widget.NestedScrollView nestedScrollView, androidx.core.widget.ContentLoadingProgressBar pb, com.google.android.material.card.MaterialCardView pcPhleboCard, com.google.android.material.textfield.TextInputEditText phleboKeyTxtInputET, androidx.constraintlayout.widget.ConstraintLayout searchView, android.widget.ImageView searchViewImg, com.google.android.material.tabs.TabLayout tl, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout tvGeneralOTPCBFragmentContainer, android.widget.TextView txtGeneralOTPErrorTITil, android.widget.TextView txtGeneralOTPSubTV, android.widget.TextView txtHdrCheckSrvc, android.widget.LinearLayout addressLinearLayout, com.google.android.material.textfield.TextInputEditText editTextTwo, android.view.View buttonFour, android.view.View buttonOne, android.view.View buttonThree, com.google.android.material.tabs.TabLayout tabLayout, android.widget.LinearLayout actionContainer, android.widget.LinearLayout constraintLayout, android.widget.TextView editTextFour, android.widget.LinearLayout linearLayoutFive, android.widget.LinearLayout linearLayoutSix, android.widget.TextView textViewOne, android.widget.TextView textViewThree, android.widget.TextView textViewTwo, android.view.View pinOverlay, android.widget.TextView textViewFive, android.widget.TextView textViewFour, android.widget.TextView textViewSix, android.view.View buttonTwo, android.widget.TextView editTextOne, com.google.android.material.textfield.TextInputEditText editTextThree, android.widget.LinearLayout fragmentContainer, com.google.android.material.textfield.TextInputLayout inputLayoutOne, com.google.android.material.textfield.TextInputLayout inputLayoutThree, com.google.android.material.textfield.TextInputLayout inputLayoutTwo, android.widget.LinearLayout linearLayoutThree, android.widget.ProgressBar progressBar, androidx.appcompat.widget.SwitchCompat switchCompat) {
        // The base ViewDataBinding keeps the component and the root, and it uses localFieldCount
        // to size its table of observed local fields, so that count has to match what the concrete
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // These are plain reference copies and no view is inspected, so a null argument leaves the
        // matching field null and the failure only appears when that field is used.
        this.addressGroup = addressGroup;
        this.airportLL = airportLL;
        this.alternativeLL = alternativeLL;
        this.appBarLayout = appBarLayout;
        this.availableServiceLayout = availableServiceLayout;
        this.btnCheck = btnCheck;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.changeModeSW = changeModeSW;
        this.clDeliveryAddress = clDeliveryAddress;
        this.edAddressTITiet = edAddressTITiet;
        this.edAddressTITil = edAddressTITil;
        this.edAltNumberTm = edAltNumberTm;
        this.edCityTITiet = edCityTITiet;
        this.edGeneralOTPET = edGeneralOTPET;
        this.edOccupationTITil = edOccupationTITil;
        this.edPinCodeTITiet = edPinCodeTITiet;
        this.edStateTITil = edStateTITil;
        this.enableLocationBTN = enableLocationBTN;
        this.gpsTXTView = gpsTXTView;
        this.labelGpsTXTView = labelGpsTXTView;
        this.leftClinicLL = leftClinicLL;
        this.leftFlyingClubLL = leftFlyingClubLL;
        this.leftHospLL = leftHospLL;
        this.mapFragment = mapFragment;
        this.navigationClear = navigationClear;
        this.nestedScrollView = nestedScrollView;
        this.pb = pb;
        this.pcPhleboCard = pcPhleboCard;
        this.phleboKeyTxtInputET = phleboKeyTxtInputET;
        this.searchView = searchView;
        this.searchViewImg = searchViewImg;
        this.tl = tl;
        this.toolbar = toolbar;
        this.tvGeneralOTPCBFragmentContainer = tvGeneralOTPCBFragmentContainer;
        this.txtGeneralOTPErrorTITil = txtGeneralOTPErrorTITil;
        this.txtGeneralOTPSubTV = txtGeneralOTPSubTV;
        this.txtHdrCheckSrvc = txtHdrCheckSrvc;
        this.addressLinearLayout = addressLinearLayout;
        this.editTextTwo = editTextTwo;
        this.buttonFour = buttonFour;
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.tabLayout = tabLayout;
        this.actionContainer = actionContainer;
        this.constraintLayout = constraintLayout;
        this.editTextFour = editTextFour;
        this.linearLayoutFive = linearLayoutFive;
        this.linearLayoutSix = linearLayoutSix;
        this.textViewOne = textViewOne;
        this.textViewThree = textViewThree;
        this.textViewTwo = textViewTwo;
        this.pinOverlay = pinOverlay;
        this.textViewFive = textViewFive;
        this.textViewFour = textViewFour;
        this.textViewSix = textViewSix;
        this.buttonTwo = buttonTwo;
        this.editTextOne = editTextOne;
        this.editTextThree = editTextThree;
        this.fragmentContainer = fragmentContainer;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutThree = inputLayoutThree;
        this.inputLayoutTwo = inputLayoutTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.progressBar = progressBar;
        this.switchCompat = switchCompat;
    }

    /**
     * Abstract, so the concrete subclass decides how the given AddressActivityNew is stored and
     * whether setting it schedules a rebind.
     */
    public abstract void setActivity(AddressActivityNew Activity);

    /**
     * This overload uses the application-wide default component from DataBindingUtil, which is
     * null unless the app has installed one with DataBindingUtil.setDefaultComponent.
     */
    public static ActivityAddressNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddressNewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates activity_address_new with no parent and attachToParent false, so getRoot() of
        // the result is detached and the caller must attach it, for example with
        // Activity.setContentView. The cast succeeds only if that layout's binding class is this
        // type or a subclass of it.
        return (ActivityAddressNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_new, null, false, bindingComponent);
    }
}
