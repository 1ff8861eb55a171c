/*
 * Flattens route JSON into lists of point maps. parse walks routes, legs and steps and hands each
 * step's encoded polyline to decodePoly. It stores every decoded point as a map holding "lat" and
 * "lng" strings. decodePoly is static and keeps no state, so it can be called on its own.
 */
package com.tortarex.main.tortarex.home.models;

import com.google.android.gms.maps.model.LatLng;
import com.tortarex.main.tortarex.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {

    /**
     * Expects "routes" items holding "legs", leg items holding "steps", and each step holding
     * polyline.points. On any exception the lists built so far are returned, so a bad response
     * yields an empty or partial result instead of a throw.
     */
    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;
        try {
            jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                // The point maps of every step in every leg of this route go into this one list,
                // in order.
                List path = new ArrayList<HashMap<String, String>>();
                for (int j = 0; j < jLegs.length(); j++) {
                    jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = "";
                        polyline = (String)((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List<LatLng> list = decodePoly(polyline);
                        for (int l = 0; l < list.size(); l++) {
                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("lat", Double.toString((list.get(l)).latitude));
                            hm.put("lng", Double.toString((list.get(l)).longitude));
                            path.add(hm);
                        }
                    }
                    routes.add(path);
                }
            }
        } catch (JSONException e) {
            AppUtils.logException(e);
        } catch (Exception e) {
        }
        return routes;
    }

    // Decodes an encoded polyline string into a list of points.
    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0;
        int lenOfEncodedString = encoded.length();
        int latitude = 0;
        int longitude = 0;
        // Each pass reads one latitude value and then one longitude value. Both are deltas added
        // to running totals, so every point is relative to the one before it.
        while (index < lenOfEncodedString) {
            int resultOfShift = 0;
            int shift = 0;
            while (true) {
                // Subtracting 63 leaves a 6-bit chunk. Its low 5 bits are payload, shifted 5 bits
                // higher each round, and bit 32 means another chunk follows. Input that ends
                // mid-value makes charAt throw.
                int b = encoded.charAt(index++) - 63;
                resultOfShift |= (b & 0x1F) << shift;
                shift += 5;
                if (b < 32) {
                    break;
                }
            }
            // The low bit is the sign. 'A' gives b = 2, so the delta is 1; '@' gives b = 1, so the
            // delta is ~0 = -1.
            int deltaLatitude = ((resultOfShift & 1) != 0) ? ~(resultOfShift >> 1) : (resultOfShift >> 1);
            latitude += deltaLatitude;
            resultOfShift = 0;
            shift = 0;
            while (true) {
                int b = encoded.charAt(index++) - 63;
                resultOfShift |= (b & 0x1F) << shift;
                shift += 5;
                if (b < 32) {
                    break;
                }
            }
            int deltaLongitude = ((resultOfShift & 1) != 0) ? ~(resultOfShift >> 1) : (resultOfShift >> 1);
            longitude += deltaLongitude;
            // The totals count units of 1e-5 degrees, so 1234567 becomes 12.34567.
            LatLng llPoint = new LatLng((double) latitude / 100000.0, (double) longitude / 100000.0);
            poly.add(llPoint);
        }
        return poly;
    }
}
