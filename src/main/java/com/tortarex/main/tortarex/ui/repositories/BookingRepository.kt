/*
 * Makes the booking network calls and hands each result to callers as a
 * MutableLiveData<Resource<*>>. Four of the calls build a new nested NetworkFetchRequest subclass
 * and return its data; each subclass fixes an endpoint path and flags, and the caller supplies the
 * request body and the response class. rescheduleBooking builds a Volley ApiRequest itself: it
 * posts loading, queues the request, then posts success or error from Volley's callbacks. Callers
 * get the single shared instance through getInstance.
 */
package com.tortarex.main.tortarex.ui.repositories

import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.BookingYearListResponse
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse
import com.tortarex.main.tortarex.models.ClaimPromoCashRequest
import com.tortarex.main.tortarex.models.ClaimPromoCashResponse
import com.tortarex.main.tortarex.models.RescheduleModel
import com.tortarex.main.tortarex.reports.models.ReportList

/**
 * The constructor is private, so getInstance in the companion object is the only way to get an
 * instance.
 */
class BookingRepository private constructor() {

    /**
     * A new CancelBookingReasonsCall is built on every call, so each caller gets its own LiveData
     * and does not see another caller's result.
     */
    fun getCancelBookingReasons(
        tag: String? = "",
        request: ApiPostRequest?
    ): MutableLiveData<Resource<*>> {
        return CancelBookingReasonsCall(request, CancelBookingReasonsResponse::class.java).data
    }
    fun getMyReports(
        tag: String? = "",
        request: ApiPostRequest?
    ):MutableLiveData<Resource<*>>{
        return ReportListCall(request,ReportList::class.java).data
    }

    fun claimPromoCash(
        tag: String? = "",
        request: ClaimPromoCashRequest?
    ): MutableLiveData<Resource<*>> {
        return ClaimPromoCashCall(request, ClaimPromoCashResponse::class.java).data
    }

    fun getBookingYearList(tag: String? = "", request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return BookingYearListCall(request,BookingYearListResponse::class.java).data
    }

    /**
     * The map becomes the body of a POST to the reschedule endpoint, sent with a JSON content
     * type.
     */
    fun rescheduleBooking(map: java.util.HashMap<*, *>?):MutableLiveData<Resource<*>>{
            val headers = HashMap<String, String>()
            headers["Content-Type"] = "application/json"
            val data = MutableLiveData<Resource<*>>()
            // Loading is posted before the request is queued, so observers see loading before any
            // result. setValue must run on the main thread, so this method must be called there.
            data.setValue(Resource.loading(null))
            val request = ApiRequest<RescheduleModel>(
                Request.Method.POST,
                "https://erpapi.labservice.example/webv1/commonservice/reschedule_booking",
                RescheduleModel::class.java,
                map,
                { response -> postRescheduleResult(data, response) },
                { error -> postRescheduleError(data, error) },
                headers
            )
            // Queueing starts the request asynchronously. The LiveData is returned at once, still
            // loading, and one of the two listeners below later replaces that value.
            TortarexApplication.requestQueue.add(request)
            return data
    }

    /**
     * This is Volley's success listener. The parsed model, which may be null, is wrapped in a
     * success Resource. Anything thrown by setValue or by an observer is logged and does not reach
     * Volley.
     */
    private fun postRescheduleResult(data: MutableLiveData<Resource<*>>, response: RescheduleModel?) {
        try {
            data.setValue(Resource.success(response))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * This is Volley's error listener. ApiErrorHelper turns the VolleyError into the message
     * carried by the error Resource, and any exception is logged as in the success path.
     */
    private fun postRescheduleError(
        data: MutableLiveData<Resource<*>>,
        error: VolleyError?
    ) {
        try {
            data.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Binds the cancel-reasons endpoint path and fixed flag values to NetworkFetchRequest.
     */
    class CancelBookingReasonsCall constructor(
        requestModel: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/b2cCancelReason",
        requestModel,
        responseClass,
        true,
        false
    )
    class ReportListCall constructor(
        requestModel: ApiPostRequest?,
        responseClass: Class<*>
    ):NetworkFetchRequest(
        "customer/account/my_reports_v5",requestModel,responseClass,true,false
    )

    /**
     * Passes a sixth argument of true. BookingYearListCall passes false there, and the other two
     * calls pass only five arguments.
     */
    class ClaimPromoCashCall constructor(
        requestModel: ClaimPromoCashRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/app_claim_cancel_promo_cash",
        requestModel,
        responseClass,
        true,
        false,
        true
    )

    class BookingYearListCall constructor(
        requestModel: ApiPostRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "customer/consumer_api/getBookingYearList",
        requestModel,
        responseClass,
        true,
        false,
        false
    )

    companion object {
        /**
         * Created on the first getInstance call and then kept in the companion object, so every
         * caller shares it.
         */
        private var instance: BookingRepository? = null

        fun getInstance(): BookingRepository? {
            if (instance == null) {
                instance = BookingRepository()
            }
            return instance
        }
    }
}
