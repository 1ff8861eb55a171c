package com.tortarex.main.tortarex.ui.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.tortarex.main.tortarex.ui.models.MemberValidateRequest
import com.tortarex.main.tortarex.ui.repositories.MemberValidateRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class MemberValidateViewModel : ViewModel() {

    /**
     * Holds no state. Each call delegates straight to MemberValidateRepository.instance and
     * returns its result.
     */
    fun validateMember(request: MemberValidateRequest): x<Resource<*>> {
        val liveData = MemberValidateRepository.instance.validateFamilyMember(request = request)
        return liveData
    }

}
