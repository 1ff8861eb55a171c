package com.tortarex.main.tortarex.wallet.repo

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.wallet.models.FlyerRequest
import com.tortarex.main.tortarex.wallet.models.FlyerResponse

/**
 * The IndiGo BluChip points the user's bookings earned (the flyer list of the wallet screen), from
 * the same ERP host as the other IndiGo calls.
 */
object FlyerRepository {

    @Suppress("UNCHECKED_CAST")
    fun fetchFlyer(params: FlyerRequest): MutableLiveData<Resource<FlyerResponse>> {
        return FlyerFetch(ApiPostRequest(params)).data as MutableLiveData<Resource<FlyerResponse>>
    }

    private class FlyerFetch(request: ApiPostRequest) : NetworkFetchRequest(
        "webv1/VoucherApi/indigo/flier-data", request, FlyerResponse::class.java, true, false, true
    )
}
