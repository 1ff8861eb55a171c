/*
 * Checks a family member by passing the request to MemberValidateRepository.instance and returning
 * the LiveData it produces.
 */
package com.tortarex.main.tortarex.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.ui.models.MemberValidateRequest
import com.tortarex.main.tortarex.ui.repositories.MemberValidateRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class MemberValidateViewModel : ViewModel() {

    fun validateMember(request: MemberValidateRequest): MutableLiveData<Resource<*>> {
        return MemberValidateRepository.instance.validateFamilyMember("", request)
    }

}
