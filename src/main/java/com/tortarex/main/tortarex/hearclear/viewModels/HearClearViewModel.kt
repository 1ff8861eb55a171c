package com.tortarex.main.tortarex.hearclear.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearDataRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressRequest
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest
import com.tortarex.main.tortarex.hearclear.repositories.HearClearRepository

/**
 * Keeps no state of its own. Each method forwards its request to the HearClearRepository object
 * and returns the LiveData it gives back. The type is LiveData<*>, so callers must cast the
 * emitted value to the response type they expect.
 */
class HearClearViewModel() : ViewModel() {
    fun getHearClearData(params: HearClearDataRequest): LiveData<*> {
        return HearClearRepository.getHearClearData(params = params)
    }

    fun getHearClearQuestions(params: HearClearQuestionRequest): LiveData<*> {
        return HearClearRepository.getHearClearQuestions(params = params)
    }

    fun getHearClearSlots(params: HearClearSlotAddressRequest): LiveData<*> {
        return HearClearRepository.getHearClearSlots(params = params)
    }

    fun submitHearClearForm(params: HearClearSubmitRequest): LiveData<*> {
        return HearClearRepository.submitHearClearForm(params = params)
    }

    fun confirmHearClear(params: HearClearConfirmRequest): LiveData<*> {
        return HearClearRepository.confirmHearClear(params = params)
    }

    fun bookHearClearOrder(params: HearClearBookingOrderRequest): LiveData<*> {
        return HearClearRepository.bookHearClearOrder(params = params)
    }
}
