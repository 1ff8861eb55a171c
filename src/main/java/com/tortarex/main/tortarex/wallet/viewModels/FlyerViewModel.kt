/*
 * Passes flyer requests straight to FlyerRepository, adding no state or logic of its own.
 */
package com.tortarex.main.tortarex.wallet.viewModels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.wallet.models.FlyerRequest
import com.tortarex.main.tortarex.wallet.repo.FlyerRepository

class FlyerViewModel : ViewModel() {
    fun fetchFlyer(params: FlyerRequest) = FlyerRepository.fetchFlyer(params = params)
}
