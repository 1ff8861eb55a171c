/*
 * Prepares the address screen's map as a suspending sequence. It waits for the map fragment to
 * deliver its map, registers the screen's map listeners, and waits for the map to finish loading.
 * It then enables or disables all gestures according to isAddRequest and fetches the current
 * location.
 */
package com.tortarex.main.tortarex.ui

import com.google.android.gms.maps.SupportMapFragment
import com.tortarex.main.tortarex.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.suspendCoroutine

internal suspend fun AddressActivityNew.setupMap() {
    val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
    googleMap = mapFragment?.let {
        suspendCancellableCoroutine { continuation ->
            it.getMapAsync(MapReadyCallback(continuation))
        }
    }

    setupMapListeners(googleMap!!)

    val map = googleMap

    if (map != null) {
        // Suspends until the map-loaded callback calls back. The uiSettings change and location
        // fetch wait for that.
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback(MapIdleCallback(continuation))
        }
    }

    // Gestures stay enabled only when isAddRequest is true; otherwise the user cannot move the
    // map.
    googleMap!!.uiSettings.setAllGesturesEnabled(isAddRequest)

    fetchCurrentLocation()
}
