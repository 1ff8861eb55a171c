/*
 * Turns a latitude and longitude into address parts and reports them to a caller's ResultReceiver.
 * startAddressLookup puts the receiver and coordinates into an intent. onHandleIntent reads them
 * back on the IntentService worker thread and asks the platform Geocoder for one address. If that
 * Geocoder throws an I/O error, AddressLookupTask calls the Google geocoding web service and
 * parses its JSON instead. Both paths send code 0 with a bundle of street, locality, city, state
 * and pincode keys, or code 1 with an error message.
 */
package com.tortarex.main.tortarex.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and
 * a location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = FetchAddressIntentService.class.getSimpleName();
    /**
     * This field is replaced for each handled intent. sendToReceiver reads it, and
     * AddressLookupTask copies it when the task is created.
     */
    protected ResultReceiver receiver;  // Used to send results to

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    static String getTag() {
        return TAG;
    }

    /**
     * If the intent carried no receiver, the NullPointerException is caught and printed, and the
     * result is not delivered.
     */
    private void sendToReceiver(int resultCode, Bundle bundle) {
        try {
            receiver.send(resultCode, bundle);
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * These extra keys must match the ones onHandleIntent reads. ResultReceiver is Parcelable, so
     * it can travel inside the intent.
     */
    public static void startAddressLookup(Context context, ResultReceiver receiver, double latitude, double longitude) {

        Intent intent = new Intent(context, FetchAddressIntentService.class);
        intent.putExtra("com.tortarex.main.tortarex.RECEIVER", receiver);
        intent.putExtra("com.tortarex.main.tortarex.LATITUDE", latitude);
        intent.putExtra("com.tortarex.main.tortarex.LONGITUDE", longitude);
        context.startService(intent);
    }

    /**
     * Looks up the address for the given location through the Google geocoding web service
     * in a background task and sends the result to the receiver.
     */
    public void lookupAddressOnline(double latitude, double longtitude) {
        // The coordinates are joined with Java's default double formatting, for example
        // latlng=12.97,77.59.
        String geocodeUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="+latitude+","+longtitude+"&key=" + TortarexApplication.getGoogleMapsKey();
        new AddressLookupTask().execute(geocodeUrl);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An empty message means no error has been recorded yet. It is tested again in the
        // no-address branch.
        String errorMessage = "";
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        if (intent == null) {
            return;
        }

        // Get the location passed to this service through an extra.
        double latitude = intent.getDoubleExtra(
                "com.tortarex.main.tortarex.LATITUDE", 0);

        double longitude = intent.getDoubleExtra(
                "com.tortarex.main.tortarex.LONGITUDE", 0);

        // Get the receiver data from the intent.
        receiver = intent.getParcelableExtra("com.tortarex.main.tortarex.RECEIVER");

        // Asks for at most one result, so only index 0 is ever read below.
        try {
            addresses = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.service_not_available);
            DebugLog.errorWithThrowable(TAG, errorMessage, ioException);
            // This path returns without sending anything itself, because the receiver gets its
            // answer from the background task.
            lookupAddressOnline(latitude, longitude);

            return;
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used);
            // This path does not return. addresses stays null, so the no-address branch sends this
            // message with code 1.
            DebugLog.errorWithThrowable(TAG, errorMessage + ". " +
                    "Latitude = " + latitude +
                    ", Longitude = " +
                    longitude, illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // Reached with an empty message only when the geocoder ran without error but found
            // nothing.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                DebugLog.error(TAG, errorMessage);
            }

            Bundle bundle = new Bundle();

            bundle.putString("com.tortarex.main.tortarex.RESULT_ERROR_MESSAGE", errorMessage);

            // Code 1 signals failure and code 0 signals success. Receivers tell the two outcomes
            // apart by this code.
            sendToReceiver(1, bundle);
        } else {
            Address address = addresses.get(0);

            DebugLog.info(TAG, getString(R.string.address_found));

            Bundle bundle = new Bundle();

            // The feature name goes under the street key, sub-locality under the locality key and
            // sub-admin area under the city key. The online path uses getLocality for the locality
            // key instead.
            bundle.putString("com.tortarex.main.tortarex.RESULT_STREET_KEY", address.getFeatureName());
            bundle.putString("com.tortarex.main.tortarex.RESULT_LOCALITY_KEY", address.getSubLocality());
            bundle.putString("com.tortarex.main.tortarex.RESULT_CITY_KEY", address.getSubAdminArea());
            bundle.putString("com.tortarex.main.tortarex.RESULT_STATE_KEY", address.getAdminArea());
            bundle.putString("com.tortarex.main.tortarex.RESULT_PINCODE_KEY", address.getPostalCode());

            sendToReceiver(0, bundle);
        }
    }

    /**
     * Being an inner class, the task can call the service's getString and read its receiver field.
     */
    public class AddressLookupTask extends AsyncTask<String, Integer, String> {
        /**
         * The receiver is copied when the task is built, so an intent handled later that replaces
         * the field does not redirect this task's result.
         */
        private final ResultReceiver taskReceiver = receiver;

        /**
         * Unlike sendToReceiver, a null receiver is checked first, so nothing is sent and nothing
         * is thrown.
         */
        private void sendResult(int resultCode, Bundle bundle) {
            if (taskReceiver != null) {
                taskReceiver.send(resultCode, bundle);
            }
        }

        private void sendError() {
            Bundle bundle = new Bundle();
            bundle.putString("com.tortarex.main.tortarex.RESULT_ERROR_MESSAGE", getString(R.string.service_not_available));
            sendResult(1, bundle);
        }

        protected String fetchJson(String... strings) {
            String urlString = strings[0];
            URL url;
            String response = null;
            try {
                url = new URL(urlString);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setRequestMethod("GET");
                // A timeout throws an IOException subclass, so it ends in the null response
                // described below.
                connection.setReadTimeout(15000);
                connection.setConnectTimeout(15000);
                try {
                    connection.connect();

                    InputStreamReader streamReader = new InputStreamReader(connection.getInputStream());

                    BufferedReader reader = new BufferedReader(streamReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        String responseString;
                        // Lines are joined without separators, which the JSON parser accepts.
                        while ((responseString = reader.readLine()) != null) {
                            stringBuilder.append(responseString);
                        }
                    } finally {
                        reader.close();
                        streamReader.close();
                    }
                    response = stringBuilder.toString();
                } finally {
                    connection.disconnect();
                }

            } catch (IOException e) {
                // On I/O failure, null is returned. Whatever parsing then throws on it is caught
                // in parseAddressResponse, so an error result is sent.
                AppUtils.logException(e);
            }
            return response;
        }

        protected void parseAddressResponse(String response) {

            super.onPostExecute(response);
            Address address = null;
            try {
                JSONObject json = new JSONObject(response);
                JSONArray results;
                List<Address> addressList = new ArrayList<>();
                DebugLog.info(FetchAddressIntentService.getTag(), "Place API Result : " + response);

                // Any status other than OK leaves addressList empty. get(0) below then throws, the
                // exception is caught and logged, and an error result is sent.
                if ("OK".equalsIgnoreCase(json.getString("status"))) {
                    results = json.getJSONArray("results");

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        // A result without formatted_address throws JSONException, and the whole
                        // lookup then ends as an error result.
                        String formattedAddress = result.getString("formatted_address");
                        Address addressInner = new Address(Locale.getDefault());
                        addressInner.setAddressLine(0, formattedAddress);
                        addressInner.setFeatureName(formattedAddress);

                        JSONArray address_components = result.getJSONArray("address_components");

                        // Only the first entry in each component's types array is checked. For
                        // example, types ["postal_code"] sets the postal code, and a later
                        // component with the same first type overwrites an earlier one.
                        for (int j = 0; j < address_components.length(); j++) {
                            JSONObject component = address_components.getJSONObject(j);
                            String longName = component.optString("long_name");
                            JSONArray mtypes = component.getJSONArray("types");
                            String mType = mtypes.getString(0);


                            if (mType.equalsIgnoreCase("locality")) {

                                addressInner.setLocality(longName);
                            } else if (mType.equalsIgnoreCase("administrative_area_level_1")) {

                                addressInner.setAdminArea(longName);
                            } else if (mType.equalsIgnoreCase("country")) {
                                addressInner.setCountryName(longName);
                            }
                            else if (mType.equalsIgnoreCase("postal_code")) {
                                addressInner.setPostalCode(longName);
                            }
                        }
                        addressList.add(addressInner);

                    }
                }
                // All results are parsed, but only the first one is reported.
                address = addressList.get(0);

                Bundle bundle = new Bundle();

                bundle.putString("com.tortarex.main.tortarex.RESULT_STREET_KEY", address.getFeatureName());
                // The parse above sets only feature name, admin area, postal code, locality and
                // country. Sub-admin area stays null, so the city key is null on this path.
                bundle.putString("com.tortarex.main.tortarex.RESULT_LOCALITY_KEY", address.getLocality());
                bundle.putString("com.tortarex.main.tortarex.RESULT_CITY_KEY", address.getSubAdminArea());
                bundle.putString("com.tortarex.main.tortarex.RESULT_STATE_KEY", address.getAdminArea());
                bundle.putString("com.tortarex.main.tortarex.RESULT_PINCODE_KEY", address.getPostalCode());

                sendResult(0, bundle);

            } catch (JSONException e) {
                AppUtils.logException(e);
                sendError();
            } catch (Exception e) {
                AppUtils.logException(e);
                sendError();
            }
        }

        /**
         * Runs on the AsyncTask background thread, keeping the network read off the main thread.
         */
        @Override
        protected String doInBackground(String... strings) {
            return fetchJson(strings);
        }

        /**
         * Runs on the main thread with the fetched text, or with null after an I/O failure.
         */
        @Override
        protected void onPostExecute(String response) {
            parseAddressResponse(response);
        }
    }
}
