package com.tortarex.main.tortarex.indigo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.indigo.models.IndigoRequest
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest
import com.tortarex.main.tortarex.indigo.repositories.IndigoRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Forwards to IndigoRepository, returning its LiveData. verifyIndigo calls the link/delink account
 * endpoint with the given params.
 */
class IndigoViewModel : ViewModel() {

    fun fetchIndigo(params: IndigoRequest): MutableLiveData<Resource<Any>> =
        IndigoRepository.getStartedWithIndigo(params = params)

    fun verifyIndigo(params: IndigoVerifyRequest): MutableLiveData<Resource<Any>> =
        IndigoRepository.linkDelinkIbcAccount(params = params)
}
