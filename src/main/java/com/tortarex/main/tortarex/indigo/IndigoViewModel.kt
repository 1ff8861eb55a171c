/*
 * Forwards Indigo requests to the shared IndigoRepository.INSTANCE and returns its LiveData cast
 * to MutableLiveData: fetchIndigo loads screen data for IndigoActivity, verifyIndigo goes to
 * linkDelinkIbcAccount with an IndigoVerifyResponse payload.
 */
package com.tortarex.main.tortarex.indigo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.indigo.models.IndigoRequest
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyResponse
import com.tortarex.main.tortarex.indigo.repositories.IndigoRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class IndigoViewModel : ViewModel() {

    /**
     * The annotation only hides the compiler warning; the Resource type argument is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchIndigo(params: IndigoRequest): MutableLiveData<Resource<Any>> =
        IndigoRepository.INSTANCE.getStartedWithIndigo("", params) as MutableLiveData<Resource<Any>>

    @Suppress("UNCHECKED_CAST")
    fun verifyIndigo(params: IndigoVerifyRequest): MutableLiveData<Resource<IndigoVerifyResponse>> =
        IndigoRepository.INSTANCE.linkDelinkIbcAccount("", params) as MutableLiveData<Resource<IndigoVerifyResponse>>
}
