/*
 * Lets a user become a blood donor by choosing a location, either from Places autocomplete or from
 * the device's current location, and turning those coordinates into state and city through a POST
 * lookup. A child BloodGroupFragment shows the blood groups, and a checkbox with a clickable terms
 * link gates submission. Coordinates, city and state names and the terms flag are kept in fields
 * between callbacks. `buildOtpRequest` later checks these fields and the inputs, and packs them
 * into a `BloodOTPRequestModel`. The host must implement `BecomeDonorListener`, or `onAttach`
 * throws.
 */
package com.tortarex.main.tortarex.bloodDonation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.bloodDonation.model.BloodAddressModel;
import com.tortarex.main.tortarex.bloodDonation.model.BloodOTPRequestModel;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.databinding.BloodLocationFormBindingBase;
import com.tortarex.main.tortarex.location.LocationFetcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BecomeBloodDonorFragment extends Fragment implements LocationFetcher.OnLocationUpdateListener {
    private static final String ARG_KEY_BLOOD_GROUP = "arg_blood_group";
    private static final String ARG_TERM = "term";

    /**
     * Raw list read from the arguments and handed unchanged to `BloodGroupFragment`; it is null
     * when no arguments were set.
     */
    private ArrayList bloodGroups;
    private Activity activity;
    private Context context;

    private BecomeDonorListener listener;
    /**
     * `lat` and `lng` are written when a lookup starts, before any reply, so they keep the last
     * submitted coordinates even if the lookup fails. The city and state names change only on a
     * successful reply.
     */
    private String lat, lng, cityId, stateId, stateName, cityName;
    private BloodLocationFormBindingBase binding;
    private String term;
    /**
     * Mirrors the terms checkbox; it stays false until the user ticks it.
     */
    private boolean termsAccepted;

    private LocationFetcher locationHelper;


    /**
     * The helper is built once and then reused on later taps. The cast of `listener` to `Context`
     * works because `onAttach` stores the host context as the listener.
     */
    private void startLocationUpdates() {

        if (this.locationHelper == null) {
            this.locationHelper = LocationFetcher.newInstanceWithListener((Context) this.listener, this, true);
        }
        this.locationHelper.startLocationUpdates();
    }

    /**
     * Sends the coordinates to the address service and, on success, fills the location, state and
     * city fields from the reply. The progress dialog is dismissed on both the success path and
     * the error path.
     */
    private void checkServiceableArea(double lat, double lng) {
        AppUtils.showProgressDialog(context, getString(R.string.checking_serviceable_area), R.color.white);
        this.lat = String.valueOf(lat);
        this.lng = String.valueOf(lng);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", this.lat);
        params.put("long", this.lng);
        ApiRequest<BloodAddressModel> request = new ApiRequest<BloodAddressModel>(Request.Method.POST, "https://api.provider.example/webv1/commonservice/get_address_detail", BloodAddressModel.class, params, new Response.Listener<BloodAddressModel>() {
            @Override
            public void onResponse(BloodAddressModel response) {
                AppUtils.dismissProgressDialog();
                // On a false status the dialog is already gone and every field keeps its earlier
                // value, so a failed lookup leaves the old city and state in place.
                if (response.isStatus()) {
                    // The two sublocality parts are joined with one space, so "A" and "B" give "A
                    // B". A null part prints as the text "null".
                    binding.locationInput.setText(String.format("%s %s", response.getDetail().getSublocality_level_1(), response.getDetail().getSublocality_level_2()));
                    cityId = response.getDetail().getCity_id();
                    cityName = response.getDetail().getCity_name();
                    stateId = response.getDetail().getState_id();
                    stateName = response.getDetail().getState_name();
                    binding.stateInput.setText(stateName);
                    binding.cityInput.setText(cityName);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismiss before showing the error so the error is not hidden behind the progress
                // dialog.
                AppUtils.dismissProgressDialog();
                AppUtils.showVolleyError(context, error);
            }
        }, headerMap);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public void onLocationUpdate(final Location location) {
        // Location callbacks can arrive after the view is destroyed or while the fragment is
        // leaving. Touching `binding` then would update dead views, so the update is dropped.
        if (this.getView() != null && !isRemoving()) {
            binding.locationProgress.setVisibility(View.INVISIBLE);
            binding.currentLocationIcon.setVisibility(View.VISIBLE);
            // The server lookup runs only when the platform reports a Geocoder; otherwise the user
            // gets a toast and the fields stay unchanged.
            if (Geocoder.isPresent()) {
                checkServiceableArea(location.getLatitude(), location.getLongitude());

            } else {
                AppUtils.showToast(getActivity(), getString(R.string.no_geocoder_available));
            }
        }

    }

    public BecomeBloodDonorFragment() {
    }

    /**
     * Every element of `bloodGroups` must be Parcelable, because the list is stored with
     * `putParcelableArrayList`.
     */
    public static BecomeBloodDonorFragment newInstance(ArrayList bloodGroups, String term) {
        BecomeBloodDonorFragment fragment = new BecomeBloodDonorFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_KEY_BLOOD_GROUP, bloodGroups);
        args.putString(ARG_TERM, term);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, `bloodGroups` and `term` stay null, and both are passed on as null
        // later.
        if (getArguments() != null) {
            bloodGroups = getArguments().getParcelableArrayList(ARG_KEY_BLOOD_GROUP);
            term = getArguments().getString(ARG_TERM);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_become_blood_donor, container, false);
        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("Blood_Donor_Activity", "Become_Blood_Donar"));

        // The child manager places the blood group list inside this fragment, and each new view
        // replaces the earlier child.
        BloodGroupFragment bloodGroupFragment = BloodGroupFragment.newInstance(bloodGroups);
        replaceFragment(getActivity(), bloodGroupFragment, R.id.container_blood);
        setupTermsText();
        binding.locationInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchPlaceAutocomplete();
            }
        });
        binding.currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner in place of the icon until `onLocationUpdate` swaps them back.
                binding.locationProgress.setVisibility(View.VISIBLE);
                binding.currentLocationIcon.setVisibility(View.INVISIBLE);
                startLocationUpdates();
            }
        });

        // The spinner starts hidden, and its indeterminate drawable is tinted white.
        binding.locationProgress.setVisibility(View.INVISIBLE);
        binding.locationProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getActivity(), android.R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);


        binding.termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking shows the terms error at once. Ticking hides it and allows
                // `buildOtpRequest` to pass its last check.
                termsAccepted = isChecked;
                if (isChecked) {
                    binding.termsError.setVisibility(View.GONE);
                } else {
                    binding.termsError.setVisibility(View.VISIBLE);
                }
            }
        });
        return binding.getRoot();
    }

    private void setupTermsText() {

        String terms_cond = getString(R.string.i_agree_the_term_amp_condition_amp_i_am_eligible_for_the_bllod_donation);
        SpannableString string = new SpannableString(terms_cond);
        // The link covers characters 15 through 32, since the span end is exclusive. The string
        // resource must be at least 33 characters long, or `setSpan` throws.
        int endIndex = 33;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Bundle bundle = new Bundle();
                // Opens the terms screen with a fixed page address under "blog" and the `term`
                // argument under "guide_line".
                Intent intent = new Intent(getActivity(), BloodTermAndConditionActivity.class);
                intent.putExtra("blog", "https://www.provider.example/terms-condition");
                bundle.putString("guide_line", term);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        string.setSpan(clickableSpan, 15, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.terms_color)), 15, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without `LinkMovementMethod` the `TextView` would not pass taps to the `ClickableSpan`.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.termsText.setText(string);


    }

    private void launchPlaceAutocomplete() {
        try {
            // An init failure is only logged so that client creation and the launch are still
            // tried. The outer catch then reports any failure in a toast.
            try {
                // Initialize the SDK
                if (!Places.isInitialized()) {
                    Places.initialize(requireActivity(), TortarexApplication.getGoogleMapsKey());
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            Places.createClient(context);
            // `LAT_LNG` must be requested because `onActivityResult` reads `getLatLng()` from the
            // returned place.
            List<Place.Field> fieldList = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fieldList).setCountry("IN").build(context);
            // Request code 100 is matched in `onActivityResult`.
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            AppUtils.logException(e);
            Toast.makeText(context, "Google Play Services is not available: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public BloodOTPRequestModel buildOtpRequest(String bloodGroupId) {
        // Checks run in this order and stop at the first failure with null. Each field validator
        // focuses its own field, so an empty location gets focus before an empty state or city.
        if (TextUtils.isEmpty(bloodGroupId)) {
            Toast.makeText(activity, "Please select blood group.", Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!validateLocation()) {
            return null;
        }

        if (!validateState()) {
            return null;
        }

        if (!validateCity()) {
            return null;
        }
        if (!termsAccepted) {
            binding.termsError.setVisibility(View.VISIBLE);
            return null;
        }
        BloodOTPRequestModel request = new BloodOTPRequestModel();
        // Location text comes from the input, which the user may have changed, while `lat` and
        // `lng` come from the last lookup.
        request.setLocation(binding.locationInput.getText().toString().trim());
        request.setState_id(stateName);
        request.setCity_id(cityName);
        request.setLat(lat);
        request.setLang(lng);
        return request;
    }

    /**
     * Replaces the content of the given container with the fragment.
     *
     * @param activity    host activity
     * @param fragment    fragment to show
     * @param containerId container view id
     */
    public void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.replace(containerId, fragment);
            // Allowing state loss avoids an `IllegalStateException` when the host state is already
            // saved, but the replacement may then be lost on restore. Any exception is logged and
            // ignored.
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public boolean validateCity() {
        try {
            // Text that is only whitespace counts as empty after `trim`.
            if (TextUtils.isEmpty(binding.cityInput.getText().toString().trim())) {
                binding.cityInputLayout.setError(getString(R.string.city_error));
                binding.cityInput.requestFocus();
                return false;
            } else {
                // Turning the error off clears any message left from an earlier failed check.
                binding.cityInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            // Any exception, such as `binding` not being set yet, counts as a failed check.
            return false;
        }
    }

    public boolean validateState() {
        try {
            if (TextUtils.isEmpty(binding.stateInput.getText().toString().trim())) {
                binding.stateInputLayout.setError(getString(R.string.city_error));
                binding.stateInput.requestFocus();
                return false;
            } else {
                binding.stateInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean validateLocation() {
        try {
            if (TextUtils.isEmpty(binding.locationInput.getText().toString().trim())) {
                binding.locationInputLayout.setError("Location can not be empty!");
                binding.locationInput.requestFocus();
                return false;
            } else {
                binding.locationInputLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Place picked: its coordinates go through the same lookup as the device location.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    Place place = com.google.android.libraries.places.widget.Autocomplete.getPlaceFromIntent(data);
                    LatLng latLng = place.getLatLng();
                    checkServiceableArea(latLng.latitude, latLng.longitude);
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    com.google.android.libraries.places.widget.Autocomplete.getStatusFromIntent(data);
                }
                break;

            // This result is forwarded to the location helper whatever the result code, but only
            // if the helper already exists.
            case 9002:
                if (locationHelper != null) {
                    locationHelper.handleActivityResult(requestCode, resultCode, data);
                }
                break;
            // On OK the result is forwarded; on cancel the location updates are stopped.
            case 9001:
                if (resultCode == Activity.RESULT_OK) {
                    if (locationHelper != null) {
                        locationHelper.handleActivityResult(requestCode, resultCode, data);
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (locationHelper != null) {
                        locationHelper.stopLocationUpdates();
                    }

                }
                break;

        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must be an `Activity`, or this cast throws `ClassCastException`.
        this.activity = (Activity) context;
        this.context = context;
        if (context instanceof BecomeDonorListener) {
            listener = (BecomeDonorListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBecomeDonarInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Updates stop before the listener is cleared, so no location callback runs on a detached
        // fragment.
        if (locationHelper != null) {
            locationHelper.stopLocationUpdates();
        }
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume so it comes back after returning from the terms or
        // autocomplete screens.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setToolbarTitle(getString(R.string.become_blood_donar));
        }
    }


    /**
     * This marker interface has no methods. It is required of the host and lets the host context
     * stand in for the listener.
     */
    public interface BecomeDonorListener {
    }
}
