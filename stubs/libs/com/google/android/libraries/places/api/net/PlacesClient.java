// Stand-in for the Google Places SDK's PlacesClient.
package com.google.android.libraries.places.api.net;

public class PlacesClient {
}
