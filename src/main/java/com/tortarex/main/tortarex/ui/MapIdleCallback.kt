package com.tortarex.main.tortarex.ui

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with Unit when the map has loaded, so setupMap can continue past its second
 * wait.
 */
class MapIdleCallback(
    private val continuation: Continuation<Unit>
) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        continuation.resume(Unit)
    }
}
