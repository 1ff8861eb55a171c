/*
 * Collects a new customer's name, email, gender, date of birth, city and optional referral code,
 * validates them, and posts them as one JSON string to the login-info update endpoint through the
 * app's Volley request queue. onCreate binds the views, prefills them from a parcelable "user"
 * extra, sets up the date picker and the city autocomplete fed by the view model's LiveData, then
 * starts the location-permission flow, whose result fills the city field. A submit click runs
 * validateForm, copies the field values into the shared user object, shows a non-cancelable
 * loading dialog and calls submitSignup. The response callbacks dismiss that dialog and, on
 * success when the screen was started for a result, return the updated user and finish. Analytics
 * events are sent on landing, on submit, on validation failure and on each API response.
 */
package com.tortarex.main.tortarex;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.location.LocationFetcher;
import com.tortarex.main.tortarex.login.SignInActivity;
import com.tortarex.main.tortarex.login.model.CityList;
import com.tortarex.main.tortarex.login.model.DataCityList;
import com.tortarex.main.tortarex.login.viewModel.ResendOtpViewModel;
import com.tortarex.main.tortarex.models.UserData;
import com.tortarex.main.tortarex.ui.CustomDialogFragment;
import com.tortarex.main.tortarex.ui.repositories.Resource;
import com.tortarex.main.tortarex.utils.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * This screen of signup is used to collect customer's information like name, email etc.
 */

