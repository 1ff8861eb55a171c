/*
 * Holds references to the views of a blood-donation form, plus a bindable donor-data object, so
 * code can reach the form's text inputs, labels, buttons, spinners and progress bars without
 * looking them up by id. A concrete subclass inflates the layout and passes the views into the
 * protected constructor. The constructor stores each view in the public final field of the same
 * name, so the references stay fixed for the life of the binding. Data reaches the layout through
 * setDonorData, which subclasses implement and which backs the mDonorData property.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.bloodDonation.BloodDonorSearchFragment;

/**
 * Abstract because setDonorData has no body here, so any instance a caller holds is a subclass
 * that supplies it.
 */
public abstract class BloodDonationFormBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout addressInputLayout;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final FrameLayout careFrameLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton continueBtn;

    @NonNull
    public final CheckBox consentCheckbox;

    @NonNull
    public final TextInputEditText emailEditText;

    @NonNull
    public final TextInputEditText ageEditText;

    @NonNull
    public final TextInputEditText nameEditText;

    @NonNull
    public final TextInputEditText bloodGroupEditText;

    @NonNull
    public final TextInputEditText genderEditText;

    @NonNull
    public final TextView lblEmail;

    @NonNull
    public final TextView lblName;

    @NonNull
    public final TextView txvBottomInfo;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextInputLayout pincodeInputLayout;

    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressbar;

    @NonNull
    public final Spinner genderSpinner;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextView lblCity;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView txvHeader;

    @NonNull
    public final LinearLayout main;
    public final android.widget.TextView submitButton;
    public final android.widget.EditText pincodeEdit;
    public final com.google.android.material.textfield.TextInputLayout thirdInputLayout;
    public final android.widget.EditText emailEdit;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView addressEdit;
    public final android.widget.TextView infoText;
    public final android.widget.TextView nameEdit;
    public final android.widget.TextView phoneEdit;
    public final android.widget.TextView subtitleText;
    public final android.widget.Spinner citySpinner;
    public final com.google.android.material.textfield.TextInputLayout fifthInputLayout;
    public final com.google.android.material.textfield.TextInputLayout firstInputLayout;
    public final com.google.android.material.textfield.TextInputLayout fourthInputLayout;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelThree;
    public final com.google.android.material.textfield.TextInputLayout secondInputLayout;
    /**
     * Differs from consentCheckbox above only in the case of one letter. The two are separate
     * fields filled from separate constructor arguments, so check which one a change touches.
     */
    public final android.widget.CheckBox consentCheckBox;
    public final android.widget.LinearLayout containerLayout;

    @Bindable
    protected BloodDonorSearchFragment mDonorData;

    /**
     * _localFieldCount tells the ViewDataBinding base how many observable fields to track. The
     * view arguments are copied one-to-one into the fields of the same name. Many arguments share
     * a type, so a subclass that passes two of them in swapped order still compiles but wires the
     * wrong view to the field.
     */
    protected BloodDonationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextInputLayout addressInputLayout,
                                       TextInputLayout phoneInputLayout,
                                       FrameLayout careFrameLayout,
                                       com.google.android.material.button.MaterialButton continueBtn,
                                       CheckBox consentCheckbox,
                                       TextInputEditText emailEditText,
                                       TextInputEditText ageEditText,
                                       TextInputEditText nameEditText,
                                       TextInputEditText bloodGroupEditText,
                                       TextInputEditText genderEditText,
                                       TextView lblEmail,
                                       TextView lblName,
                                       TextView txvBottomInfo,
                                       LinearLayout linearLayout,
                                       TextInputLayout pincodeInputLayout,
                                       ContentLoadingProgressBar contentLoadingProgressbar,
                                       Spinner genderSpinner,
                                       TextInputLayout nameInputLayout,
                                       TextInputLayout emailInputLayout,
                                       TextView lblCity,
                                       TextView label1,
                                       TextView txvHeader,
                                       LinearLayout main, android.widget.TextView submitButton, android.widget.EditText pincodeEdit, com.google.android.material.textfield.TextInputLayout thirdInputLayout, android.widget.EditText emailEdit, android.widget.TextView titleText, android.widget.LinearLayout footerLayout, android.widget.ProgressBar progressBar, android.widget.TextView addressEdit, android.widget.TextView infoText, android.widget.TextView nameEdit, android.widget.TextView phoneEdit, android.widget.TextView subtitleText, android.widget.Spinner citySpinner, com.google.android.material.textfield.TextInputLayout fifthInputLayout, com.google.android.material.textfield.TextInputLayout firstInputLayout, com.google.android.material.textfield.TextInputLayout fourthInputLayout, android.widget.TextView labelOne, android.widget.TextView labelThree, com.google.android.material.textfield.TextInputLayout secondInputLayout, android.widget.CheckBox consentCheckBox, android.widget.LinearLayout containerLayout) {
        // The base must be set up with the component, the root view and the field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInputLayout = addressInputLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.careFrameLayout = careFrameLayout;
        this.continueBtn = continueBtn;
        this.consentCheckbox = consentCheckbox;
        this.emailEditText = emailEditText;
        this.ageEditText = ageEditText;
        this.nameEditText = nameEditText;
        this.bloodGroupEditText = bloodGroupEditText;
        this.genderEditText = genderEditText;
        this.lblEmail = lblEmail;
        this.lblName = lblName;
        this.txvBottomInfo = txvBottomInfo;
        this.linearLayout = linearLayout;
        this.pincodeInputLayout = pincodeInputLayout;
        this.contentLoadingProgressbar = contentLoadingProgressbar;
        this.genderSpinner = genderSpinner;
        this.nameInputLayout = nameInputLayout;
        this.emailInputLayout = emailInputLayout;
        this.lblCity = lblCity;
        this.label1 = label1;
        this.txvHeader = txvHeader;
        this.main = main;
        // From here the twenty-one assignments fill the unannotated fields, in the same order as
        // the trailing constructor parameters.
        this.submitButton = submitButton;
        this.pincodeEdit = pincodeEdit;
        this.thirdInputLayout = thirdInputLayout;
        this.emailEdit = emailEdit;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.addressEdit = addressEdit;
        this.infoText = infoText;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.subtitleText = subtitleText;
        this.citySpinner = citySpinner;
        this.fifthInputLayout = fifthInputLayout;
        this.firstInputLayout = firstInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.secondInputLayout = secondInputLayout;
        this.consentCheckBox = consentCheckBox;
        this.containerLayout = containerLayout;
    }

    public abstract void setDonorData(@Nullable BloodDonorSearchFragment donorData);
}
