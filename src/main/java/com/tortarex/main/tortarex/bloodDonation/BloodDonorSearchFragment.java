/*
 * Shows a blood donor search form. The user picks a blood group in a nested BloodGroupFragment,
 * picks a date up to three days ahead or sets an urgent same-day flag, picks a reason from a
 * spinner filled by a server call, and gives an address through Places autocomplete or the device
 * location. Both address paths end in fetchAddress, which posts coordinates to an address service
 * and fills the location, state and city fields plus the shared latitude, longitude, stateName and
 * cityName fields. buildRequestModel runs the validators in a fixed order and packs that shared
 * state into a BloodOTPRequestModel only when every check passes and consent is given. Otherwise
 * it returns null.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.bloodDonation.model.BloodAddressModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodOTPRequestModel;
import com.tortarex.main.tortarex.bloodDonation.model.ReasonsModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.BloodDonationFormBinding;
import com.tortarex.main.tortarex.location.LocationFetcher;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own date and time callback and location listener, so the dialogs from showDatePicker
 * and the LocationFetcher from startLocationClient report back into this instance's fields.
 */
public class BloodDonorSearchFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, LocationFetcher.OnLocationUpdateListener {
    private BloodDonationFormBinding binding;
    private DatePickerDialog datePickerDialog;
    /**
     * Value sent as date_time. The urgent toggle sets it to today as yyyy-MM-dd, the pickers set
     * it through AppUtils.formatDateIso, and buildRequestModel checks it for emptiness.
     */
    private String dateTime;
    /**
     * Each showDatePicker call recreates this builder empty. onDateSet and onTimeSet both append
     * to it, so showDatePicker must run before either callback.
     */
    private StringBuilder dateBuilder;
    private Calendar calendar;
    private Context context;
    private Activity activity;
    private ArrayList bloodGroups;
    private String term;
    /**
     * Mirrors the consent checkbox; buildRequestModel refuses to build a request while this is
     * false.
     */
    private boolean eligible;
    /**
     * "1" while the urgent footer is selected and "0" otherwise; sent unchanged in the request.
     */
    private String urgent = "0";
    /**
     * Coordinates as decimal strings. fetchAddress writes them before sending its request, so they
     * hold the last queried point even if the address lookup fails.
     */
    private String latitude;
    private String longitude;
    /**
     * Null until loadBloodReasons succeeds; the spinner listener needs it to map positions to
     * reason ids.
     */
    private ReasonsModel reasonsModel;
    private String reasonId, cityId;
    /**
     * Filled from the address response; stateName and cityName are the values copied into the
     * request.
     */
    private String stateName, cityName, stateId;
    /**
     * Created on first use by startLocationClient, reused after that, and stopped in onDetach.
     */
    private LocationFetcher locationHelper;


    /**
     * Stores the blood group list and terms text in the arguments so they survive fragment
     * recreation; onCreate reads them back under the same keys.
     */
    public static BloodDonorSearchFragment newInstance(ArrayList mBloodType, String term) {
        BloodDonorSearchFragment fragment = new BloodDonorSearchFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg_blood_group", mBloodType);
        args.putString("term", term);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host both as Activity and as Context for the toasts, adapters and dialogs used
        // after the view is built.
        activity = (Activity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bloodGroups = getArguments().getParcelableArrayList("arg_blood_group");
            term = getArguments().getString("term");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_blood_donor, container, false);
        // Exposes this fragment to the layout's data binding variable.
        binding.setDonorData(this);
        setupTermsLink();
        attachTextWatchers();
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Blood_Search_Activity", "Become_Blood_Request"));
        // The blood group picker lives in a child container. Its selections go to the host
        // activity, which BloodGroupFragment requires to implement its listener.
        BloodGroupFragment mBloodFragment = BloodGroupFragment.newInstance(bloodGroups);
        replaceFragment(getActivity(), mBloodFragment, R.id.container_blood);
        // Starts the network load of reasons; the spinner has no fetched entries until the
        // response arrives.
        loadBloodReasons();
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections made before the reasons load are ignored. Position 0 is the "Select
                // Reason" placeholder, so position 3 maps to data index 2. Picking the placeholder
                // clears reasonId, which makes validateReason fail.
                if (reasonsModel != null) {
                    if (position != 0) {
                        reasonId = reasonsModel.getData().get(position - 1).getReason_id();
                    } else {
                        reasonId = null;
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle on: marks the request urgent, fixes the date to today, and disables the
                // date button so the picker cannot override that date.
                if (!binding.footerLayout.isSelected()) {
                    binding.footerLayout.setSelected(true);
                    binding.submitButton.setClickable(false);
                    binding.submitButton.setFocusable(false);
                    binding.titleText.setVisibility(View.GONE);
                    urgent = "1";
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    try {
                        // Same moment in two forms: the button shows the month-abbreviation form,
                        // while dateTime gets the yyyy-MM-dd form sent to the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        SimpleDateFormat day_month = new SimpleDateFormat("yyyy-MM-dd");
                        dateTime = day_month.format(date);
                        String strDate = sdf.format(date);
                        binding.submitButton.setText(strDate);
                    } catch (Exception e) {
                    }
                } else {
                    // Toggle off: re-enables the date button and resets its label; dateTime is not
                    // cleared here.
                    binding.submitButton.setClickable(true);
                    binding.submitButton.setFocusable(true);
                    urgent = "0";
                    binding.footerLayout.setSelected(false);
                    binding.submitButton.setText(getResources().getString(R.string.date_));
                }

            }
        });

