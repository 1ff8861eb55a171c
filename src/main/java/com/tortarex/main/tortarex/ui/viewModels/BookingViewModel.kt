/*
 * Gives screens booking calls by forwarding each request to the shared BookingRepository and
 * returning its LiveData without keeping any state. Four methods use a safe call, so they return
 * null if the repository reference is null. rescheduleBooking returns a non-null LiveData instead.
 */
package com.tortarex.main.tortarex.ui.viewModels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.ClaimPromoCashRequest
import com.tortarex.main.tortarex.ui.repositories.BookingRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class BookingViewModel : ViewModel() {

    /**
     * Fetched once, when the ViewModel is constructed.
     */
    private val repository = BookingRepository.getInstance()

    fun fetchCancelBookingReasons(request: ApiPostRequest?): androidx.lifecycle.MutableLiveData<Resource<*>>? {
        return repository?.getCancelBookingReasons(request = request)
    }

    fun claimPromoCash(request: ClaimPromoCashRequest?): androidx.lifecycle.MutableLiveData<Resource<*>>? {
        return repository?.claimPromoCash(request = request)
          }
    fun fetchMyReports(request: ApiPostRequest?):androidx.lifecycle.MutableLiveData<Resource<*>>?{
        return repository?.getMyReports(request = request)
    }

    fun fetchBookingYearList(request: ApiPostRequest?): androidx.lifecycle.MutableLiveData<Resource<*>>? {
          return repository?.getBookingYearList(request = request)
    }

    fun rescheduleBooking(map: HashMap<*, *>?): androidx.lifecycle.MutableLiveData<Resource<*>> {
        // Unlike the other methods, this one uses !!, so a null repository throws
        // NullPointerException instead of returning null.
        return repository!!.rescheduleBooking(map)
    }
}
