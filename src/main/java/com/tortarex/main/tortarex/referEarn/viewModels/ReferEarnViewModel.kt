/*
 * Forwards an awards-list request to the shared ReferEarnRepository instance with an empty first
 * argument. The value is cast to a MutableLiveData of Resource with a star-projected payload, so
 * callers must check the payload type.
 */
package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

class ReferEarnViewModel : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    fun getAwardsList(request: ApiPostRequest) = ReferEarnRepository.INSTANCE.getAwardsList("", request) as MutableLiveData<Resource<*>>
}