        binding.pincodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPlaceAutocomplete();

            }
        });
        binding.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner while waiting for a location fix; onLocationUpdate hides it
                // again.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.labelThree.setVisibility(View.INVISIBLE);
                startLocationClient();

            }
        });
        // The progress bar starts hidden and its indeterminate drawable is tinted white.
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.white), PorterDuff.Mode.SRC_IN);
        binding.consentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps eligible in step with the box; the info text stays visible whenever
                // consent is missing.
                eligible = isChecked;
                if (isChecked) {
                    binding.infoText.setVisibility(View.GONE);
                } else {
                    binding.infoText.setVisibility(View.VISIBLE);
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only BaseActivity hosts get their toolbar title set; other hosts are left unchanged.
        boolean hasValueThree = activity instanceof BaseActivity;
        if (hasValueThree) {
            ((BaseActivity) activity).setToolbarTitle(getString(R.string.Search_blood_donar));
        }
    }

    @Override
    public void onDetach() {
        // Stops location updates before detaching so the fetcher no longer calls back into this
        // fragment.
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        super.onDetach();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. For example, month 0 and day 7 append "-01-07"
        // after the year.
        dateBuilder.append(year + "-" + formatTwoDigits(monthOfYear + 1) + "-" + formatTwoDigits(dayOfMonth));
        binding.titleText.setVisibility(View.GONE);
        dateTime = AppUtils.formatDateIso(String.valueOf(dateBuilder));
        binding.submitButton.setText(AppUtils.formatDateMonthName(String.valueOf(dateBuilder)));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        binding.titleText.setVisibility(View.GONE);
        // Appends " HH:mm" to the date already in dateBuilder, so hour 9 and minute 5 add "
        // 09:05". The whole text is then reformatted for dateTime and the button.
        dateBuilder.append(" " + formatTwoDigits(hourOfDay) + ":" + formatTwoDigits(minute));
        dateTime = AppUtils.formatDateIso(String.valueOf(dateBuilder));
        binding.submitButton.setText(AppUtils.formatDateMonthName(String.valueOf(dateBuilder)));
    }

    private String formatTwoDigits(int number) {
        // Pads to at least two digits: 5 becomes "05" and 12 stays "12".
        return new DecimalFormat("00").format(((Integer) number).doubleValue());
    }

    /**
     * Opens a date picker set to today. Each call starts a fresh dateBuilder before the dialog can
     * report back.
     */
    public void showDatePicker() {
        try {
            dateBuilder = new StringBuilder();
            calendar = Calendar.getInstance();
            datePickerDialog = new DatePickerDialog(getActivity(), R.style.MyDatePicker_calender, BloodDonorSearchFragment.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The minimum is one second before now, so today is the earliest selectable day.
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            Calendar sevendaycalendar = Calendar.getInstance();
            // The upper bound is three days from now.
            sevendaycalendar.add(Calendar.DATE, 3);
            datePickerDialog.getDatePicker().setMaxDate(sevendaycalendar.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Uses the child fragment manager, so the nested fragment follows this fragment's lifecycle.
     * commitAllowingStateLoss lets the commit go through after state is saved, but then the change
     * may not be restored.
     */
    public void replaceFragment(FragmentActivity context, Fragment fragment, int containerId) {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            transaction.replace(containerId, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, so only one error shows at a time.
     * Returns null on any failure. mBloodType is the group the caller supplies.
     */
    public BloodOTPRequestModel buildRequestModel(String mBloodType) {
        if (TextUtils.isEmpty(mBloodType)) {
            Toast.makeText(activity, "Please select blood group.", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The date counts as missing when dateTime was never set or when the button text equals
        // "date", ignoring case.
        if (TextUtils.isEmpty(dateTime) || binding.submitButton.getText().toString().equalsIgnoreCase("date")) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(getString(R.string.date_error));
            return null;
        }
        if (!validateUnits()) {
            return null;
        }
        if (!validateReason()) {
            return null;
        }
        // Both house number checks run on the same text. The second adds the length rule, so "12"
        // fails and "12B" passes.
        if (!validateHouseNumber()) {
            return null;
        }
        if (!validateHouseNumberLength()) {
            return null;
        }
        if (!validateLocation()) {
            return null;
        }
        if (!validateArea()) {
            return null;
        }
        if (!validateCity()) {
            return null;
        }
        // Consent is checked last, only after every field has passed.
        if (!eligible) {
            binding.infoText.setVisibility(View.VISIBLE);
            return null;
        } else {
            BloodOTPRequestModel mRequest = new BloodOTPRequestModel();
            // Location comes from pincodeEdit, house number from emailEdit and units from
            // nameEdit. setState_id and setCity_id receive the names stored by fetchAddress.
            mRequest.setLocation(binding.pincodeEdit.getText().toString().trim());
            mRequest.setHouse_no(binding.emailEdit.getText().toString().trim());
            mRequest.setBlood_unit(binding.nameEdit.getText().toString().trim());
            mRequest.setState_id(stateName);
            mRequest.setCity_id(cityName);
            mRequest.setDate_time(dateTime);
            mRequest.setUrgent(urgent);
            mRequest.setReason_id(reasonId);
            mRequest.setLat(latitude);
            mRequest.setLang(longitude);
            return mRequest;
        }
    }

    /**
     * Requires non-blank text in pincodeEdit; the text watcher also runs this after every edit. An
     * exception counts as invalid.
     */
    public boolean validateLocation() {
        try {
            if (TextUtils.isEmpty(binding.pincodeEdit.getText().toString().trim())) {
                binding.fifthInputLayout.setError("Location can not be empty!");
                binding.pincodeEdit.requestFocus();
                return false;
            } else {
                binding.fifthInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Rejects only a unit count that is exactly "0" after trimming; any other text, blank
     * included, passes this check.
     */
    public boolean validateUnits() {
        try {
            if (binding.nameEdit.getText().toString().trim().equalsIgnoreCase("0")) {
                binding.firstInputLayout.setError(getString(R.string.unit_error));
                binding.nameEdit.requestFocus();
                return false;
            } else {
                binding.firstInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Fails on blank text; the error is shown on thirdInputLayout, which also takes focus.
     */
    private boolean validateHouseNumber() {
        try {
            if (TextUtils.isEmpty(binding.emailEdit.getText().toString().trim())) {
                binding.thirdInputLayout.setError("House no. can not be empty!");
                binding.thirdInputLayout.requestFocus();
                return false;
            } else {
                binding.thirdInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Fails when the trimmed text is shorter than three characters. Because it runs on every edit,
     * the error clears as soon as the third character is typed.
     */
    private boolean validateHouseNumberLength() {
        try {
            if (TextUtils.isEmpty(binding.emailEdit.getText().toString().trim()) || binding.emailEdit.getText().toString().trim().length() < 3) {
                binding.thirdInputLayout.setError("House no. can not be less than 3 characters.");
                binding.thirdInputLayout.requestFocus();
                return false;
            } else {
                binding.thirdInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Passes once the spinner has mapped a position other than the placeholder to reasonId.
     */
    private boolean validateReason() {
        try {
            if (TextUtils.isEmpty(reasonId)) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(getString(R.string.reson_error));
                return false;
            } else {
                binding.subtitleText.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks addressEdit, which fetchAddress fills with the state name.
     */
    public boolean validateArea() {
        try {
            if (TextUtils.isEmpty(binding.addressEdit.getText().toString().trim())) {
                binding.fourthInputLayout.setError(getString(R.string.city_error));
                binding.addressEdit.requestFocus();
                return false;
            } else {
                binding.fourthInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks phoneEdit, which fetchAddress fills with the city name.
     */
    public boolean validateCity() {
        try {
            if (TextUtils.isEmpty(binding.phoneEdit.getText().toString().trim())) {
                binding.secondInputLayout.setError(getString(R.string.city_error));
                binding.phoneEdit.requestFocus();
                return false;
            } else {
                binding.secondInputLayout.setErrorEnabled(false);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Revalidates the location and house number after each edit, so their errors appear and clear
     * while the user types.
     */
    private void attachTextWatchers() {
        binding.pincodeEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                validateLocation();
            }
        });
        binding.emailEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {
                validateHouseNumberLength();
            }
        });
    }

    /**
     * Turns characters 15 up to 33 of the consent label into an underlined, coloured link. The
     * indexes are fixed, so moving the link text inside the string resource shifts what is linked.
     * A string shorter than 33 characters makes setSpan throw.
     */
    private void setupTermsLink() {
        String mTextString = getString(R.string.i_agree_the_term_amp_condition_amp_i_am_eligible_for_the_bllod_donation);
        SpannableString mSpannableString = new SpannableString(mTextString);
        ClickableSpan mClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // A tap opens the terms screen and passes the terms text received in the arguments
                // as the guide_line extra.
                Bundle b = new Bundle();
                Intent intent = new Intent(getActivity(), BloodTermAndConditionActivity.class);
                intent.putExtra("blog", "https://www.provider.example/terms-condition");
                b.putString("guide_line", term);
                intent.putExtras(b);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        mSpannableString.setSpan(mClickableSpan, 15, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.terms_color)), 15, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        binding.labelOne.setMovementMethod(LinkMovementMethod.getInstance());
        binding.labelOne.setText(mSpannableString);
    }

    // PLACE AUTOCOMPLERE
    private void launchPlaceAutocomplete() {
        // Initializes Places once per process with the app's key. It then opens the overlay
        // autocomplete limited to India and asks only for id, name and coordinates. The result
        // returns to onActivityResult with request code 100.
        try {
            try {
                if (!Places.isInitialized()) {
                    String googleMapsKey = TortarexApplication.getGoogleMapsKey();
                    Places.initialize(requireActivity(), googleMapsKey);
                }
            } catch (Exception e) {
                // An initialization failure is only logged; if the launch then fails, the outer
                // catch shows a toast.
                AppUtils.logException(e);
            }
            Places.createClient(context);
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY, fields)
                    .setCountry("IN")
                    .build(context);
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            AppUtils.logException(e);
            String err = "Google Play Services is not available: " + e.getMessage();
            Toast.makeText(context, err, Toast.LENGTH_SHORT).show();

        }
    }

    private void loadBloodReasons() {
        Map<String, String> parameter = new HashMap<String, String>();
        // The server takes the user payload as a JSON string in a single data form field.
        parameter.put("data", buildUserPayload());
        GsonPostRequest<ReasonsModel> request;
        request = new GsonPostRequest<>("customer/account/get_blood_reasons", ReasonsModel.class,
                new Response.Listener<ReasonsModel>() {
                    @Override
                    public void onResponse(final ReasonsModel modelData) {
                        // Drops the response if the fragment is detached, since the adapter needs
                        // the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // A false status or missing data leaves both the spinner and reasonsModel
                        // unchanged.
                        boolean hasValueOne = modelData.getData() == null || !modelData.isStatus();
                        if (!hasValueOne) {
                            reasonsModel = modelData;
                            final ArrayList<String> reasons = new ArrayList<>();
                            // This placeholder at position 0 shifts every reason by one, which the
                            // spinner listener undoes with position - 1.
                            reasons.add("Select Reason");
                            for (int i = 0; i < modelData.getData().size(); i++) {
                                reasons.add(modelData.getData().get(i).getName());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, reasons);
                            binding.citySpinner.setAdapter(adapter);


                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                }, parameter);
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Returns null if the JSON cannot be built; the data parameter is then null.
     */
    private String buildUserPayload() {
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
            jobj.put("source", "consumer_app");
            return jobj.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private void startLocationClient() {
        // Creates the fetcher on the first tap and reuses it on later taps.
        if (locationHelper == null) {
            locationHelper = LocationFetcher.newInstanceWithListener(context, BloodDonorSearchFragment.this, true);
        }
        locationHelper.startLocationUpdates();
    }

    @Override
    public void onLocationUpdate(Location location) {
        // Ignores updates that arrive after the view is gone or while the fragment is being
        // removed.
        if (getView() != null && !isRemoving()) {
            binding.progressBar.setVisibility(View.INVISIBLE);
            binding.labelThree.setVisibility(View.VISIBLE);
            // fetchAddress is only called when Geocoder.isPresent() is true; otherwise a toast is
            // shown.
            if (!Geocoder.isPresent()) {
                // no geocoder support
                AppUtils.showToast(getActivity(), getString(R.string.no_geocoder_available));
            } else {
                fetchAddress(location.getLatitude(), location.getLongitude());
            }
        }
    }

    /**
     * Shared by the device location path and the Places path. Coordinates are stored by plain
     * string concatenation, so 12.5 becomes "12.5".
     */
    private void fetchAddress(double lat, double lang) {
        AppUtils.showProgressDialog(context, getString(R.string.checking_serviceable_area), R.color.white);
        latitude = lat + "";
        longitude = lang + "";
        // The JSON content type goes in the headers map, while lat and long go in params.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        Map<String, String> params = new HashMap<String, String>();
        params.put("lat", latitude);
        params.put("long", longitude);
        ApiRequest<BloodAddressModel> request;
        request = new ApiRequest<BloodAddressModel>(Request.Method.POST, "https://crmapi.provider.example/webv1/commonservice/get_address_detail", BloodAddressModel.class, params,
                new Response.Listener<BloodAddressModel>() {
                    @Override
                    public void onResponse(BloodAddressModel response) {
                        // The progress dialog opened above is dismissed on both success and error.
                        AppUtils.dismissProgressDialog();
                        if (response.isStatus()) {
                            // Joins the two sublocality levels with a space. Setting the text
                            // triggers validateLocation through the watcher.
                            binding.pincodeEdit.setText(String.format("%s %s", response.getDetail().getSublocality_level_1(), response.getDetail().getSublocality_level_2()));
                            cityId = response.getDetail().getCity_id();
                            cityName = response.getDetail().getCity_name();
                            stateId=response.getDetail().getState_id();
                            stateName = response.getDetail().getState_name();
                            // The state name goes to addressEdit and the city name to phoneEdit,
                            // which are the fields validateArea and validateCity check.
                            binding.addressEdit.setText(stateName);
                            binding.phoneEdit.setText(cityName);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                        AppUtils.showVolleyError(context, error);
                    }
                }, headers);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of launchPlaceAutocomplete. The picked place's coordinates go through
            // fetchAddress just like a device fix.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    LatLng latLng = place.getLatLng();
                    fetchAddress(latLng.latitude, latLng.longitude);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    Autocomplete.getStatusFromIntent(data);
                }
                break;
            // location settings resolution result
            case 9001:
                // Forwarded to the fetcher only when the user accepted; a cancel stops updates
                // instead.
                if (resultCode == Activity.RESULT_OK) {
                    if (locationHelper != null)
                        locationHelper.handleActivityResult(requestCode, resultCode, data);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // handle the result cancelled
                    if (locationHelper != null)
                        locationHelper.stopLocationUpdates();
                }
                break;
            // Forwarded whatever the result code.
            case 9002:
                if (locationHelper != null)
                    locationHelper.handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
