// Stand-in for the Google Places SDK's search screen: finishes at once with the place the setting
// tortarex.places.place names ("name;latitude;longitude"), else with RESULT_ERROR (the place service is not available).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;
    public static final String PLACE_SETTING = "tortarex.places.place";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] place = System.getProperty(PLACE_SETTING, "").split(";");
        if (place.length == 3) {
            setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE_ID, place[0])
                    .putExtra(Autocomplete.EXTRA_PLACE_NAME, place[0])
                    .putExtra(Autocomplete.EXTRA_PLACE_LAT_LNG,
                            new double[]{Double.parseDouble(place[1]), Double.parseDouble(place[2])}));
        } else {
            Status status = new Status(CommonStatusCodes.API_NOT_CONNECTED, "Places service not available");
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
        }
        finish();
    }
}
