/*
 * Fetches and updates family member accounts over the network, returning a MutableLiveData that
 * callers observe for each call. Fetching hands its request to a private NetworkFetchRequest
 * subclass fixed to the family members endpoint and returns that object's data holder. Updating
 * sets the holder to loading, queues a GsonPostRequest on the application's shared request queue,
 * and later writes success or error through the two private delivery helpers.
 */
package com.tortarex.main.tortarex.family.Repositories

import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.ui.repositories.Resource

object FamilyMembersRepository {

    /**
     * Fetches family members data based on user credentials
     *
     * @param url Not used; the request always goes to the family members endpoint
     * @param request ApiPostRequest object containing the request parameters
     * @return MutableLiveData containing Resource with CustomerResponse
     */
    fun fetchFamilyMembers(url: String? = "", request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return FamilyMembersRequest(request, CustomerResponse::class.java).data
    }


    /**
     * Sends the given map with the update_member request; the map is passed on unchanged, even
     * when null.
     */
    fun updateFamilyMember(map: HashMap<String, Any?>?): MutableLiveData<Resource<CustomerResponse?>?> {
        val data = MutableLiveData<Resource<CustomerResponse?>?>()
        // Loading is set before the request is queued, so an observer sees it before any response
        // arrives.
        data.value = Resource.loading(null)

        val url = "customer/account/update_member"

        val gsonPostRequest = GsonPostRequest(
            url,
            CustomerResponse::class.java,
            { response: Any? ->
                deliverSuccess(data, response as CustomerResponse?)
            },
            { error: VolleyError ->
                this.deliverError(
                    data,
                    error
                )
            },
            map
        )
        TortarexApplication.Companion.requestQueue.add(gsonPostRequest)
        // Returned at once; one of the two callbacks fills it in later.
        return data
    }

    private fun deliverSuccess(
        data: MutableLiveData<Resource<CustomerResponse?>?>,
        response: CustomerResponse?
    ) {
        // If setting the value throws, the exception is only logged and observers stay on loading.
        try {
            data.value = Resource.success(response)
        } catch (ignored: Exception) {
            AppUtils.logException(ignored)
        }
    }

    private fun deliverError(data: MutableLiveData<Resource<CustomerResponse?>?>, error: VolleyError?) {
        try {
            // The data part of the error state is always null; the message comes from
            // ApiErrorHelper.
            data.value = Resource.error(ApiErrorHelper.getErrorMessage(error), null)
        } catch (ignored: Exception) {
            AppUtils.logException(ignored)
        }
    }

    /**
     * Private class to handle family members network requests
     */
    private class FamilyMembersRequest(
        apiPostRequest: ApiPostRequest?,
        responseType: Class<*>
    ) : NetworkFetchRequest("customer/account/family_members", apiPostRequest, responseType, true, false)
}
