/*
 * Shows a form for adding a new family member or editing an existing one. It collects name,
 * relation, date of birth, gender, an optional mobile and email, and height and weight chosen from
 * spinners. onCreate reads the launch arguments, and onCreateView binds the views, builds the
 * spinner adapters and date picker, loads relations and prefills the form in edit mode. The action
 * button runs validateForm and then either posts at once through addMember or updateMember, or
 * first validates the mobile, requests an OTP and posts from the OTP dialog's verify button.
 * Fields such as gender, dobCalendar, dobType and otp carry state from the click handlers to the
 * request builders.
 */
package com.tortarex.main.tortarex.ui;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.home.models.LoginModel;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.models.RelationResponse;
import com.tortarex.main.tortarex.ui.models.MemberValidateRequest;
import com.tortarex.main.tortarex.ui.models.MemberValidateResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.ui.viewModels.MemberValidateViewModel;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * One onClick dispatches by view id for the action button, the date-of-birth text, the two gender
 * cards and cancel. Each of those views registers this fragment as its listener in onCreateView.
 */
public class AddMemberFragment extends Fragment implements View.OnClickListener {

    /**
     * Set to yyyy-MM-dd in the constructor and used only by buildAddMemberParams to format
     * dobCalendar. The on-screen date uses a day-first form instead.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Both flags are read from the arguments in onCreate. fromFamilyFragment decides whether a
     * successful add navigates back. fromHealthRecord decides whether onCreateView hides the
     * host's add_new_member view.
     */
    private boolean fromFamilyFragment, fromHealthRecord = false;

    /**
     * "M" or "F" once a gender card is tapped or fillForm runs. It stays empty until then, and
     * validateForm rejects an empty value.
     */
    private String gender = "";

    /**
     * Starts at the current moment in onCreateView and takes the picked date in dateSetListener.
     * buildAddMemberParams formats it as the "dob" value.
     */
    private Calendar dobCalendar;

    /**
     * Reference moment for the picker's initial date and for the age computed from a picked date.
     */
    private Calendar todayCalendar;

    /**
     * Set only through setListener. When it is null, a successful add still shows the toast but
     * makes no callback and does not navigate back.
     */
    private OnMemberAddedListener memberAddedListener;

    /**
     * Age in years as text, shown with a " years" suffix. It comes from a picked date or from the
     * customer's age in fillForm.
     */
    private String ageValue = "";

    /**
     * Each value spinner shows one list, and the unit spinner beside it picks which list that is.
     * getHeightInCm and getWeightInKg read both together.
     */
    private Spinner weightUnitSpinner, relationSpinner, heightUnitSpinner, heightSpinner, weightSpinner;

    private TextView dobText, genderErrorText, dobErrorText, ageText;
    private EditText mobileInput, emailInput, nameInput;
    private MaterialCardView maleCard;
    private MaterialCardView femaleCard;
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private TextView maleLabel;
    private TextView femaleLabel;
    /**
     * Becomes "actual" once a date is picked and is sent as dob_type by buildAddMemberParams.
     * Updates always send an empty dob_type.
     */
    private String dobType = "";

    /**
     * Parcelable read from the "customers" argument. When it is non-null the screen is in edit
     * mode: the button text, title, prefill and endpoint all change to update.
     */
    private CustomerResponse.Customer customer;
    private TextView relationErrorText;
    /**
     * Both are set by dateSetListener. dobChanged is handed to AppUtils.calculateAge.
     */
    private boolean dobChanged, dobEdited;
    /**
     * Holds the server relations with a "Relation*" placeholder at index 0, added in
     * fetchRelations.
     */
    private ArrayAdapter relationAdapter;
    private ArrayList relations;
    private MemberValidateViewModel viewModel;
    /**
     * Last complete code reported by the OTP view. The verify button reads it later, so it must
     * live on the fragment and not in a local variable.
     */
    private String otp;
    /**
     * Built in setupDatePicker and shown when the date-of-birth text is tapped. The click
     * therefore relies on onCreateView having run setupDatePicker.
     */
    private DatePickerDialog datePickerDialog;
    private ImageView offerImage;

    /**
     * Chosen in onCreateView and applied to the host toolbar in onResume.
     */
    private String toolbarTitle = "";

    /**
     * Copies the picked day, month and year into dobCalendar, marks the date as user-chosen and
     * shows it with the age. A negative age shows the error text and leaves ageValue and the age
     * label as they were.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker datePickerDialog, int year, int month, int day) {
            dobChanged = true;
            dobEdited = false;
            dobType = "actual";
            dobCalendar.set(Calendar.DAY_OF_MONTH, day);
            dobCalendar.set(Calendar.MONTH, month);
            dobCalendar.set(Calendar.YEAR, year);
            // Month is 0-based in Calendar, so 1 is added, and no zero padding is applied. Picking
            // 5 March 1990 shows "5-3-1990", which is the text buildUpdateParams later reparses.
            dobText.setText(dobCalendar.get(Calendar.DAY_OF_MONTH) + "-" + (dobCalendar.get(Calendar.MONTH) + 1) + "-" + dobCalendar.get(Calendar.YEAR));
            int age = AppUtils.calculateAge(dobChanged, dobCalendar, todayCalendar);
            if (age < 0) {
                dobErrorText.setVisibility(View.VISIBLE);
            } else {
                ageValue = String.valueOf(age);
                ageText.setText(ageValue + " years");
                dobErrorText.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Only resets fields. The launch arguments are read later in onCreate, because a fragment's
     * arguments are attached after construction.
     */
    public AddMemberFragment() {
        dobType = "";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        gender = "";
        fromFamilyFragment = false;
        fromHealthRecord = false;
        toolbarTitle = "";
        ageValue = "";
    }