public class CustomerInformationActivity extends BaseActivity implements View.OnClickListener, CustomDialogFragment.OnCustomDialogFragListener,
        TextWatcher, LocationFetcher.OnLocationUpdateListener, PermissionCallback {

    /**
     * The two gender cards act as a pair of toggles: selecting one always deselects the other
     * through selectGenderCard and deselectGenderCard.
     */
    private MaterialCardView femaleCard, maleCard;
    private TextView maleLabel, femaleLabel;
    /**
     * Stays null until a card is tapped or fillFormFromUser finds a gender, and validateForm
     * treats that empty state as a missing gender.
     */
    private String gender; //Values of gender can be "M" (for Male) or "F" (for Female)
    private TextInputEditText nameInput, ageInput, emailInput, referralInput;
    private AutoCompleteTextView cityInput;
    /**
     * cityId is set only when a suggestion is picked in setupCityAutocomplete, so typing text
     * without picking leaves its previous value. cityName is copied from the typed text on submit
     * and stored in preferences on success.
     */
    private String cityId = "", cityName = "";
    /**
     * Held so that both submitSignup callbacks can dismiss it and set it back to null, which keeps
     * a second dismiss from running.
     */
    private CustomDialogFragment loadingDialog;
    private ResendOtpViewModel viewModel;
    private Toolbar toolbar;
    private TextView genderErrorView, cityErrorView, nameErrorView, emailErrorView, submitErrorView;
    /**
     * Copied from the picked city's service-availability flag. Together with a positive cityId it
     * decides whether the city is saved to preferences after a successful submit.
     */
    private boolean serviceAvailable;
    private DatePickerDialog datePickerDialog;
    private LinearLayout dobCard;
    private TextView dobView, dobErrorView;
    /**
     * Set to "actual" once a date is picked in the dialog.
     */
    private String dateSource = "";
    /**
     * Captured once in onCreate and used as the "now" for the picker's initial date and for the
     * age calculation. It does not move forward while the screen stays open.
     */
    private Calendar todayCalendar;
    /**
     * Starts at today's date fields and is overwritten by the picker. buildSignupJson sends it
     * formatted with dateFormatter.
     */
    private Calendar dobCalendar;
    private boolean dateSelected, dateEdited;
    /**
     * Produces the "yyyy-MM-dd" form sent as "dob"; for example 5 March 2001 becomes "2001-03-05".
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private String ageValue = "";
    /**
     * Read from the "signup" extra. When true, the referral field is shown and prefilled; the
     * value is also returned to the caller in the result intent.
     */
    private boolean signupFlow;
    /**
     * The parcelable from the "user" extra. Submit and the date listener write into it, and on
     * success it goes back to the caller under the "user" key.
     */
    private UserData.User user;
    /**
     * Created lazily the first time location permission is found granted, then reused for later
     * update starts and permission results.
     */
    private LocationFetcher locationHelper;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Validates the name and email fields as they change.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // Both name and email share this single watcher, so the field is identified by comparing
        // the hash of its current text with the edited buffer. An empty buffer skips every check,
        // so clearing a field leaves its error view as it was.
        try {
            if (editable != null && !editable.toString().equalsIgnoreCase("")) {

                if (nameInput.getText().hashCode() == editable.hashCode()) {
                    if (!TextUtils.isEmpty(nameInput.getText()) && editable.length() > 0) {
                        nameErrorView.setVisibility(View.GONE);

                    } else {
                        nameErrorView.setVisibility(View.VISIBLE);
                    }
                    // email edit text
                } else if (emailInput.getText().hashCode() == editable.hashCode()) {
                    // Both sides of the non-short-circuit | are evaluated. The visibility set here
                    // is then overridden by the pattern check below, which decides the final
                    // state.
                    if (TextUtils.isEmpty(emailInput.getText()) | editable.length() <= 0) {
                        emailErrorView.setVisibility(View.VISIBLE);

                    } else {
                        emailErrorView.setVisibility(View.GONE);
                    }

                    if (!emailInput.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
                        emailErrorView.setVisibility(View.VISIBLE);
                    } else {
                        emailErrorView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * dialog listener
     */
    @Override
    public void onDialogAction(boolean isPositive) {

    }


    /**
     * Requests the location permission if needed, otherwise starts location updates.
     */
    private void requestLocation() {
        try {
            // The request is skipped when either fine or coarse access is already granted, but
            // only fine access is requested. Code 9003 must match the check in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9003);
                // Returns so that updates start only after the user answers;
                // onRequestPermissionsResult then calls back into this method.
                return;
            }
            if (locationHelper == null) {
                // City-only fetcher with this activity as the update listener, so its results
                // arrive in onLocationUpdate.
                locationHelper = LocationFetcher.newInstanceCityOnly(CustomerInformationActivity.this, false, this);
            }
            locationHelper.startLocationUpdates();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            // Shows the up arrow, which onOptionsItemSelected routes to the same confirmation as
            // the back button.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onConfirm() {
        try {
            AppPreferences.getInstance().setProminentDisclosure(this, true);
            requestLocation();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onLocationUpdate(Location location) {
        try {
            // The city text comes from the location name saved in preferences, not from the
            // Location argument. Setting the text this way does not change cityId, which only a
            // picked suggestion sets.
            String locationName = AppPreferences.getInstance().getCurrentLocationName(CustomerInformationActivity.this);
            cityInput.setText(locationName);

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    /**
     * Scrolls the NestedScrollView to the very bottom after layout is complete.
     */
    private void scrollFormToBottom() {
        try {
            NestedScrollView scrollView = findViewById(R.id.customerNestedScroll);
            // Posting defers the scroll until the queued layout pass is done, so the bottom
            // reflects the newly shown submit error text.
            scrollView.post(() -> scrollViewToBottom(scrollView));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing. "Yes" opens sign-in with CLEAR_TOP and
        // NEW_TASK and finishes this screen; "No" only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.continue_to_sign_in)
                .setPositiveButton(getString(R.string.yes), (dialogInterface, i) -> {
                    Intent intent = new Intent(CustomerInformationActivity.this, SignInActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }).setNegativeButton(getString(R.string.no), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click handled here, before the view id is checked.
        AppUtils.hideSoftKeyboard(view);
        switch (view.getId()) {
            case R.id.rly_edit_male:
                // Focus is cleared so that no field keeps the cursor after a gender tap.
                clearAllFocus();
                gender = "M";
                selectGenderCard(maleCard, maleLabel);
                deselectGenderCard(femaleCard, femaleLabel);
                genderErrorView.setVisibility(View.GONE);
                break;
            case R.id.rly_edit_female:
                clearAllFocus();
                gender = "F";
                deselectGenderCard(maleCard, maleLabel);
                selectGenderCard(femaleCard, femaleLabel);
                genderErrorView.setVisibility(View.GONE);
                break;

            case R.id.submit_info:
                // validateForm stops at the first invalid field. If it fails, nothing is sent and
                // only the validation-error event is recorded.
                if (validateForm()) {
                    try {
                        // Shown before the request starts and dismissed in either response
                        // callback. It cannot be cancelled, which blocks a second submit while
                        // waiting.
                        showLoadingDialog(getString(R.string.signing_you_in), getString(R.string.please_wait), true, true, null, null, 0);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        user.setName(nameInput.getText().toString());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        user.setEmail(emailInput.getText().toString());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    try {
                        // The typed age is stored here, but the date listener also writes an age
                        // computed from the date of birth. The last of the two to run wins.
                        user.setAge(ageInput.getText().toString());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    user.setGender(gender);
                    // The typed city text is captured now because the success callback saves this
                    // value to preferences.
                    cityName = cityInput.getText().toString();

                    trackEvent("Submitting on sign up page", "Signup_page_submit", user);
                    // Stored before submitting so the next screen's trackEvent reports this page
                    // as the previous one.
                    AppPreferences.getInstance().setPreviousPageName(this, "SignupPage");

                    submitSignup();
                } else {
                    trackEvent("Error validation on sign up page", "Signup_page_error", user);
                }
                break;

        }
    }

    /**
     * show loading dialog
     */
    private void showLoadingDialog(String dialogTitle, String dialogMessage, boolean progressVisible,
                                   boolean cancelableVisible, String okButtonText, String noButtonText,
                                   int drawable) {
        // The two null button texts together with the progress flag produce a progress-only
        // dialog, as used by submit.
        loadingDialog = CustomDialogFragment.newInstance(dialogTitle, dialogMessage, progressVisible,
                okButtonText, noButtonText, cancelableVisible, drawable);
        loadingDialog.setCancelable(false);
        // The fragment is shown under the tag "dialog"; submitSignup later dismisses it through
        // the loadingDialog field rather than by tag.
        loadingDialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Set before setContentView; any failure is logged without stopping the rest of
            // onCreate.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.window_color_diet_planner));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setContentView(R.layout.activity_customer_information);
            trackEvent("Landing on sign up page", "Signup_page_landing", null);
            // The view model must exist before observeCities subscribes to it further down.
            initViewModel();
            toolbar = findViewById(R.id.toolbar);
            cityInput = findViewById(R.id.autoCompleteTextView);
            nameInput = findViewById(R.id.edt_name);
            ageInput = findViewById(R.id.edt_age);
            referralInput = findViewById(R.id.edt_referral);
            emailInput = findViewById(R.id.edt_email);
            genderErrorView = findViewById(R.id.txv_gender_error);
            cityErrorView = findViewById(R.id.txv_city_error);
            nameErrorView = findViewById(R.id.name_error);
            emailErrorView = findViewById(R.id.email_error);
            // All error views start hidden. Each one is shown only by validation or by the text
            // watcher.
            genderErrorView.setVisibility(View.GONE);
            cityErrorView.setVisibility(View.GONE);
            nameErrorView.setVisibility(View.GONE);
            emailErrorView.setVisibility(View.GONE);
            maleLabel = findViewById(R.id.txt_form_male);
            femaleLabel = findViewById(R.id.txt_form_female);
            maleCard = findViewById(R.id.rly_edit_male);
            femaleCard = findViewById(R.id.rly_edit_female);
            maleCard.setOnClickListener(this);
            femaleCard.setOnClickListener(this);
            findViewById(R.id.submit_info).setOnClickListener(this);
            // Only name and email get the watcher; age, city and referral are checked only on
            // submit, if at all.
            nameInput.addTextChangedListener(this);
            emailInput.addTextChangedListener(this);
            submitErrorView = findViewById(R.id.txv_error);
            submitErrorView.setVisibility(View.GONE);
            signupFlow = getIntent().getBooleanExtra("signup", false);
            dobCard = findViewById(R.id.dob_card);
            dobView = findViewById(R.id.dob);
            dobErrorView = findViewById(R.id.dob_error);
            dobErrorView.setVisibility(View.GONE);
            if (signupFlow) {
                try {
                    String refer = AppPreferences.getInstance().getReferral(CustomerInformationActivity.this);
                    // A referral saved in preferences prefills the field, and only in the signup
                    // flow; outside that flow the field is hidden and sends an empty code.
                    if (refer != null && !TextUtils.isEmpty(refer)) {
                        referralInput.setText(refer);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } else {
                referralInput.setVisibility(View.GONE);
            }
            // Must be set before setupDatePicker, which reads it for the dialog's initial date.
            todayCalendar = Calendar.getInstance();
            todayCalendar.add(Calendar.DATE, 0);

            dobCalendar = Calendar.getInstance();
            // Copies only the day, month and year from today; the time fields remain those of the
            // moment the calendar was created.
            dobCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
            dobCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
            dobCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));

            setupDatePicker();

            try {
                if (getIntent() != null) {
                    if (getIntent().getParcelableExtra("user") != null) {
                        user = (UserData.User) getIntent().getParcelableExtra("user");
                        if (user != null) {
                            // Runs after all views are bound, since it writes into the inputs and
                            // gender cards.
                            fillFormFromUser();
                        }
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            observeCities();
            dobCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is created once in setupDatePicker and reused, so reopening it
                    // keeps the range limits.
                    datePickerDialog.show();

                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            // Called last so that the permission or disclosure prompt appears over the fully built
            // form.
            checkLocationPermission();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void checkLocationPermission() {
        try {
            // The disclosure dialog comes before any system permission prompt. After
            // onConfirm records it, the dialog is skipped.
            boolean hasProminentDisclosure = AppPreferences.getInstance().getProminentDisclosure(this);

            // The alert passes this activity as its callback, so accepting it reaches onConfirm.
            if (!hasProminentDisclosure) {
                //If prominent disclosure not yet shown to the user, display one here
                com.tortarex.main.tortarex.utils.AppUtils.Companion.showPermissionAlert(this,
                        this,
                        "Permissions Needed",
                        getString(R.string.permission_text_location));
            } else {
                requestLocation();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Every item reports itself as handled, not only the home button.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9003) {
            try {
                // An empty results array means the request was interrupted, so nothing starts in
                // that case.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // requestLocation finds the permission granted now and starts updates; the
                    // lines after it then start updates on the same fetcher again.
                    requestLocation();
                    if (locationHelper == null) {
                        locationHelper = LocationFetcher.newInstanceCityOnly(CustomerInformationActivity.this, false, this);
                    }
                    locationHelper.startLocationUpdates();
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        try {
            // Passed on for every request code, so the fetcher can react to requests it made
            // itself.
            LocationFetcher fetcher = locationHelper;
            if (fetcher != null) {
                fetcher.handlePermissionResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * observe cities
     */
    private void observeCities() {
        try {
            // Observed with this activity as the lifecycle owner, so updates stop when it is
            // destroyed.
            viewModel.getResendOtpResult().observe(this, new Observer<Resource>() {
                @Override
                public void onChanged(Resource resp) {
                    try {
                        switch (resp.status) {
                            case LOADING: {
                                break;
                            }

                            case SUCCESS: {
                                try {
                                    CityList cityList = (CityList) resp.data;
                                    if (cityList != null) {
                                        // The list feeds the autocomplete only when the response
                                        // status is true and it has at least one city. LOADING and
                                        // failure states leave the field as plain text input.
                                        if (cityList.getStatus()) {
                                            ArrayList<DataCityList> cities = cityList.getData();
                                            if (!cities.isEmpty()) {
                                                setupCityAutocomplete(cities); //Use it for auto complete
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }

                                break;
                            }
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * setup date picker
     */
    private void setupDatePicker() {
        try {
            // The dialog opens on today's date, which lies after the maximum set below.
            datePickerDialog = new DatePickerDialog(this, R.style.MyDatePicker_calender, dateSetListener,
                    todayCalendar.get(Calendar.YEAR), todayCalendar.get(Calendar.MONTH),
                    todayCalendar.get(Calendar.DAY_OF_MONTH));

            Calendar calanderTwoYearBack = Calendar.getInstance();
            // The latest allowed date is five years before today, moved to the last millisecond of
            // that day (23:59:59.999) so the whole day stays selectable.
            calanderTwoYearBack.add(Calendar.YEAR, -5);
            Calendar calanderNintyNineYearOld = Calendar.getInstance();
            // The earliest allowed date is 99 years before today at 00:00:00.000, so selectable
            // ages run from 5 to 99, matching the range fillFormFromUser accepts.
            calanderNintyNineYearOld.add(Calendar.YEAR, -99);


            calanderTwoYearBack.set(Calendar.HOUR_OF_DAY, calanderTwoYearBack.getMaximum(Calendar.HOUR_OF_DAY));
            calanderTwoYearBack.set(Calendar.MINUTE, calanderTwoYearBack.getMaximum(Calendar.MINUTE));
            calanderTwoYearBack.set(Calendar.SECOND, calanderTwoYearBack.getMaximum(Calendar.SECOND));
            calanderTwoYearBack.set(Calendar.MILLISECOND, calanderTwoYearBack.getMaximum(Calendar.MILLISECOND));


            calanderNintyNineYearOld.set(Calendar.HOUR_OF_DAY, calanderNintyNineYearOld.getMinimum(Calendar.HOUR_OF_DAY));
            calanderNintyNineYearOld.set(Calendar.MINUTE, calanderNintyNineYearOld.getMinimum(Calendar.MINUTE));
            calanderNintyNineYearOld.set(Calendar.SECOND, calanderNintyNineYearOld.getMinimum(Calendar.SECOND));
            calanderNintyNineYearOld.set(Calendar.MILLISECOND, calanderNintyNineYearOld.getMinimum(Calendar.MILLISECOND));

            datePickerDialog.getDatePicker().setMinDate(calanderNintyNineYearOld.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(calanderTwoYearBack.getTimeInMillis());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * date pick listener
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            try {
                // Marks the date as actually picked, which calculateAge receives along with the
                // birth and today calendars.
                dateSelected = true;
                dateEdited = false;
                dateSource = "actual";
                dobCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                dobCalendar.set(Calendar.MONTH, monthOfYear);
                dobCalendar.set(Calendar.YEAR, year);

                try {
                    // Months are zero-based, so values 9 to 11 (October to December) already have
                    // two digits and the rest get a leading zero. For example day 5, month 2, year
                    // 2001 shows "5-03-2001"; the day is never padded.
                    if (dobCalendar.get(Calendar.MONTH) >= 9) {
                        dobView.setText(dobCalendar.get(Calendar.DAY_OF_MONTH) + "-" + (dobCalendar.get(Calendar.MONTH) + 1) + "-" + dobCalendar
                                .get(Calendar.YEAR));
                    } else {
                        dobView.setText(dobCalendar.get(Calendar.DAY_OF_MONTH) + "-0" + (dobCalendar.get(Calendar.MONTH) + 1) + "-" + dobCalendar
                                .get(Calendar.YEAR));
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                try {
                    int age = AppUtils.calculateAge(dateSelected, dobCalendar, todayCalendar);

                    // A negative age shows the date error and leaves user's age unchanged.
                    // Otherwise the age is stored both in ageValue and in the user.
                    if (age < 0) {
                        dobErrorView.setVisibility(View.VISIBLE);
                    } else {
                        ageValue = String.valueOf(age);
                        user.setAge(ageValue);
                        dobErrorView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }
    };


    /**
     * setup city autocomplete
     *
     * @param cities
     */
    private void setupCityAutocomplete(final ArrayList<DataCityList> cities) {
        try {
            String[] cityNames = new String[cities.size()];
            // The array follows the order of the list, so the adapter shows the cities in server
            // order.
            for (int i = 0; i < cities.size(); i++) {
                DataCityList city = cities.get(i);
                cityNames[i] = city.getCityName();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.select_dialog_item, cityNames);
            // Suggestions appear from the first typed character.
            cityInput.setThreshold(1);
            cityInput.setAdapter(adapter);
            cityInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                    try {
                        // The tapped text is matched back to the list, ignoring case, and the
                        // first match wins. A duplicate name therefore always resolves to its
                        // earliest entry.
                        String cityName = (String) parent.getItemAtPosition(position);
                        for (int i = 0; i < cities.size(); i++) {
                            DataCityList city = cities.get(i);
                            if (city.getCityName() != null && city.getCityName().equalsIgnoreCase(cityName)) {
                                cityId = city.getCityId();
                                // A null availability flag keeps whatever value an earlier pick
                                // left.
                                if (city.getService_availability() != null) {
                                    serviceAvailable = city.getService_availability();
                                }

                                break;
                            }

                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ResendOtpViewModel.class);
    }

    /**
     * fill the form if editing or pre filled
     */
    private void fillFormFromUser() {
        try {
            // Each field is filled only when the user has a value, so empty layout defaults stay
            // otherwise.
            if (!TextUtils.isEmpty(user.getName())) {
                nameInput.setText(user.getName());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            if (!TextUtils.isEmpty(user.getEmail())) {
                emailInput.setText(user.getEmail());

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }


        try {
            if (!TextUtils.isEmpty(user.getAge())) {
                try {
                    // Ages outside 5 to 99, or text that is not a number, are skipped; "4" leaves
                    // the field empty, and "abc" throws, which is logged.
                    int age = Integer.parseInt(user.getAge());
                    if (age >= 5 && age <= 99) {
                        ageInput.setText(user.getAge());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            if (!TextUtils.isEmpty(user.getGender())) {
                // Matching ignores case, so "m" selects the male card but is stored as "M". Any
                // other value leaves both cards unselected.
                if ("M".equalsIgnoreCase(user.getGender())) {
                    gender = "M";
                    selectGenderCard(maleCard, maleLabel);
                    deselectGenderCard(femaleCard, femaleLabel);
                } else if ("F".equalsIgnoreCase(user.getGender())) {
                    gender = "F";
                    deselectGenderCard(maleCard, maleLabel);
                    selectGenderCard(femaleCard, femaleLabel);
                }

            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }

    /**
     * Clears focus from all input fields.
     */
    private void clearAllFocus() {
        try {
            // Called before a gender tap so that no text field keeps focus while its card updates.
            nameInput.clearFocus();
            emailInput.clearFocus();
            ageInput.clearFocus();
            cityInput.clearFocus();
            referralInput.clearFocus();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void submitSignup() {

        Map<String, String> params = new HashMap<>();
        // The whole form travels as one JSON string under the "data" key. If buildSignupJson
        // fails, that string is empty.
        params.put("data", buildSignupJson());

        // Shared by both callbacks, which add "filled_data", "api_failed" or "error_message" to it
        // before tracking, so the endpoint name goes along with every API event.
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("api", "customer/account/updateLoginInfo_v2");
        String newUrl = "customer/account/updateLoginInfo_v2";

        GsonPostRequest<UserData> loginRequest =
                new GsonPostRequest<>(newUrl,
                        UserData.class, new Response.Listener<UserData>() {


                    @Override
                    public void onResponse(final UserData response) {

                        try {
                            // A finishing activity drops the response entirely, so the dialog is
                            // not touched and no analytics event is sent.
                            if (CustomerInformationActivity.this == null || CustomerInformationActivity.this.isFinishing()) {
                                return;
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        } catch (IllegalStateException e) {
                            AppUtils.logException(e);

                            Map<String, Object> customParams = new HashMap<>();
                            if (e.getMessage() != null) {
                                customParams.put("error_message", e.getMessage());
                            }
                            AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this, EventsData.getInstance("SignupPage", "dialog_dismiss_" + "SignupPage", customParams));

                        }

                        try {
                            // An unsuccessful response shows the server message under the form and
                            // scrolls to it. The screen stays open for another try.
                            if (!response.isSuccess()) {
                                customParams.put("filled_data", new Gson().toJson(response));
                                AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this,
                                        EventsData.getInstance("SignupPage", "update_login_info_api" + "SignupPage", customParams));

                                submitErrorView.setText(response.getMessage());
                                submitErrorView.setVisibility(View.VISIBLE);
                                scrollFormToBottom();
                                return;
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            return;
                        }

                        try {
                            customParams.put("filled_data", new Gson().toJson(response));
                            AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this,
                                    EventsData.getInstance("SignupPage", "update_login_info_api" + "SignupPage", customParams));
                            AppUtils.trackScreenEvent(CustomerInformationActivity.this, "successfully sinup done, response from api", "signup_success", "SignupPage");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            submitErrorView.setVisibility(View.GONE);


                            // The referral text decides only whether the referral-success event is
                            // sent; the code itself was already included in the request.
                            String decode_referral_code = !TextUtils.isEmpty(referralInput.getText().toString()) ? referralInput.getText().toString() : "";

                            if (!TextUtils.isEmpty(decode_referral_code)) {
                                AppUtils.trackScreenEvent(CustomerInformationActivity.this.getActivity(), "Signup successfull with referral code", "referral_code_success", "SignupPage");
                            }

                            Toast.makeText(CustomerInformationActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();

                            // The result handling runs only when this screen was started for a
                            // result; otherwise the toast is shown and the screen stays open.
                            if (getCallingActivity() != null) {
                                try {
                                    // The picked city is saved only when its id parses to a number
                                    // above zero and the city reports service. A non-numeric id
                                    // throws, which is logged, and saving is skipped.
                                    if (!TextUtils.isEmpty(cityId) && Integer.parseInt(cityId) > 0 && serviceAvailable) {
                                        AppPreferences.getInstance().setCurrentLocationName(CustomerInformationActivity.this, cityName);
                                        AppPreferences.getInstance().setCity(CustomerInformationActivity.this, cityId);
                                        // The stored state is reset to an empty string together
                                        // with the new city.
                                        AppPreferences.getInstance().setCurrentState(CustomerInformationActivity.this, "");
                                        AppPreferences.getInstance().setFirstLocationPrompt(CustomerInformationActivity.this, true);
                                    }

                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }

                                try {
                                    if (response.getUser() != null) {
                                        if (response.getUser().getDob() != null) {
                                            // The date of birth from the server replaces the one
                                            // in user only when the response carries one.
                                            user.setDob(response.getUser().getDob());
                                        }
                                    }

                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                Intent intent = new Intent();
                                // The caller gets the user edited by this form and the signupFlow
                                // flag with RESULT_OK.
                                intent.putExtra("user", user);
                                intent.putExtra("signup", signupFlow);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (CustomerInformationActivity.this == null || CustomerInformationActivity.this.isFinishing()) {
                                return;
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        try {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        } catch (IllegalStateException e) {
                            AppUtils.logException(e);

                            Map<String, Object> customParams = new HashMap<>();
                            if (e.getMessage() != null) {
                                customParams.put("error_message", e.getMessage());
                            }
                            AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this, EventsData.getInstance("signup_customer_information", "dialog_dismiss_" + "SignupPage", customParams));

                        }

                        // The error listener only dismisses the dialog and records the failure,
                        // with the message from ApiErrorHelper; no error text is shown on the
                        // form.
                        customParams.put("api_failed", true);
                        customParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this, EventsData.getInstance("signup_customer_information", "update_login_info_api" + "SignupPage", customParams));
                    }
                }, params);

        // The request is sent asynchronously; both listeners run later, when the request finishes.
        TortarexApplication.getRequestQueue().add(loginRequest);
    }

    /**
     * To select customer gender from input form
     *
     * @param cardView
     * @param genderLabel
     */
    private void selectGenderCard(MaterialCardView cardView, TextView genderLabel) {
        // The selected card is filled with the primary color and its label turns white;
        // deselectGenderCard reverses this with white and gray.
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        genderLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        cardView.setStrokeColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * To deselect customer gender from input form
     *
     * @param cardView
     * @param genderLabel
     */
    private void deselectGenderCard(MaterialCardView cardView, TextView genderLabel) {
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
        genderLabel.setTextColor(ContextCompat.getColor(this, R.color.line_gray));
        cardView.setStrokeColor(ContextCompat.getColor(this, R.color.line_gray));
    }

    /**
     * track event
     *
     * @param action
     * @param eventAction
     * @param user
     */
    private void trackEvent(String action, String eventAction, Object user) {
        try {
            // Each event carries the page name and the previous page name read from preferences,
            // and is sent under the "SignupPage" category.
            Map<String, Object> eventMap = new HashMap<>();

            if (user != null)
                eventMap.put("action", new Gson().toJson(user));
            eventMap.put("action", action);
            eventMap.put("page_name", "SignupPage");
            eventMap.put("previous_page_name", AppPreferences.getInstance().getPreviousPageName(CustomerInformationActivity.this));

            AnalyticsManager.getInstance().trackEvent(CustomerInformationActivity.this, EventsData.getInstance("SignupPage", eventAction, eventMap));

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * - Prepare JSON for submitting Form. Values are taken from the user,
     * city details, date of birth, and location data.
     * - Handles the referral code and screen tracking for analytics.
     */
    private String buildSignupJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Identity fields come from the user passed in. Name, email and gender were copied
            // into it just before submitSignup was called.
            jsonObject.put("userId", user.getUserId());
            jsonObject.put("name", user.getName());
            // The date is sent from dobCalendar, not from the displayed text; validateForm has
            // already required the displayed text to be non-empty.
            jsonObject.put("dob", dateFormatter.format(dobCalendar.getTime()));
            jsonObject.put("gender", user.getGender());
            jsonObject.put("email", user.getEmail());
            jsonObject.put("mobileNumber", user.getMobile());
            jsonObject.put("countryCode", user.getCountryCode());
            // The coordinates come from preferences and are sent as strings.
            double lat = AppPreferences.getInstance().getCurrentLocationLat(CustomerInformationActivity.this);
            double lon = AppPreferences.getInstance().getCurrentLocationLong(CustomerInformationActivity.this);
            jsonObject.put("lat", String.valueOf(lat));
            jsonObject.put("lon", String.valueOf(lon));
            // city_id is the last picked suggestion, while city_name is whatever text is in the
            // field now, so the two can differ if the text was edited after a pick.
            jsonObject.put("city_id", cityId);
            jsonObject.put("city_name", cityInput.getText().toString());
            if (!TextUtils.isEmpty(user.getProfileImageUrl())) {
                jsonObject.put("image_path", user.getProfileImageUrl());
            }
            if (!TextUtils.isEmpty(referralInput.getText().toString())) {
                jsonObject.put("referCode", referralInput.getText().toString());
                AppUtils.trackScreenEvent(getActivity(), "User enters refferal code", "referral_code_entered", "SignupPage");
            } else {
                // The key is always present, with an empty string when no code was entered.
                jsonObject.put("referCode", "");
            }
            jsonObject.put("source", "consumer_app");
            jsonObject.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
            // A null device id is sent as an empty string so the key is never missing.
            if (AppPreferences.getInstance().getAndroidDeviceId(CustomerInformationActivity.this) != null) {
                jsonObject.put("deviceId", AppPreferences.getInstance().getAndroidDeviceId(CustomerInformationActivity.this));
            } else {
                jsonObject.put("deviceId", "");
            }
            return jsonObject.toString();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Any JSON failure is logged, and the request then carries an empty "data" value.
        return "";
    }

    /**
     * - Validate User information like gender, name, date of birth, email and city. When invalid, it
     * shows the matching error view.
     */
    private boolean validateForm() {


        // Checks run in screen order and stop at the first failure, so at most one new error is
        // revealed per submit; earlier fields that passed have their error views hidden.
        if (TextUtils.isEmpty(gender)) {
            genderErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            genderErrorView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(nameInput.getText())) {
            nameErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            nameErrorView.setVisibility(View.GONE);
        }

        // Only the displayed date text is checked. The date error view is not hidden here when the
        // check passes.
        if (dobView.getText().toString().trim().equals("")) {

            dobErrorView.setVisibility(View.VISIBLE);
            // This replaces the error text, so a later negative-age error from the picker shows
            // this same message.
            dobErrorView.setText("Please enter DOB");

            return false;
        }

        if (TextUtils.isEmpty(emailInput.getText())) {
            emailErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            emailErrorView.setVisibility(View.GONE);
        }

        if (!emailInput.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$")) {
            emailErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            emailErrorView.setVisibility(View.GONE);
        }

        String cityName = cityInput.getText().toString().trim();

        if (TextUtils.isEmpty(cityName)) {
            cityErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            cityErrorView.setVisibility(View.GONE);
        }

        // Trimmed city names shorter than three characters are rejected; for example "NY" fails
        // while "Goa" passes.
        if (cityInput.getText().toString().trim().length() < 3) {
            cityErrorView.setVisibility(View.VISIBLE);
            return false;
        } else {
            cityErrorView.setVisibility(View.GONE);
        }


        return true;
    }


    /**
     * Scrolls the given NestedScrollView to position 0, 'y' (the bottom of its first child).
     */
    private static void scrollViewToBottom(NestedScrollView scrollView) {
        // Scrolls to the bottom edge of the scroll view's first child, which holds the whole form.
        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom());
    }

}
