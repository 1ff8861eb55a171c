package com.tortarex.main.tortarex.ui

import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with Unit when a() is called, so setupMap can continue past its second
 * wait.
 */
class MapIdleCallback(
    private val continuation: Continuation<Unit>
) : GoogleMap.c_2 {
    override fun a() {
        continuation.resume(Unit)
    }
}