    /**
     * Needs todayCalendar to be set, so it runs only after onCreateView initialises the calendars.
     * Birth dates are limited to between 99 and 5 years before today.
     */
    private void setupDatePicker() {
        datePickerDialog = new DatePickerDialog(
                requireActivity(), dateSetListener,
                // open the picker on the current date
                todayCalendar.get(Calendar.YEAR),
                todayCalendar.get(Calendar.MONTH),
                todayCalendar.get(Calendar.DAY_OF_MONTH)
        );
        // Set leftRange and rightRange to minimum and maximum date respectively
        Calendar rightRange = Calendar.getInstance();
        // The latest allowed date is this day five years ago, and the earliest is this day 99
        // years ago.
        rightRange.add(Calendar.YEAR, -5);
        Calendar leftRange = Calendar.getInstance();
        leftRange.add(Calendar.YEAR, -99);
        // Move rightRange to the latest and leftRange to the earliest time of its day,
        // then apply the dialog's date range
        rightRange.set(Calendar.HOUR_OF_DAY, rightRange.getMaximum(Calendar.HOUR_OF_DAY));
        rightRange.set(Calendar.MINUTE, rightRange.getMaximum(Calendar.MINUTE));
        rightRange.set(Calendar.SECOND, rightRange.getMaximum(Calendar.SECOND));
        rightRange.set(Calendar.MILLISECOND, rightRange.getMaximum(Calendar.MILLISECOND));
        leftRange.set(Calendar.HOUR_OF_DAY, leftRange.getMinimum(Calendar.HOUR_OF_DAY));
        leftRange.set(Calendar.MINUTE, leftRange.getMinimum(Calendar.MINUTE));
        leftRange.set(Calendar.SECOND, leftRange.getMinimum(Calendar.SECOND));
        leftRange.set(Calendar.MILLISECOND, leftRange.getMinimum(Calendar.MILLISECOND));
        datePickerDialog.getDatePicker().setMinDate(leftRange.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(rightRange.getTimeInMillis());
    }

    /**
     * Every check runs without stopping at the first failure, so all error markers update
     * together, and the last requestFocus call decides the focused field. Any exception is logged
     * and counts as invalid.
     */
    private boolean validateForm() {
        boolean isValid = false;
        try {
            boolean isValidEmail = false;
            boolean isValidPhone = false;
            boolean isValidName = false;
            boolean isValidDob = false;
            boolean isAValidRelation = false;
            boolean isValidGender = false;

            // name
            if (nameInput.getText().toString().equals("")) {
                nameInput.requestFocus();
                nameInput.setError("Please enter name");
            } else {
                isValidName = true;
                nameInput.setError(null);
            }


            // check on relation
            if (relationSpinner.getSelectedItemPosition() == 0) {
                relationErrorText.setVisibility(View.VISIBLE);
            } else if (relationSpinner.getSelectedItem() == null || TextUtils.isEmpty(relationSpinner.getSelectedItem().toString())) {
                relationErrorText.setVisibility(View.VISIBLE);
            } else {
                isAValidRelation = true;
                relationErrorText.setVisibility(View.GONE);
            }

            // The date counts as given once its text is non-empty, which happens either through
            // the picker or through fillForm in edit mode.
            if (dobText.getText().toString().trim().equals("")) {
                ageText.requestFocus();
                dobErrorText.setVisibility(View.VISIBLE);
                dobErrorText.setText("Please enter DOB");
            } else {
                isValidDob = true;
                dobErrorText.setVisibility(View.GONE);
            }

            // gender
            if (gender.equalsIgnoreCase("")) {
                genderErrorText.setVisibility(View.VISIBLE);
            } else {
                isValidGender = true;
                genderErrorText.setVisibility(View.GONE);
            }

            // check on mobile and email not empty
            if (!mobileInput.getText().toString().equals("")) {
                if (!mobileInput.getText().toString().matches(getResources().getString(R.string.phone_regex))) {
                    mobileInput.requestFocus();
                    mobileInput.setError("Please enter a valid mobile number");
                } else {// if phone valid
                    isValidPhone = true;
                }
            } else {
                isValidPhone = true;// in case field left empty
            }

            // email is only checked once the phone is valid
            if (isValidPhone) {
                if (!emailInput.getText().toString().equals("")) {
                    // Requires text before an @ and one or more dot-ended domain labels, followed
                    // by at least two word characters.
                    String emailRegex = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$";
                    if (!emailInput.getText().toString().matches(emailRegex)) {
                        emailInput.requestFocus();
                        emailInput.setError("Please enter a valid email address");
                    } else {// if email valid
                        isValidEmail = true;
                    }
                } else {
                    isValidEmail = true; // in case field left empty
                }
            }

            // All six checks must pass for the form to be accepted.
            if (isValidEmail && isValidPhone && isValidName
                    && isValidDob && isAValidRelation && isValidGender) {
                isValid = true;
            }
            return isValid;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return false;
    }

    /**
     * Marks a gender card as chosen with an accent background and a white label and icon. The
     * other card is reset with highlightUnselectedGender.
     */
    private void highlightSelectedGender(MaterialCardView card, TextView label, ImageView icon) {
        card.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        label.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        icon.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
    }

    /**
     * Restores a gender card to its unchosen look: a white background, secondary text colour and a
     * black icon.
     */
    private void highlightUnselectedGender(MaterialCardView card, TextView label, ImageView icon) {
        card.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
        label.setTextColor(ContextCompat.getColor(requireActivity(), R.color.secondary_txt_color));
        icon.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.black));
    }

