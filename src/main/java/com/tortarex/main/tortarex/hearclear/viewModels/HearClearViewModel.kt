/*
 * Exposes the hear-clear calls (data, questions, slots, answer submission, confirmation and order
 * booking) to the UI as LiveData of Resource. Every method has the same shape: it passes an empty
 * string and the caller's request to the matching HearClearRepository method, then casts the
 * result to a LiveData typed with that endpoint's response. Nothing here orders or links the
 * calls, so each can be observed on its own.
 */
package com.tortarex.main.tortarex.hearclear.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearDataRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearDataResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressResponse
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitResponse
import com.tortarex.main.tortarex.hearclear.repositories.HearClearRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Keeps no state of its own. Each method forwards its request to the HearClearRepository object
 * and returns the LiveData it gives back, typed with the response model of its endpoint.
 */
class HearClearViewModel() : ViewModel() {
    fun getHearClearData(params: HearClearDataRequest): LiveData<Resource<HearClearDataResponse?>> {
        // The cast is unchecked because generic types are erased at runtime. A repository LiveData
        // carrying a different payload would therefore fail only where an observer reads the
        // value.
        return HearClearRepository.INSTANCE.getHearClearData("", params) as LiveData<Resource<HearClearDataResponse?>>
    }

    fun getHearClearQuestions(params: HearClearQuestionRequest): LiveData<Resource<HearClearQuestionResponse?>> {
        return HearClearRepository.INSTANCE.getHearClearQuestions("", params) as LiveData<Resource<HearClearQuestionResponse?>>
    }

    fun getHearClearSlots(params: HearClearSlotAddressRequest): LiveData<Resource<HearClearSlotAddressResponse?>> {
        return HearClearRepository.INSTANCE.getHearClearSlots("", params) as LiveData<Resource<HearClearSlotAddressResponse?>>
    }

    fun submitHearClearForm(params: HearClearSubmitRequest): LiveData<Resource<HearClearSubmitResponse?>> {
        // Form submission maps to the repository's submitHearClearAnswers, the only method here
        // whose repository call has a different name.
        return HearClearRepository.INSTANCE.submitHearClearAnswers("", params) as LiveData<Resource<HearClearSubmitResponse?>>
    }

    fun confirmHearClear(params: HearClearConfirmRequest): LiveData<Resource<HearClearDataResponse?>> {
        // Confirmation is typed with HearClearDataResponse, the same model getHearClearData
        // returns, not with a confirmation-specific response.
        return HearClearRepository.INSTANCE.confirmHearClear("", params) as LiveData<Resource<HearClearDataResponse?>>
    }

    fun bookHearClearOrder(params: HearClearBookingOrderRequest): LiveData<Resource<HearClearBookingOrderResponse?>> {
        return HearClearRepository.INSTANCE.bookHearClearOrder("", params) as LiveData<Resource<HearClearBookingOrderResponse?>>
    }
}
