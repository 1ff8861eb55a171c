/*
 * Builds a HealthConnectViewModel around the HealthConnectManager passed in, and rejects any other
 * requested ViewModel class.
 */
package com.tortarex.main.tortarex.googlefit.healthConnect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager

class HealthConnectViewModelFactory(
    private val healthConnectManager: HealthConnectManager,

    ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also accepts a supertype of HealthConnectViewModel, so the unchecked
        // cast to T holds for those requests too.
        modelClass.isAssignableFrom(HealthConnectViewModel::class.java) -> HealthConnectViewModel(
            healthConnectManager,

            ) as T

        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
