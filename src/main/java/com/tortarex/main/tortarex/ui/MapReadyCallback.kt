/*
 * Turns the asynchronous map-ready callback into a coroutine resume: when the map is ready, the
 * waiting continuation resumes with that map, which ends the first suspension in setupMap.
 */
package com.tortarex.main.tortarex.ui

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(
    private val continuation: CancellableContinuation<GoogleMap>
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resume(googleMap)
    }
}