    /**
     * Prefills the form in edit mode. onCreateView calls it after loadAdapters, so kgAdapter and
     * feetAdapter already exist here. A stored mobile is shown read-only because onClick then
     * updates without an OTP, so a changed number would skip verification.
     */
    private void fillForm(CustomerResponse.Customer customer) {
        int weight = 0;
        int height = 0;

        if (customer != null) {
            try {
                if (customer.getMobile() != null && !customer.getMobile().isEmpty()) {
                    mobileInput.setText(customer.getMobile());
                    mobileInput.setFocusable(false);
                    mobileInput.setClickable(false);
                } else {
                    mobileInput.setFocusable(true);
                    mobileInput.setClickable(true);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }
        // Runs even when customer is null. Any exception here is logged and skips the remaining
        // name, date, gender, weight and height steps together.
        try {
            // name
            if (customer.getCustomerName() != null) {
                nameInput.setText(customer.getCustomerName());
            }

            // dob
            String dob = AppUtils.reformatDateWithPattern(customer.getDob(), "yyyy-MM-dd", "dd-MM-yyyy");
            dobText.setText(dob);

            // The age is taken as the server sends it and is not recomputed from the date.
            this.ageValue = customer.getAge();
            if(this.ageValue!=null && !this.ageValue.isEmpty()){
                this.ageText.setText(ageValue+" years");
            }

            // gender
            if (customer.getGender().equalsIgnoreCase("m")) {
                gender = "M";//male selected
                highlightSelectedGender(maleCard, maleLabel, maleIcon);
                highlightUnselectedGender(femaleCard, femaleLabel, femaleIcon);
            } else {
                gender = "F";//female selected
                highlightUnselectedGender(maleCard, maleLabel, maleIcon);
                highlightSelectedGender(femaleCard, femaleLabel, femaleIcon);
            }
            // Integer.parseInt rejects a decimal value such as "65.5". The exception is logged and
            // the weight stays 0.
            try {
                if (customer.getWeight() != null && !customer.getWeight().trim().equalsIgnoreCase("")) {
                    weight = Integer.parseInt(customer.getWeight());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // by default set to kg in case to show user they are using metric system
            weightSpinner.setAdapter(kgAdapter);
            if (weight > 0 && weight <= 200)
                weightSpinner.setSelection(kgAdapter.getPosition(String.valueOf(weight)));// compare in kg
            else {
                weightSpinner.setSelection(0);
            }

            try {
                if (customer.getHeight() != null && !customer.getHeight().trim().equalsIgnoreCase("")) {
                    height = Integer.parseInt(customer.getHeight());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // Heights outside 60 to 226 cm are not applied, and the spinner keeps the selection
            // made in onCreateView.
            if (height >= 60 && height <= 226)
                selectHeightInCm(String.valueOf(height));

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        // email
        try {
            if (customer.getEmail() != null) {
                if (!customer.getEmail().isEmpty()) {
                    emailInput.setText(customer.getEmail());
                }
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }


    }

    /**
     * Posts the mobile with fixed source, template and module values to the OTP endpoint. isResend
     * is the text "true" or "false". "true" adds the resend flag and opens no new dialog because
     * one is already showing, while "false" opens the OTP dialog on success. The progress dialog
     * left open by validateMember is dismissed on every outcome.
     */
    private void requestOtp(String isResend, String mobileNumber, CustomerResponse.Customer customer) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        // send this as json object
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile_number", mobileNumber);
        params.put("source", "consumer_app");
        params.put("template", "login");
        params.put("module", "login");
        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        // The resend key is sent only for a resend and is left out completely otherwise.
        if (isResend.equalsIgnoreCase("true")) {
            params.put("resend", isResend);
        }

        ApiRequest request = new ApiRequest<LoginModel>(Request.Method.POST, "https://erpapi.company.example/webv1/commonservice/generate_otp_for_callback", LoginModel.class,
                params, new Response.Listener<LoginModel>() {
            @Override
            public void onResponse(LoginModel loginResponse) {
                try {
                    if (loginResponse.isStatus()) {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                        // A first request opens the dialog on success. A resend only refreshes the
                        // code inside the dialog that is already open.
                        if (isResend.equalsIgnoreCase("false")) {
                            showOtpDialog(mobileNumber, customer);
                        }
                    } else {
                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                        // On a failed status the dialog is not opened, and the server message is
                        // shown as a toast when one exists.
                        if (loginResponse.getMessage() != null && !loginResponse.getMessage().isEmpty())
                            AppUtils.showToast(requireActivity(), loginResponse.getMessage());
                    }
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.dismissProgressDialog();
                    AppUtils.showVolleyError(requireActivity(), error);
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }

            }
        },
                headers);
        // Volley delivers both listeners on the main thread, which is why they can touch views and
        // dialogs directly.
        TortarexApplication.getRequestQueue().add(request);
    }

    private void initPlaceholder() {

    }

    /**
     * Shows a promotional image only when the member-image preference flag is on and the screen is
     * not editing a customer who already has a mobile. The image location comes from the
     * "member_image" preference and is loaded with Glide.
     */
    private void loadOfferImage() {
        try {
            boolean isMemberImageFlag = AppPreferences.getInstance().getMemberImageFlag(requireActivity());
            boolean hideOfferImageAtEdit = false;
            try {
                // For a customer whose mobile is null, trim throws. The exception is logged and
                // the flag stays false, so the image may still show.
                hideOfferImageAtEdit = this.customer != null && !TextUtils.isEmpty(this.customer.getMobile().trim());
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            if (isMemberImageFlag && !hideOfferImageAtEdit) {
                String image = AppPreferences.getInstance().getStringForKey("member_image", requireActivity());
                if (image != null && !image.isEmpty()) {
                    try {
                        offerImage.setVisibility(View.VISIBLE);
                        Glide
                                .with(requireActivity())
                                .load(Uri.parse(image))
                                .into(offerImage);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                } else {
                    offerImage.setVisibility(View.GONE);
                }
            } else {
                offerImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the OTP dialog. The verify button stays off while the code is being typed and turns
     * on once OTPListener reports a complete code. Verify then sends that code to updateMember in
     * edit mode or to addMember otherwise, and those methods close this dialog on success.
     */
    private void showOtpDialog(final String mob, final CustomerResponse.Customer customer) {
        try {
            AlertDialog.Builder dialog = new MaterialAlertDialogBuilder(requireActivity(), R.style.MaterialAlertDialog_Rounded);
            final View view = getLayoutInflater().inflate(R.layout.add_new_member_verify_otp, null);
            final OtpTextView otpTextView = view.findViewById(R.id.otp_view);

            final TextView timeTxt = view.findViewById(R.id.time_line);

            final TextView resend_btn = view.findViewById(R.id.resend_btn);

            TextView sent_otp_txx = view.findViewById(R.id.sent_otp_txt);

            ImageView close_btn = view.findViewById(R.id.close);


            dialog.setView(view);

            if (mob != null) {
                try {
                    if (!mob.isEmpty())
                        sent_otp_txx.setText("Please enter the OTP sent to your +91" + mob);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            // mob and customer are captured as finals so the resend and verify handlers can reuse
            // them after this method returns.
            final AlertDialog mydialog = dialog.create();
            // The later setCancelable(true) wins, so the back key can close the dialog while
            // touches outside it cannot.
            mydialog.setCanceledOnTouchOutside(false);
            mydialog.setCancelable(false);
            mydialog.setCancelable(true);

            try {
                // The countdown hides the resend button for the first 30 seconds.
                startResendTimer(timeTxt, resend_btn);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                resend_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code here executes on main thread after user presses button
                        try {
                            // Requests a fresh code without reopening the dialog, then restarts
                            // the countdown so resend is hidden again.
                            requestOtp("true", mob, customer);

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            startResendTimer(timeTxt, resend_btn);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            try {
                otpTextView.setOtpListener(new OTPListener() {
                    @Override
                    public void onInteractionListener() {
                        try {
                            view.findViewById(R.id.verify_btn).setEnabled(false);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }

                    @Override
                    public void onOTPComplete(String otp) {
                        try {
                            // Stored on the fragment because the verify click handler reads it
                            // later. It is not passed straight from this callback.
                            AddMemberFragment.this.otp = otp;
                            view.findViewById(R.id.verify_btn).setEnabled(true);
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                view.findViewById(R.id.verify_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The customer captured when the dialog was built picks the endpoint:
                        // update when it is non-null, add otherwise.
                        try {
                            if (customer != null) {
                                // update customer
                                updateMember(customer, mydialog, otp);
                            } else {
                                // new customer
                                addMember(otp, mydialog);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                close_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mydialog.dismiss();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // The window exists only after show, so the width change to match the parent has to
            // come afterwards.
            mydialog.show();// show dialog
            try {
                Objects.requireNonNull(mydialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                AppUtils.logException(e);
            }


        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Counts down 30000 ms in 1000 ms steps. With 25400 ms left the label reads " 00:25". The
     * count never exceeds 30 seconds, so the minutes stay "00". When it finishes, the time text is
     * hidden and the resend button is shown.
     */
    private void startResendTimer(final TextView timeTxt, final TextView resend_btn) {
        try {
            final CountDownTimer cTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    try {
                        String time_count = String.format("%02d", (millisUntilFinished / 1000));
                        timeTxt.setText(" 00:" + time_count);
                        timeTxt.setVisibility(View.VISIBLE);
                        resend_btn.setVisibility(View.GONE);
                        DebugLog.debug("dev_changes", "hello");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                        DebugLog.debug("dev_changes", "hello3");
                    }

                }

                public void onFinish() {
                    try {
                        timeTxt.setVisibility(View.GONE);
                        resend_btn.setVisibility(View.VISIBLE);
                        DebugLog.debug("dev_changes", "hello2");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                        DebugLog.debug("dev_changes", "hello4");
                    }
                }
            }.start();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Posts the form to add_family_member, using buildAddMemberParams with the given code, while a
     * progress dialog shows. dialog is null on the paths without an OTP. On a failed status, the
     * server message appears as an alert and any OTP dialog stays open so the code can be tried
     * again.
     */
    private void addMember(String otp, final AlertDialog dialog) {
        try {
            AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            // Asks the window to keep the soft keyboard hidden while the request runs.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        GsonPostRequest<CustomerResponse> request = new GsonPostRequest<CustomerResponse>("customer/account/add_family_member", CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse response) {
                try {
                    AppUtils.dismissProgressDialog();
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }
                // A null response ends handling after the progress dialog is already dismissed.
                if (response == null) return;
                try {
                    if (!response.isSuccess()) {
                        if (response.getMessage() != null && !response.getMessage().isEmpty())
                            AppUtils.showAlert(requireActivity(), response.getMessage());
                    } else {
                        // The OTP dialog is closed only after the server confirms the add, so a
                        // rejected code leaves it open.
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            AppUtils.trackScreenEvent(requireActivity(),
                                    "when user is adding new member",
                                    "add_new_member",
                                    "AddMemberPage");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        if (memberAddedListener != null) {

                            // The first customer in the response is taken as the new member. An
                            // empty list throws into the catch below and skips the success toast.
                            // Going back happens only when opened from the family screen, after the
                            // toast, since going back takes this fragment off its activity.
                            memberAddedListener.onMemberAdded((CustomerResponse.Customer) response.getCustomers().get(0));
                        }

                        Toast.makeText(requireActivity(), getString(R.string.family_member_added_successfully), Toast.LENGTH_SHORT).show();
                        if (memberAddedListener != null && fromFamilyFragment) {
                            requireActivity().onBackPressed();
                        }
                    }
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors dismiss the progress dialog and report the error through AppUtils.
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyErrorOnUi(requireActivity(), error);
            }
        }, buildAddMemberParams(otp));

        TortarexApplication.getRequestQueue().add(request);

    }

    /**
     * Loads the relation list and prepends a "Relation*" placeholder, so index 0 means no choice
     * was made. In edit mode it then selects the customer's relation by name. That selection
     * happens here and not in fillForm because this request can finish after fillForm has run.
     */
    private void fetchRelations() {
        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);

        GsonGetRequest<RelationResponse> request = new GsonGetRequest<RelationResponse>("customer/account/getrelationship", RelationResponse.class, new Response.Listener<RelationResponse>() {
            @Override
            public void onResponse(RelationResponse response) {
                AppUtils.dismissProgressDialog();

                // On a failed status only a toast is shown, the adapter stays empty and
                // validateForm keeps rejecting the relation.
                if (!response.isSuccess()) {
                    Toast.makeText(AddMemberFragment.this.requireActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    relations = response.getRelations();
                    RelationResponse.Relation defaultRelation = new RelationResponse.Relation("Relation*");
                    relations.add(0, defaultRelation);

                    // The spinner shows these items, and the "relation" value sent later is the
                    // selected item's toString().
                    relationAdapter.addAll(relations);
                    if (customer != null && customer.getRelation() != null && !customer.getRelation().isEmpty()) {
                        if (relations != null && relations.size() > 0) {
                            // An unmatched name gives 0, the placeholder, so the user must choose
                            // a relation again before saving.
                            int position = AddMemberFragment.this.indexOfRelation(relations, customer.getRelation());
                            relationSpinner.setSelection(position);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    AppUtils.dismissProgressDialog();
                    AppUtils.showVolleyErrorOnUi(requireActivity(), error);
                } catch (Exception exception) {
                    AppUtils.logException(exception);

                }
            }
        }, true);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Checks a mobile number through the view model before any OTP is sent. The request carries
     * the user id and the mobile, plus cust_id in edit mode. The observer is tied to the view
     * lifecycle, so it stops with the view.
     */
    private void validateMember(String mobileNumber, CustomerResponse.Customer customer) {
        try {
            MemberValidateRequest memberValidateRequest = new MemberValidateRequest();
            memberValidateRequest.setUser_id(AppPreferences.getInstance().getUserId(requireActivity()));
            memberValidateRequest.setMobile(mobileNumber);
            if (customer != null) {
                memberValidateRequest.setCust_id(customer.getCustomerId());
            }

            viewModel.validateMember(memberValidateRequest).observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    try {
                        // LOADING opens the progress dialog. SUCCESS and ERROR are the states that
                        // close it, directly or through requestOtp.
                        if (resource.status == Resource.Status.LOADING) {
                            try {
                                AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (resource.status == Resource.Status.SUCCESS) {
                            try {
                                MemberValidateResponse memberValidateResponse = (MemberValidateResponse) resource.data;
                                if (memberValidateResponse != null) {
                                    // A status that is null or false skips the OTP step and shows
                                    // the server message as an alert when one exists.
                                    if (memberValidateResponse.getStatus() != null && memberValidateResponse.getStatus()) {
                                        // the progress dialog is dismissed once the otp request completes
                                        requestOtp("false", mobileNumber, customer);
                                        return;
                                    }
                                    try {
                                        if (memberValidateResponse.getMessage() != null && !memberValidateResponse.getMessage().isEmpty())
                                            AppUtils.showAlert(requireActivity(), memberValidateResponse.getMessage());
                                    } catch (Exception e) {
                                        AppUtils.logException(e);
                                    }
                                }
                                try {
                                    AppUtils.dismissProgressDialog();
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        } else if (resource.status == Resource.Status.ERROR) {
                            try {
                                // An ERROR result only closes the progress dialog, and no message
                                // is shown from here.
                                AppUtils.dismissProgressDialog();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                }
            });
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Collects the add request fields from the form. The date of birth comes from dobCalendar, so
     * picking 5 March 1990 sends "1990-03-05". The code is sent only when non-empty, so the paths
     * without an OTP send no otp key at all.
     */
    private HashMap buildAddMemberParams(String otp) {
        HashMap<String, String> params = new HashMap<String, String>();

        // user id
        params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());

        if (otp != null && !otp.isEmpty())
            params.put("otp", otp);
        // name
        params.put("name", nameInput.getText().toString().trim());

        // gender
        params.put("gender", gender);

        // relation
        params.put("relation", relationSpinner.getSelectedItem().toString());

        // mobile
        params.put("mobile", mobileInput.getText().toString().trim());

        // email
        params.put("email", emailInput.getText().toString());

        // The alternate contact fields are always sent empty.
        params.put("alternate_mobile", "");

        // alternate email
        params.put("alternate_email", "");

        // dob
        params.put("dob", dateFormat.format(dobCalendar.getTime()));

        // "actual" after a picked date, otherwise the empty value set in the constructor.
        params.put("dob_type", dobType);

        params.put("source", "consumer_app");

        params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

        // String.valueOf(0f) is "0.0", so a zero reading is left out. If the height read throws,
        // weight is skipped as well because both share this try.
        try {
            if (!"0.0".equalsIgnoreCase(String.valueOf(getHeightInCm()))) {
                params.put("height", String.valueOf(getHeightInCm()));
            }
            if (!"0.0".equalsIgnoreCase(String.valueOf(getWeightInKg()))) {
                params.put("weight", String.valueOf(getWeightInKg()));
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return params;
    }

    /**
     * Stores the two flags under the keys that onCreate reads. With no customer the fragment opens
     * in add mode.
     */
    public static AddMemberFragment newInstance(boolean fromFamilyFragment, boolean fromHealthRecord) {
        AddMemberFragment fragment = new AddMemberFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromMyFamilyFragment", fromFamilyFragment);
        args.putBoolean("fromHealthRecord", fromHealthRecord);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the customer under "customers", which puts the fragment in edit mode once
     * onCreate reads it.
     */
    public static AddMemberFragment newInstance(boolean fromFamilyFragment, boolean fromHealthRecord, CustomerResponse.Customer customer) {
        AddMemberFragment fragment = new AddMemberFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromMyFamilyFragment", fromFamilyFragment);
        args.putBoolean("fromHealthRecord", fromHealthRecord);
        args.putParcelable("customers", customer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collects the update request fields. Unlike an add, the date is reparsed from the displayed
     * dd-MM-yyyy text, so a prefilled date goes back unchanged without the picker. A mobile is
     * sent only when the field has text. Any exception returns null, and that null becomes the
     * request's parameters.
     */
    private HashMap buildUpdateParams(CustomerResponse.Customer customer, String otp) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user_id", TortarexApplication.getCurrentUserData().getUser().getUserId());
            if (otp != null && !otp.isEmpty()) {
                params.put("otp", otp);
            }
            params.put("name", nameInput.getText().toString().trim());
            // Reverses fillForm's conversion: the display text "05-03-1990" becomes "1990-03-05".
            String dob = AppUtils.reformatDateWithPattern(dobText.getText().toString().trim(), "dd-MM-yyyy", "yyyy-MM-dd");
            params.put("dob", dob);
            params.put("dob_type", "");
            params.put("gender", gender);
            params.put("relation", relationSpinner.getSelectedItem().toString());
            if (!TextUtils.isEmpty(mobileInput.getText().toString())) {
                params.put("mobile", mobileInput.getText().toString());
            }

            params.put("email", emailInput.getText().toString());
            params.put("alternate_email", "");
            params.put("alternate_mobile", "");
            // customer_id names the member being edited, and the server needs it to find the
            // record.
            params.put("customer_id", customer.getCustomerId());
            params.put("source", "consumer_app");
            params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

            try {
                if (!"0.0".equalsIgnoreCase(String.valueOf(getHeightInCm()))) {
                    params.put("height", String.valueOf(getHeightInCm()));
                }
                if (!"0.0".equalsIgnoreCase(String.valueOf(getWeightInKg()))) {
                    params.put("weight", String.valueOf(getWeightInKg()));
                }
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }
            params.put("source", "consumer_app");
            params.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            return params;
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return null;
    }

    /**
     * Built by loadAdapters. In the two weight lists, position i means i kg in both, which lets
     * the unit switches keep the selection.
     */
    ArrayAdapter<String> lbsAdapter, kgAdapter, feetAdapter, metersAdapter;

    /**
     * Builds 201 weight entries for 0 to 200 kg. The kg list holds "i", and the lbs list holds i
     * times 2.20462 formatted to two decimals, so position 70 is "70" and "154.32". The height
     * lists come from the heightinfeets and heightinmeters resources.
     */
    public void loadAdapters() {
        try {
            final String[] lbsArray = new String[201];// in lbs
            final String[] kgArray = new String[201];//in kg
            int counter = 0;
            for (int i = 0; i < 201; i++) {
                double d = i * 2.20462;
                lbsArray[counter] = String.format("%.2f", d);
                kgArray[counter] = String.valueOf(i);
                counter++;
            }
            lbsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, lbsArray);
            kgAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, kgArray);
            String[] feets = getResources().getStringArray(R.array.heightinfeets);
            feetAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, feets);
            String[] meters = getResources().getStringArray(R.array.heightinmeters);
            metersAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, meters);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Switches the height spinner to the feet list. The position is looked up in metersAdapter,
     * the list being switched from, and a value that is not found gives -1.
     */
    public void selectHeightInFeet(String value) {
        heightSpinner.setAdapter(feetAdapter);
        heightSpinner.setSelection(metersAdapter.getPosition(value));
    }

    /**
     * Sets a height given in cm on the feet list. It snaps the value to the nearest entry of
     * intHeightArray and then searches the heightInCem list. An exact match uses that index, and
     * otherwise the entry just below is used: with "150","155" and a value of 152, the loop stops
     * at "155" and picks the index of "150". A first entry already above the value gives -1, and a
     * value above every entry keeps 0.
     */
    public void selectHeightInCm(String value) {
        heightSpinner.setAdapter(feetAdapter);
        DebugLog.debug("height_d_6", " " + metersAdapter.getPosition(value));
        String[] heightInCmList = requireActivity().getResources().getStringArray(R.array.heightInCem);
        String valueInCm = "";
        valueInCm = String.valueOf(findClosestHeight(value));

        int position = 0;

        // findClosestHeight returns an entry of intHeightArray, so this only triggers when that
        // array itself holds 0.
        if (valueInCm.equals("") || valueInCm.equals("0")) {
            position = -1;
        } else {

            for (int i = 0; i < heightInCmList.length; i++) {
                if (valueInCm.equals(heightInCmList[i])) {
                    position = i;
                    break;

                } else if (Integer.parseInt(valueInCm) < Integer.parseInt(heightInCmList[i])) {
                    position = i - 1;
                    break;
                }
            }
        }
        heightSpinner.setSelection(position);

    }

    /**
     * Switches the weight list to kg and keeps the same weight. The position is looked up in
     * lbsAdapter, so a selected "154.32" gives 70, which is "70" in the kg list.
     */
    public void selectWeightInKg(String value) {
        weightSpinner.setAdapter(kgAdapter);
        int position = lbsAdapter.getPosition(value);
        weightSpinner.setSelection(position);
    }

    /**
     * Switches the weight list to lbs. The position is looked up in kgAdapter, so "70" gives 70,
     * which is "154.32" in the lbs list.
     */
    public void selectWeightInLbs(String value) {
        weightSpinner.setAdapter(lbsAdapter);
        int position = kgAdapter.getPosition(value);
        weightSpinner.setSelection(position);
    }

    /**
     * Switches the height list to meters, looking up the current value's position in feetAdapter.
     */
    public void selectHeightInMeters(String value) {
        heightSpinner.setAdapter(metersAdapter);
        int position = feetAdapter.getPosition(value);
        heightSpinner.setSelection(position);
    }

    /**
     * Only addMember uses this listener. The host must set it for a successful add to report the
     * new member and, when opened from the family screen, go back.
     */
    public void setListener(OnMemberAddedListener listener) {
        this.memberAddedListener = listener;
    }

    /**
     * Selects the first unit in each spinner without animation before the listeners are attached.
     * Before layout a spinner may have no child view, so the colour cast throws and is logged.
     */
    public void setupUnitSpinners() {
        weightUnitSpinner.setSelection(0, false);// select kgs by default
        heightUnitSpinner.setSelection(0, false);// select feet by default

        try {
            ((TextView) heightUnitSpinner.getChildAt(0)).setTextColor(getResources().getColor(R.color.primary_txt_color));

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        try {
            ((TextView) weightUnitSpinner.getChildAt(0)).setTextColor(getResources().getColor(R.color.primary_txt_color));

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }

        // Changing the weight unit converts the current selection through selectWeightInKg or
        // selectWeightInLbs. It reads the selected item, so weightSpinner must already have an
        // adapter with an item selected.
        weightUnitSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    AddMemberFragment.this.selectWeightInKg(weightSpinner.getSelectedItem().toString());
                } else {
                    AddMemberFragment.this.selectWeightInLbs(weightSpinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        // Changing the height unit converts the current selection in the same way. onCreateView
        // disables both unit spinners, so the user cannot open either one there.
        heightUnitSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectHeightInFeet(heightSpinner.getSelectedItem().toString());
                } else {
                    selectHeightInMeters(heightSpinner.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
    }

    /**
     * Routes every click in the form. The action button validates the form and then chooses among
     * add, update and the OTP flow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_action_button: {
                if (validateForm()) {
                    try {
                        AppUtils.hideSoftKeyboard(view);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // With the OTP flag on, editing a member who already has a mobile updates
                        // directly. Entering a new mobile, in add or edit mode, sends it to
                        // validateMember and then the OTP dialog. No mobile means an update or add
                        // without a code. With the flag off, every submit posts directly.
                        boolean otpFlowFlag = AppPreferences.getInstance().getOtpFlowFlag(requireActivity());
                        if (otpFlowFlag) {
                            if (customer != null) {
                                if (customer.getMobile() != null && !customer.getMobile().isEmpty()) {
                                    updateMember(customer, null, "");// already added mobile
                                } else {
                                    // a newly entered mobile has to be validated
                                    if (mobileInput != null) {
                                        String mobileNumber = mobileInput.getText().toString().trim();
                                        if (!mobileNumber.isEmpty()) {
                                            validateMember(mobileNumber, customer);
                                        } else {
                                            updateMember(customer, null, "");
                                        }
                                    } else {
                                        updateMember(customer, null, "");
                                    }
                                }
                            } else {
                                // new customer validate before
                                if (mobileInput != null) {
                                    String mobileNumber = mobileInput.getText().toString().trim();
                                    if (!mobileNumber.isEmpty()) {
                                        validateMember(mobileNumber, null);
                                    } else {
                                        addMember("", null);
                                    }
                                } else {
                                    addMember("", null);
                                }
                            }
                        } else {
                            if (customer != null) {
                                updateMember(customer, null, "");
                            } else {
                                addMember("", null);
                            }
                        }
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }

                }
                break;
            }

            case R.id.txv_dob: {
                // Requires setupDatePicker to have run in onCreateView, or the dialog is still
                // null.
                datePickerDialog.show();
                break;
            }

            case R.id.radioMale: {
                gender = "M"; // male
                highlightSelectedGender(maleCard, maleLabel, maleIcon);
                highlightUnselectedGender(femaleCard, femaleLabel, femaleIcon);
                // Choosing a gender clears its error marker straight away, without waiting for the
                // next validation.
                genderErrorText.setVisibility(View.GONE);
                break;
            }

            case R.id.radioFemale: {
                gender = "F"; // female
                highlightUnselectedGender(maleCard, maleLabel, maleIcon);
                highlightSelectedGender(femaleCard, femaleLabel, femaleIcon);
                genderErrorText.setVisibility(View.GONE);
                break;
            }
            // Hides the keyboard before going back so it does not stay open over the previous
            // screen.
            case R.id.btn_cancel: {
                AppUtils.hideSoftKeyboard(view);
                requireActivity().onBackPressed();
                break;
            }
        }
    }

    /**
     * Reads the flags and the optional customer before the view is built, because onCreateView
     * relies on them. setHasOptionsMenu makes the menu callbacks below run for this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getArguments() != null) {
                fromFamilyFragment = getArguments().getBoolean("fromMyFamilyFragment");
                fromHealthRecord = getArguments().getBoolean("fromHealthRecord");
                customer = getArguments().getParcelable("customers");
            }
            setHasOptionsMenu(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The order matters here. The calendars are set before setupDatePicker, and loadAdapters runs
     * before fillForm so the spinner lists exist. fetchRelations returns later and selects the
     * relation itself. Any failure while building the view is logged and returns null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Hides the host activity's add_new_member view unless the screen was opened from a
            // health record.
            if (!fromHealthRecord) {
                requireActivity().getWindow().findViewById(R.id.add_new_member).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            View rootView = inflater.inflate(R.layout.fragment_add_edit_family_member_new_ui, container, false);
            try {
                viewModel = new ViewModelProvider(this).get(MemberValidateViewModel.class);
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }

            ageText = rootView.findViewById(R.id.txv_age);
            this.relationSpinner = (Spinner) rootView.findViewById(R.id.spn_relation);

            this.mobileInput = (EditText) rootView.findViewById(R.id.edt_mobile);
            this.emailInput = (EditText) rootView.findViewById(R.id.edt_email);

            this.nameInput = (EditText) rootView.findViewById(R.id.edt_name);
            this.dobText = (TextView) rootView.findViewById(R.id.txv_dob);
            this.dobErrorText = (TextView) rootView.findViewById(R.id.txv_dob_error);
            this.relationErrorText = (TextView) rootView.findViewById(R.id.txv_relation_error);
            this.maleCard = (MaterialCardView) rootView.findViewById(R.id.radioMale);
            this.femaleCard = (MaterialCardView) rootView.findViewById(R.id.radioFemale);
            this.maleIcon = (ImageView) rootView.findViewById(R.id.img_male);
            this.femaleIcon = (ImageView) rootView.findViewById(R.id.img_female);
            this.maleLabel = (TextView) rootView.findViewById(R.id.txt_form_male);
            this.femaleLabel = (TextView) rootView.findViewById(R.id.txt_form_female);
            this.offerImage = rootView.findViewById(R.id.add_member_offer_image);
            maleCard.setOnClickListener(this);
            femaleCard.setOnClickListener(this);

            this.genderErrorText = (TextView) rootView.findViewById(R.id.txv_gender_error);

            // Picking any relation hides the relation error. validateForm checks again on submit,
            // so choosing the placeholder is still rejected.
            relationSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                    relationErrorText.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(android.widget.AdapterView<?> parent) {

                }
            });

            // Adding 0 days leaves the current moment, and dobCalendar is then aligned to the same
            // day.
            todayCalendar = Calendar.getInstance();
            todayCalendar.add(Calendar.DATE, 0);
            // In add mode this default date is used only after the picker has set the date text,
            // because validateForm requires that text first.
            dobCalendar = Calendar.getInstance();
            // initialize with today's date and time
            dobCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
            dobCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
            dobCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));

            // The adapter starts empty and is filled once fetchRelations returns.
            relationAdapter = new ArrayAdapter(requireActivity(), R.layout.spinner_item_custom_new_ui);
            relationAdapter.setDropDownViewResource(R.layout.simple_dropdown_item);
            relationSpinner.setAdapter(relationAdapter);

            if (customer != null) {
                ((MaterialButton) rootView.findViewById(R.id.txv_action_button)).setText(getResources().getString(R.string.txt_update_member));
            } else {
                ((MaterialButton) rootView.findViewById(R.id.txv_action_button)).setText(getResources().getString(R.string.txt_add_member));
            }

            ((MaterialButton) rootView.findViewById(R.id.txv_action_button)).setSelected(false);

            this.dobText.setOnClickListener(this);
            rootView.findViewById(R.id.txv_action_button).setOnClickListener(this);
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);


            weightSpinner = rootView.findViewById(R.id.spinner1);
            weightUnitSpinner = rootView.findViewById(R.id.spinner2);
            heightSpinner = rootView.findViewById(R.id.spinner3);
            heightUnitSpinner = rootView.findViewById(R.id.spinner4);

            // With both unit spinners disabled, units stay at the first entry, and getHeightInCm
            // and getWeightInKg take their feet and kg branches.
            heightUnitSpinner.setEnabled(false);
            weightUnitSpinner.setEnabled(false);


            try {
                setupUnitSpinners();
                loadAdapters();
                // "0.00" is at position 0 of the lbs list, so the weight starts at "0" kg.
                selectWeightInKg("0.00");
                selectHeightInFeet("0.00");
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                initPlaceholder();
                setupDatePicker();
                fetchRelations();
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }

            // The title reflects the mode, and fillForm runs only when a customer was passed in.
            try {
                if (customer != null) {
                    fillForm(customer);
                    toolbarTitle = "Edit Member";
                } else {
                    toolbarTitle = "Add Family Member";
                }
            } catch (Exception exception) {
                AppUtils.logException(exception);
            }

            // Runs last because it depends on the customer read in onCreate.
            loadOfferImage();

            return rootView;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * Any menu item, including the toolbar's up button, hides the keyboard and goes back.
     * Returning true marks the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            AppUtils.hideSoftKeyboard(nameInput);
            requireActivity().onBackPressed();

        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return true;
    }

    /**
     * Hides the add-member action while this form is showing.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            MenuItem item = menu.findItem(R.id.action_add_member);

            // hide the add member action on this screen
            if (item != null) {
                item.setVisible(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Sets the title on every resume, so returning to this screen restores its title on the shared
     * toolbar.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (requireActivity() instanceof BaseActivity) {
                ((BaseActivity) requireActivity()).setToolbarTitle(toolbarTitle);
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
    }

    /**
     * Called after a successful add with the first customer in the server response.
     */
    public interface OnMemberAddedListener {

        void onMemberAdded(CustomerResponse.Customer customer);
    }

    /**
     * In feet mode the first character is read as feet and characters 2 and 3 as inches. An entry
     * starting with 5 and holding 07 at characters 2 and 3 gives 5 × 30.48 + 7 × 2.54 = 170.18. In
     * meters mode "1.70" gives 170.0. An entry that is too short throws to the caller.
     */
    public float getHeightInCm() {
        String heightS = heightSpinner.getSelectedItem().toString();
        float height = 0;
        if (heightUnitSpinner.getSelectedItemPosition() == 0) {
            // feet
            String heightFeet = heightS.substring(0, 1);
            String heightInch = heightS.substring(2, 4);

            height = (float) (Float.parseFloat(heightFeet) * 30.48) + (float) (Float.parseFloat(heightInch) * 2.54);
        } else {
            // meters
            height = Float.parseFloat(heightS) * 100;
        }
        return height;
    }

    /**
     * Kg entries are parsed directly. Lbs entries are multiplied by 0.454, so "154.32" gives about
     * 70.06. No selection throws to the caller, and the request builders catch it.
     */
    public float getWeightInKg() {

        float weight = 0;

        String weightS = weightSpinner.getSelectedItem().toString();
        if (weightUnitSpinner.getSelectedItemPosition() == 0) {
            // kg

            weight = Float.parseFloat(weightS);
        } else {
            // lbs


            weight = (float) (Float.parseFloat(weightS) * .454);
        }

        return weight;
    }

    /**
     * Rounds the cm value and scans intHeightArray linearly for the smallest difference. The
     * strict comparison keeps the earlier entry on a tie. With entries 150 and 155, 152.5 rounds
     * to 153, the differences are 3 and 2, and 155 is returned.
     */
    int findClosestHeight(String heightInCm) {// set closest value available in height spinner
        int[] values = requireActivity().getResources().getIntArray(R.array.intHeightArray);

        heightInCm = String.valueOf(Math.round(Float.parseFloat(heightInCm)));
        int heightInCmInt = Integer.parseInt(heightInCm);
        int index = 0;
        int min = Math.abs(values[0] - heightInCmInt);
        int temp;
        for (int i = 1; i < values.length; i++) {
            temp = Math.abs(values[i] - heightInCmInt);
            if (min > temp) {
                min = temp;
                index = i;
            }
        }
        return values[index];
    }

    /**
     * Compares names ignoring case and returns the index of the first match. It returns 0, the
     * placeholder, when nothing matches. Every element is cast to RelationResponse.Relation.
     */
    public int indexOfRelation(ArrayList relations, String relation) {
        Iterator<RelationResponse.Relation> relationIterator = relations.iterator();
        while (relationIterator.hasNext()) {
            RelationResponse.Relation relationItem = relationIterator.next();
            if (relationItem.getName().equalsIgnoreCase(relation)) {
                return relations.indexOf(relationItem);
            }
        }
        return 0;
    }

    /**
     * Posts the edited form to update_member, using buildUpdateParams, while a progress dialog
     * shows. dialog is the OTP dialog, or null when no code was needed. On success it closes that
     * dialog, stores the name when the member is the signed-in user, shows a toast and goes back.
     * On a failed status it shows an alert and stays on the form.
     */
    public void updateMember(final CustomerResponse.Customer customer, final AlertDialog dialog, String otp) {
        AppUtils.showProgressDialog(requireActivity(), "Please wait", R.color.white);
        GsonPostRequest<CustomerResponse> updateCustomerRequest = new GsonPostRequest<CustomerResponse>("customer/account/update_member", CustomerResponse.class, new Response.Listener<CustomerResponse>() {
            @Override
            public void onResponse(CustomerResponse response) {
                try {
                    try {
                        // A response that arrives after the fragment has left its activity is
                        // dropped before any UI is touched.
                        if (getActivity() == null) return;

                        try {
                            AppUtils.dismissProgressDialog();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        if (response == null) return;
                        try {
                            if (!response.isSuccess()) {
                                if (response.getMessage() != null && !response.getMessage().isEmpty())
                                    AppUtils.showAlert(requireActivity(), response.getMessage());
                                return;
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }

                        try {
                            AppUtils.trackScreenEvent(requireActivity(),
                                    "user is updating existing member",
                                    "update_member",
                                    "AddMemberPage");
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }

                        try {
                            if (dialog != null)
                                dialog.dismiss();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }

                        try {
                            // A customer id equal to the signed-in user id means the user edited
                            // their own profile, so the stored name is updated to the new value.
                            if (customer.getCustomerId().equals(TortarexApplication.getCurrentUserData().getUser().getUserId())) {
                                AppPreferences.getInstance().setName(requireActivity(), nameInput.getText().toString().trim());
                            }
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }

                        try {
                            Toast.makeText(requireActivity(), getString(R.string.successful_update), Toast.LENGTH_SHORT).show();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }

                        try {
                            // Back navigation comes last because it takes this fragment off its
                            // activity, and the requireActivity calls above would fail after it.
                            requireActivity().onBackPressed();
                        } catch (Exception exception) {
                            AppUtils.logException(exception);
                        }
                    } catch (Exception exception) {
                        AppUtils.logException(exception);
                    }
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }

            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // Errors go through ErrorResponseListener, bound to the current activity. This
                    // inner listener only closes the progress dialog.
                    AppUtils.dismissProgressDialog();

                    if (getActivity() == null) return;
                    AppUtils.dismissProgressDialog();


                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        }), buildUpdateParams(customer, otp));
        TortarexApplication.getRequestQueue().add(updateCustomerRequest);
    }
}
