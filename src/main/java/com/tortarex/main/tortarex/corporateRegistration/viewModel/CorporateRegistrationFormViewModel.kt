/*
 * Forwards each call unchanged to one CorporateRepository method and returns whatever that method
 * returns. The view model keeps no state between calls, so the order of calls does not matter.
 */
package com.tortarex.main.tortarex.corporateRegistration.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.corporateRegistration.repositories.CorporateRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class CorporateRegistrationFormViewModel : ViewModel() {

    private val mutableLiveData = ObservableField<Any>()

    /**
     * The map's key and value types are star-projected, so nothing about the params' contents is
     * checked here.
     */
    fun fetchByParams(params: HashMap<*, *>) =
        CorporateRepository.fetchVerifyDetail(params)

    fun fetchByFilters(params: HashMap<*, *>) =
        CorporateRepository.sendVerificationEmail(params)

    fun submitForm(request: ApiPostRequest) =
        CorporateRepository.fetchCorporatePackages(requestBody = request)
}
