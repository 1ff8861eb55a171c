/*
 * Login-screen network calls are exposed as LiveData of Resource. For the city list, a
 * GsonGetRequest is built here and added to the application request queue. The returned LiveData
 * starts as loading, and the callbacks later replace that with success or error. Resending the OTP
 * is handed to WhatsappOtpCall.
 */
package com.tortarex.main.tortarex.login.repo

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest
import com.tortarex.main.tortarex.login.model.CityList
import com.tortarex.main.tortarex.login.model.ResendOTPRequest
import com.tortarex.main.tortarex.login.model.ResendOTPResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

object LoginRepository {

    fun getCityList(): MutableLiveData<Resource<CityList?>> {
        val cityListLiveData = MutableLiveData<Resource<CityList?>>()
        // The loading state is set before the request is queued, so observers see it until a
        // callback replaces it.
        cityListLiveData.setValue(Resource.loading(null))
        val request = GsonGetRequest<CityList>(
            "webv1/web_api/getAllCityListFromDatabase",
            CityList::class.java,
            { response ->
                try {
                    cityListLiveData.setValue(Resource.success(response))
                }catch (e:Exception){
                    try {
                        AppUtils.logException(e)
                    }catch (e:Exception){
                        AppUtils.logException(e)
                    }
                }
            },
            { error ->
                try {
                    cityListLiveData.setValue(
                        Resource.error(ApiErrorHelper.getErrorMessage(error), null))
                }catch (e:Exception)
                {
                    AppUtils.logException(e)
                }

                // The error is logged whether or not the error state was published.
                AppUtils.logException(error)
            }
        )
        // The LiveData is returned as soon as the request is queued; results reach it only through
        // the callbacks above.
        TortarexApplication.getRequestQueue().add( request)
        return cityListLiveData
    }

    /**
     * The request body and the ResendOTPResponse class go to WhatsappOtpCall, and its getData
     * supplies the returned LiveData.
     */
    fun resendOtp(url: String = "", request: ResendOTPRequest? = null): MutableLiveData<Resource<*>> {
        return WhatsappOtpCall(request, ResendOTPResponse::class.java).getData()
    }

}
