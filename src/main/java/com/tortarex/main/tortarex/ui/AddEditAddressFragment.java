/*
 * Runs a form for adding or editing an address, where the location comes either from a device
 * location fix or from a Places autocomplete pick. Either source passes coordinates to
 * fetchNearestLocality, which posts them to a backend. A serviceable answer fills the shared city,
 * state and locality ids and starts a reverse lookup, whose AddressResultReceiver later fills the
 * sub-locality and pincode. An unserviceable answer sets outOfServiceArea. On Save, validateForm
 * reads these fields and the typed text, then buildAddress or updateAddress turns them into the
 * address handed to the host's OnAddEditAddressListener, which also receives Cancel.
 */
package com.tortarex.main.tortarex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.FetchAddressIntentService;
import com.tortarex.main.tortarex.location.LocationFetcher;
import com.tortarex.main.tortarex.models.AddressResponse;
import com.tortarex.main.tortarex.models.NearestLocality;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link AddEditAddressFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddEditAddressFragment extends Fragment implements View.OnClickListener, LocationFetcher.OnLocationUpdateListener, OnMapReadyCallback {

    private static final String TAG = "a";

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys that newInstance writes and onCreate reads back: param1 holds the address,
     * param2 the toolbar title, param3 the city-editable flag and param4 the add-mode flag.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Set to the attached host in onAttach and cleared in onDetach. It is also cast back to
     * Context where location helpers and snackbars need one, which works because it is the same
     * object as the host.
     */
    private OnAddEditAddressListener listener;
    /**
     * The address being edited, read from the arguments. In edit mode, updateAddress writes the
     * form values into this same object and returns it.
     */
    private AddressResponse.Address address;
    private String toolbarTitle;
    /**
     * When false, fetchNearestLocality rejects a point whose city id differs from the original
     * address's city id, and populateForm makes the city field non-focusable.
     */
    private boolean cityEditable;
    private boolean isAddMode;
    /**
     * True after a device location fix and false after a Places pick. buildAddress and
     * updateAddress copy it into the address's GPS-verified flag.
     */
    private boolean gpsVerified;
    // UI
    private View rootView;
    private EditText cityEditText;
    private EditText subLocalityEditText;
    private EditText houseNoEditText;
    private EditText pincodeEditText;
    private EditText landmarkEditText;
    private SwitchCompat defaultSwitch;
    private TextInputLayout houseNoLayout;
    private TextInputLayout pincodeLayout;
    private TextInputLayout subLocalityLayout;
    private ProgressBar locationProgress;
    private TextView pickLocationText;
    /**
     * Location state shared by the lookup callbacks and the save path. populateForm seeds it, a
     * serviceable fetchNearestLocality response replaces it, and validateForm, buildAddress and
     * updateAddress read it.
     */
    private String city;
    private String cityId;
    private String stateId;
    private String stateName;
    private String localityId;
    private String localityName;
    /**
     * Coordinates are kept as strings to match the address model. fetchNearestLocality overwrites
     * them before its request returns, so they hold the latest point even when that point proves
     * unserviceable.
     */
    private String lat;
    private String lng;
    private Context context;

    private LinearLayout detectLocationLayout;
    /**
     * Created on the first detect tap and reused, so later taps only restart updates. It stays
     * null until that first tap, which the result handlers check before forwarding.
     */
    private LocationFetcher locationHelper;
    private NearestLocality.Data localityData;


    /**
     * Set by each nearest-locality response and checked first in validateForm, so Save does
     * nothing while the latest accepted point is outside the service area.
     */
    private boolean outOfServiceArea = false;

    public AddEditAddressFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param address {@link AddressResponse.Address} object for the address.
     * @param isAddMode
     * @return A new instance of fragment AddEditAddressFragment.
     */
    public static AddEditAddressFragment newInstance(AddressResponse.Address address, String toolbarTitle, boolean cityEditable, boolean isAddMode) {
        AddEditAddressFragment fragment = new AddEditAddressFragment();
        // Arguments travel in a Bundle rather than constructor fields so that they are still
        // present when the framework recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, address);
        args.putString(ARG_PARAM2, toolbarTitle);
        args.putBoolean(ARG_PARAM3, cityEditable);
        args.putBoolean(ARG_PARAM4, isAddMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every setting keeps its default: no address, a null title, a
        // non-editable city, and edit mode, because isAddMode stays false.
        if (getArguments() != null) {
            address = getArguments().getParcelable(ARG_PARAM1);
            toolbarTitle = getArguments().getString(ARG_PARAM2);
            cityEditable = getArguments().getBoolean(ARG_PARAM3);
            isAddMode = getArguments().getBoolean(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_edit_address, container, false);

        try {
            // Guarded so that Places is initialized only once per process. A failure is logged and
            // the view is still built; openPlaceAutocomplete repeats the same guard.
            if (!Places.isInitialized()) {
                String api_key = TortarexApplication.getGoogleMapsKey();
                Places.initialize(requireActivity(), api_key);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // All view lookups share one try, so an exception stops wiring the rest of the form but
        // the inflated view is still returned.
        try {

            detectLocationLayout = (LinearLayout) rootView.findViewById(R.id.ll_detect_location);
            detectLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event name differs by mode so that add and edit usage are counted
                    // separately.
                    if (isAddMode) {
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "auto_fill_address_add_address"));
                    } else {
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "auto_fill_address_edit_address"));
                    }
                    // The progress spinner replaces the label until onLocationUpdate, a refused
                    // settings prompt or a denied permission puts the label back.
                    locationProgress.setVisibility(View.VISIBLE);
                    pickLocationText.setVisibility(View.INVISIBLE);
                    startLocationDetection();
                }
            });

            pickLocationText = (TextView) detectLocationLayout.findViewById(R.id.tv_pick_location);
            locationProgress = (ProgressBar) detectLocationLayout.findViewById(R.id.pb_pick_location);
            locationProgress.setVisibility(View.INVISIBLE);
            // Tints the indeterminate spinner with the primary colour, using SRC_IN so that only
            // the drawable's shape keeps the tint.
            locationProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            cityEditText = (EditText) rootView.findViewById(R.id.edt_city);
            // Tapping the city field opens only a one-button, non-cancelable dialog. The field's
            // text is set by populateForm and by the locality lookup.
            cityEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.TortarexDialogTheme);
                        builder.setMessage(R.string.we_will_auto_populate_this);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Continue
                                dialog.dismiss();
                            }
                        });

                        AppCompatDialog alertDialog = builder.show();
                        Typeface typeface = ResourcesCompat.getFont(requireActivity(),
                                R.font.myriadproregular);
                        // The message view is looked up after show() because the dialog's content
                        // views exist only once it is shown. The custom font is then applied to
                        // that view.
                        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                        textView.setTypeface(typeface);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                }
            });

            // Set callback for opening Places Autocomplete modal when field is tapped.
            subLocalityLayout = (TextInputLayout) rootView.findViewById(R.id.edt_sub_locality_layout);
            subLocalityEditText = (EditText) subLocalityLayout.findViewById(R.id.edt_sub_locality);
            subLocalityEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked place comes back through onActivityResult under request code 100.
                    openPlaceAutocomplete();
                }
            });

            houseNoLayout = (TextInputLayout) rootView.findViewById(R.id.edt_building_no_layout);
            houseNoEditText = (EditText) houseNoLayout.findViewById(R.id.edt_building_no);

            pincodeLayout = (TextInputLayout) rootView.findViewById(R.id.edt_pincode_layout);
            pincodeEditText = (EditText) pincodeLayout.findViewById(R.id.edt_pincode);

            landmarkEditText = (EditText) rootView.findViewById(R.id.edt_landmark);

            defaultSwitch = (SwitchCompat) rootView.findViewById(R.id.default_address_switch);

            // Set Click Listener for save and cancel button.
            rootView.findViewById(R.id.btn_save).setOnClickListener(this);
            // Both buttons route to this fragment's onClick, which switches on the view id.
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);

            // Populate the form if the address instance is not null.
            if (address != null) {
                // In add mode without an address, the form starts empty and all shared location
                // fields stay null.
                populateForm();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return rootView;
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    public void onLocationUpdate(Location location) {

        // Location callbacks can arrive after the view is destroyed, and touching the views then
        // would fail, so such late updates are ignored.
        if (getView() == null || isRemoving()) {
            // Fragment not attached UI may have been destroyed.
            return;
        }

        // Hide progress, show text.
        locationProgress.setVisibility(View.INVISIBLE);
        pickLocationText.setVisibility(View.VISIBLE);

        // Check if Google Maps Geocoder is present.
        if (!Geocoder.isPresent()) {
            // Without a Geocoder backend the fix is dropped: no locality fetch runs and
            // gpsVerified keeps its old value, although the label has already been restored above.
            AppUtils.showToast(getActivity(), getString(R.string.no_geocoder_available));
            return;
        }

        // Set before the fetch so that an address saved after this lookup reports GPS
        // verification; a later Places pick resets it to false.
        gpsVerified = true;

        //see if there are any potential services available in this area.
        fetchNearestLocality(location.getLatitude(), location.getLongitude());

    }

    /**
     * Forward-geocodes a text query and returns the first of up to five matches. It returns null
     * when the geocoder returns null, finds no match (get(0) then throws and is caught) or fails.
     * buildAddress and updateAddress call it only when no coordinates are held.
     */
    public Address geocodeAddress(Context context, String addressString)
    {
        Geocoder coder = new Geocoder(context);
        List<Address> address;
        Address location;

        try
        {
            address = coder.getFromLocationName(addressString,5);

            if(address==null)
            {
                return null;
            }

            location = address.get(0);
            return location;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one openPlaceAutocomplete starts with. The other codes are
        // passed on to the LocationFetcher, and each branch catches its own exceptions.
        switch (requestCode) {
            case 100: {
                try {
                    // Check if the result is OK
                    if (resultCode == Activity.RESULT_OK) {
                        Place place = Autocomplete.getPlaceFromIntent(data);
                        DebugLog.info(TAG, "Place Selected: " + place.getName());

                        try {
                            if (place.getName() != null) {
                                // The sub-locality text is set right away from the place name. The
                                // ids, city and pincode are filled only when the serviceability
                                // response arrives.
                                subLocalityEditText.setText(place.getName());
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                        // LAT_LNG is among the fields requested in openPlaceAutocomplete, which is
                        // why coordinates are read here; any exception falls to the catch below.
                        LatLng placeLatLng = place.getLatLng();
                        // A picked place is not a device fix, so a save after this pick records
                        // the address as not GPS-verified.
                        gpsVerified = false;
                        fetchNearestLocality(placeLatLng.latitude, placeLatLng.longitude);//it will later fill up the data

                    } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                        Status status = Autocomplete.getStatusFromIntent(data);
                        DebugLog.error(TAG, "Error: Status = " + status.toString());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            break;
            case 9001: {
                try {
                    // An OK result is forwarded so the helper can continue. A cancel resets the
                    // label, stops updates and asks the user to turn location on. Other result
                    // codes are ignored.
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            if (locationHelper != null) {
                                locationHelper.handleActivityResult(requestCode, resultCode, data);
                            }
                            break;
                        case Activity.RESULT_CANCELED:
                            // The user was asked to change settings, but chose not to
                            locationProgress.setVisibility(View.INVISIBLE);
                            pickLocationText.setVisibility(View.VISIBLE);
                            locationHelper.stopLocationUpdates();
                            // The snackbar is anchored to the default switch view and uses the
                            // host as its Context.
                            AppUtils.showSnackbar((Context) listener, defaultSwitch, getString(R.string.please_turn_on_location));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            break;
            case 9002: {
                try {
                    // Forwarded whatever the result code, provided the helper was created.
                    if (locationHelper != null) {
                        locationHelper.handleActivityResult(requestCode, resultCode, data);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
            break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for dialogs, preferences, requests and the reverse lookup started later in
        // callbacks; onDetach clears only the listener, not this field.
        this.context = context;
        if (context instanceof OnAddEditAddressListener) {
            listener = (OnAddEditAddressListener) context;
        } else {
            // A host that does not implement the listener makes attach fail at once, so the later
            // calls through listener never see a wrong host type.
            throw new RuntimeException(context.toString()
                    + " must implement OnAddEditAddressFragListener");
        }
    }

    /************************* Location Runtime and Updater Methods **********************/

    private void startLocationDetection() {
        // Built once with the host as Context and this fragment as the update listener; fixes
        // arrive in onLocationUpdate.
        if (locationHelper == null) {
            locationHelper = LocationFetcher.newInstanceWithListener((Context) listener, this, true);
        }
        locationHelper.startLocationUpdates();
    }

    /**
     * Fetches the nearest locality details from the backend.
     *
     * @param lat
     * @param lng
     */
    private void fetchNearestLocality(double lat, double lng) {
        // The progress dialog is dismissed in both the success listener and the error listener.
        AppUtils.showProgressDialog(context, getString(R.string.checking_serviceable_area), R.color.white);
        // Final copies let the listeners pass the exact coordinates to the reverse lookup and to
        // analytics.
        final double latitude = lat;
        final double longitude = lng;
        this.lat = String.valueOf(lat);
        this.lng = String.valueOf(lng);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        // Create the JSON request body.
        HashMap<String, String> jsonParams = new HashMap<>();
        // For a point at 12.5, 77.25 the JSON body carries "12.5" and "77.25" as the lat and long
        // strings, plus the stored user id, the source tag and the version code as text.
        jsonParams.put("lat", this.lat);
        jsonParams.put("long", this.lng);
        jsonParams.put("user_id", AppPreferences.getInstance().getUserId(context));
        jsonParams.put("source", "consumer_app");
        jsonParams.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        final String requestString = new Gson().toJson(jsonParams);

        // Set up the success listener
        Response.Listener<NearestLocality> successListener = new Response.Listener<NearestLocality>() {
            @Override
            public void onResponse(NearestLocality localityResponse) {
                AppUtils.dismissProgressDialog();
                // Clears any earlier locality error before the new answer is judged.
                subLocalityLayout.setError(null);

                if (localityResponse.getStatus()) {

                    // With a locked city, even a serviceable point in another city is refused. The
                    // text shows the found locality, the error names the original city, and the
                    // ids are left as they were. For example, an original city id of A and a
                    // returned city id of B set outOfServiceArea to true.
                    if (!cityEditable && address != null && !address.getCityId().equalsIgnoreCase(localityResponse.getData().getCityId())) {
                        outOfServiceArea = true;
                        subLocalityEditText.setText(localityResponse.getData().getLocality());
                        subLocalityLayout.setError(getString(R.string.please_select_locality_in) + " " + address.getCity());
                    } else {
                        outOfServiceArea = false;
                        localityData = localityResponse.getData();
                        // The reverse lookup runs in the service, and its receiver later fills the
                        // sub-locality and pincode. The ids below are set immediately, so
                        // validateForm can pass before that lookup returns.
                        FetchAddressIntentService.startAddressLookup(context, new AddressResultReceiver(new Handler()), latitude, longitude);//fills up the fields
                        cityId = localityResponse.getData().getCityId();
                        city = localityResponse.getData().getCityName();
                        localityName = localityResponse.getData().getLocality();
                        localityId = localityResponse.getData().getLocalityId();
                        stateId = localityResponse.getData().getStateId();
                        stateName = localityResponse.getData().getStateName();

                        String cityText;
                        // Builds "city, state" for display. A city "X" with state "Y" gives "X,
                        // Y"; with no state it gives "X"; with no city the field is cleared even
                        // when a state is known.
                        if (!TextUtils.isEmpty(city)) {
                            cityText = city;
                        } else {
                            cityText = "";
                        }
                        if (!TextUtils.isEmpty(stateName) && !TextUtils.isEmpty(cityText))
                            cityText = cityText + ", " + stateName;

                        cityEditText.setText(cityText);
                    }
                } else {
                    // The backend reported the point as unserviceable. Save stays blocked until a
                    // later response clears this flag.
                    outOfServiceArea = true;

                    String lat = String.valueOf(latitude);
                    String lng = String.valueOf(longitude);
                    Map<String, Object> map = null;
                    // String.valueOf of a double is never empty, so the coordinates are attached
                    // to the out-of-service analytics event.
                    if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                        map = new HashMap<>();
                        map.put("SELECTED_LOCALITY_LAT", lat);
                        map.put("SELECTED_LOCALITY_LONG", lng);
                    }
                    if (isAddMode)
                        AnalyticsManager.getInstance().trackEvent(context, EventsData.getInstance("add_address", "OUT_OF_SERVICE_AREA_add_address", map));
                    else
                        AnalyticsManager.getInstance().trackEvent(context, EventsData.getInstance("edit_address", "OUT_OF_SERVICE_AREA_edit_address", map));


                    // With an editable city, the user gets a dialog and the previous ids stay in
                    // place, while outOfServiceArea still stops Save.
                    if (cityEditable) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TortarexDialogTheme);
                        builder.setMessage(R.string.your_location_is_out_of_service_area);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Continue
                                dialog.dismiss();
                            }
                        });

                        AppCompatDialog alertDialog = builder.show();
                        Typeface typeface = ResourcesCompat.getFont(context,
                                R.font.myriadproregular);
                        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                        textView.setTypeface(typeface);

                        return;
                    } else {

                        // With a locked city, the backend's own message is shown under the
                        // sub-locality field.
                        subLocalityLayout.setError(localityResponse.getMessage());

                        if (cityEditable) {
                            cityId = null;
                            city = null;
                            localityName = null;
                            localityId = null;
                            AddEditAddressFragment.this.lng = null;
                            AddEditAddressFragment.this.lat = null;
                            stateId = null;
                            stateName = null;
                            cityEditText.setText("");
                            pincodeEditText.setText("");
                        }
                    }
                }
            }
        };

        // Set up the error listener
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the new point's locality is unknown, so the previous one is
                // dropped and saving asks for the locality again.
                AppUtils.dismissProgressDialog();
                localityName = null;
                // Only the locality name is cleared. The other ids, the new coordinates and
                // outOfServiceArea keep their previous values.
                AppUtils.showVolleyError(context, volleyError);
            }
        };

        // Setup the ApiRequest
        ApiRequest<NearestLocality> apiRequest = new ApiRequest<>(Request.Method.POST, "https://erpapi.example/webv1/commonservice/getnearestlocality",
                NearestLocality.class, requestString, successListener, errorListener, headers);

        // Add the ApiRequest to the default RequestQueue
        TortarexApplication.getRequestQueue().add(apiRequest);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the host is not referenced after detach; code that casts listener to Context
        // needs the fragment to be attached.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set toolbar title.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setToolbarTitle(toolbarTitle);

    }

    // Populates the form using the Address object.
    private void populateForm() {

        // Copies the stored ids and coordinates, so an edit saved without a new lookup keeps them
        // as they were.
        city = address.getCity();
        cityId = address.getCityId();
        stateId = address.getStateId();
        stateName = address.getStateName();
        localityId = address.getLocalityId();
        localityName = address.getLocalityName();
        lat = address.getLat();
        lng = address.getLongg();

        // The landmark is folded into the house field text. House "12B" with landmark "Near park"
        // gives "12B, Near park"; an empty house number drops the landmark and leaves the field
        // empty.
        String streetAddress = !TextUtils.isEmpty(address.getHouseNo()) ? address.getHouseNo() : "";
        if (!TextUtils.isEmpty(address.getLandmark()) && !streetAddress.isEmpty()) {
            streetAddress += ", " + address.getLandmark();
        }
        houseNoEditText.setText(streetAddress);

        if (!TextUtils.isEmpty(address.getSubLocality())) {
            subLocalityEditText.setText(address.getSubLocality());
        } else
            subLocalityEditText.setText("");

        // Setup pincode.
        if (!TextUtils.isEmpty(address.getPincode())) {
            pincodeEditText.setText(address.getPincode());
        } else
            pincodeEditText.setText("");

        // Setup city.
        String cityName = !TextUtils.isEmpty(address.getCity()) ? address.getCity() : "";
        if (!TextUtils.isEmpty(address.getStateName()) && !TextUtils.isEmpty(cityName)) {
            cityName = cityName + ", " + address.getStateName();
        }

        cityEditText.setText(cityName);

        // Only the exact string "1" turns the switch on; null or any other value leaves it off.
        if ("1".equals(address.getDefaultStatus())) {
            this.defaultSwitch.setChecked(true);
        } else {
            this.defaultSwitch.setChecked(false);
        }

        if (!cityEditable) {
            // Not focusable, so the keyboard does not open, but still enabled so a tap reaches the
            // dialog listener set in onCreateView.
            cityEditText.setFocusable(false);
            cityEditText.setEnabled(true);
            cityEditText.setFocusableInTouchMode(false);
        }
    }

    /**
     * Creates a fresh address from the shared fields and the current text. onClick uses it for
     * both Save and Cancel in add mode.
     */
    private AddressResponse.Address buildAddress() {
        AddressResponse.Address addr = new AddressResponse.Address();
        addr.setCity(city);
        // The city id is set only when non-empty, so otherwise the model keeps whatever default it
        // starts with.
        if (!TextUtils.isEmpty(cityId)) {
            addr.setCityId(cityId);
        }
        addr.setLocalityId(localityId);
        addr.setLocalityName(localityName);
        addr.setSubLocality(subLocalityEditText.getText().toString());
        // Held coordinates are used as they are. Without them the address is geocoded from the
        // locality name and city joined by a comma, for example "Sector 5,X", and stays without
        // coordinates if that lookup returns null.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            addr.setLat(lat);
            addr.setLongg(lng);
        } else {
            Address address = geocodeAddress(getActivity().getApplicationContext(), localityName + "," + city);
            if (address != null) {
                addr.setLat(String.valueOf(address.getLatitude()));
                addr.setLongg(String.valueOf(address.getLongitude()));
            }
        }
        // Only the house number is trimmed; the sub-locality, pincode and landmark keep their raw
        // text.
        addr.setHouseNo(houseNoEditText.getText().toString().trim());
        addr.setPincode(pincodeEditText.getText().toString());
        addr.setStateName(stateName);
        addr.setStateId(stateId);
        addr.setLandmark(landmarkEditText.getText().toString());


        if (this.defaultSwitch.isChecked()) {
            // Uses the same "1"/"0" encoding that populateForm reads back.
            addr.setDefaultStatus("1");
        } else {
            addr.setDefaultStatus("0");
        }


        if (gpsVerified) {
            addr.setGPSVerified(true);
        } else {
            addr.setGPSVerified(false);
        }

        return addr;
    }

    /**
     * Same mapping as buildAddress, but written into the given object, which onClick passes as
     * this.address, so the caller gets the edited original back.
     */
    private AddressResponse.Address updateAddress(AddressResponse.Address address) {
        address.setCity(city);
        if (!TextUtils.isEmpty(cityId)) {
            address.setCityId(cityId);
        } else {
            // When no city id was looked up, the original address's city id is kept if it has one.
            if (this.address != null && !TextUtils.isEmpty(this.address.getCityId())) {
                address.setCityId(this.address.getCityId());
            }
        }
        address.setLocalityId(localityId);
        address.setLocalityName(localityName);
        address.setSubLocality(subLocalityEditText.getText().toString());
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            address.setLat(lat);
            address.setLongg(lng);
        } else {
            Address loc = geocodeAddress(getActivity().getApplicationContext(), localityName + "," + city);
            if (loc != null) {
                address.setLat(String.valueOf(loc.getLatitude()));
                address.setLongg(String.valueOf(loc.getLongitude()));
            }
        }
        address.setHouseNo(houseNoEditText.getText().toString().trim());
        address.setPincode(pincodeEditText.getText().toString());
        address.setStateName(stateName);
        address.setStateId(stateId);
        address.setLandmark(landmarkEditText.getText().toString());


        if (this.defaultSwitch.isChecked()) {
            address.setDefaultStatus("1");
        } else {
            address.setDefaultStatus("0");
        }

        if (gpsVerified) {
            address.setGPSVerified(true);
        } else {
            address.setGPSVerified(false);
        }

        return address;
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so each Save marks at most
     * one field. Every failure logs a save event with its message, sets the field error and moves
     * focus there; checks that pass clear their own field's error.
     */
    private boolean validateForm() {

        // Returns without a new message because the out-of-area error or dialog has already been
        // shown.
        if (outOfServiceArea)
            return false;

        if (houseNoEditText.getText() == null || houseNoEditText.getText().toString().trim().isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_message", getString(R.string.please_fill_house_num));
            if (isAddMode)
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
            else
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
            houseNoLayout.setError(getString(R.string.please_fill_house_num));
            houseNoLayout.requestFocus();
            return false;
        } else {
            houseNoLayout.setError(null);
        }

        // Needs both a looked-up locality id and non-blank sub-locality text, so typed text alone,
        // without a lookup, does not pass.
        if (TextUtils.isEmpty(localityId) || subLocalityEditText.getText().toString().trim().isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_message", this.getString(R.string.please_enter_colony_area_sector));
            if (isAddMode)
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
            else
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
            subLocalityLayout.setError(getString(R.string.please_enter_colony_area_sector));
            subLocalityLayout.requestFocus();
            return false;
        } else {
            subLocalityLayout.setError(null);
        }

        // Pincode validation
        if (TextUtils.isEmpty(pincodeEditText.getText())) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_message", this.getString(R.string.please_enter_pincode));
            if (isAddMode)
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
            else
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
            pincodeLayout.setError(getString(R.string.please_enter_pincode));
            pincodeLayout.requestFocus();
            return false;
        } else if (pincodeEditText.getText().length() < 6) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_message", this.getString(R.string.please_enter_correct_pincode));
            if (isAddMode)
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
            else
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
            pincodeLayout.setError(getString(R.string.please_enter_correct_pincode));
            pincodeLayout.requestFocus();
            return false;
        } else
            pincodeLayout.setError(null);

        // Last guard that the looked-up city and locality are complete, for example after a
        // network error cleared localityName.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(localityName) || TextUtils.isEmpty(localityId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("error_message", this.getString(R.string.choose_locality_again));
            if (isAddMode)
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
            else
                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
            subLocalityLayout.setError(getString(R.string.choose_locality_again));
            subLocalityLayout.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save: {
                // The keyboard is hidden before validation so that error messages and focus
                // changes are not covered.
                AppUtils.hideSoftKeyboard(view);
                if (validateForm()) {
                    if (isAddMode) {
                        // Add mode creates a new object. Edit mode writes into the original, so
                        // the host receives the same instance it passed in.
                        AddressResponse.Address address = buildAddress();
                        Map<String, Object> map = new HashMap<>();
                        map.put("address", address);
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "save_add_address", map));
                        // true marks a save that passed validation.
                        listener.onAddAddressResult(address, true);
                    } else {
                        AddressResponse.Address address = updateAddress(this.address);
                        Map<String, Object> map = new HashMap<>();
                        map.put("address", address);
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "save_edit_address", map));
                        listener.onEditAddressResult(address, true);
                    }
                }

            }
            break;
            case R.id.btn_cancel: {
                // Cancel skips validation but still passes the current form contents with false.
                // In edit mode, updateAddress also writes them into the original object.
                if (isAddMode) {
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("add_address", "cancel_add_address"));
                    listener.onAddAddressResult(buildAddress(), false);
                } else {
                    AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("edit_address", "cancel_edit_address"));
                    listener.onEditAddressResult(updateAddress(address), false);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9003) {
            // An empty result array, as when the request is interrupted, skips the reset. Only a
            // first-entry denial restores the label and shows the snackbar.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                locationProgress.setVisibility(View.INVISIBLE);
                pickLocationText.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar((Context) listener, defaultSwitch, getString(R.string.please_allow_location_permission));
            }
        }
        if (locationHelper != null) {
            // Every request code is forwarded once the helper exists, including 9003 after the
            // reset above.
            locationHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /********************* End Location Method.*********************/

    private void openPlaceAutocomplete() {
        try {
            if (!Places.isInitialized()) {
                String api_key = TortarexApplication.getGoogleMapsKey();
                Places.initialize(requireActivity(), api_key);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        // Any failure while building or starting the autocomplete intent is shown as a toast that
        // contains the exception text.
        try {
            Places.createClient(context);

            // Set the fields to specify which types of place data to return.
            List<Place.Field> fieldsList = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fieldsList)
                    .setCountry("IN")
                    .build(context);
            // Started from the fragment so that the result returns to this fragment's
            // onActivityResult under the same code 100.
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            String message = "Google Play Services is not available: " + e.getMessage();
            DebugLog.error(TAG, message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Built with a Handler created on the thread that handles the locality response, so
     * onReceiveResult runs there and can update views.
     */
    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives data sent from FetchAddressIntentService and fills the locality and pincode fields.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            String addressOutput = null;
            // A result without data changes nothing and shows no message.
            if (resultData == null) {
                return;
            }

            // Result code 0 means an address was found.
            if (resultCode == 0) {
                String area = resultData.getString("com.tortarex.main.tortarex.RESULT_STREET_KEY");
                String pincode = resultData.getString("com.tortarex.main.tortarex.RESULT_PINCODE_KEY");
                String locality = resultData.getString("com.tortarex.main.tortarex.RESULT_LOCALITY_KEY");

                // Only non-empty values overwrite the fields, so a place name set earlier stays
                // when the lookup returns no locality.
                if (!TextUtils.isEmpty(locality)) {
                    subLocalityEditText.setText(locality);
                }

                if (!TextUtils.isEmpty(pincode)) {
                    pincodeEditText.setText(pincode);
                }
            } else {
                // Any non-zero code leaves the fields unchanged and shows a generic
                // could-not-auto-fill toast instead of the service's message.
                addressOutput = resultData.getString("com.tortarex.main.tortarex.RESULT_ERROR_MESSAGE");
                AppUtils.showToast(context, getString(R.string.could_not_auto_fill_address));
            }
        }

    }

    /**
     * Implemented by the host activity. status is true for a validated Save and false for Cancel,
     * and both calls carry the address built from the form.
     */
    public interface OnAddEditAddressListener {
        void onAddAddressResult(AddressResponse.Address newAddress, boolean status);

        void onEditAddressResult(AddressResponse.Address editAddress, boolean status);

    }
}
