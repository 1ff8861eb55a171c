/*
 * Sends each personalised-page query to its own endpoint path. Each public fetch method builds a
 * new private NetworkFetchRequest subclass from the request body and the response class to parse
 * into, then returns that call's data LiveData, which callers observe for Resource updates.
 * Nothing is cached in the object, so every call makes a separate request object with its own
 * LiveData. The three grid-style calls all take a PersonalisedGridRequest body and differ only in
 * path and response class.
 */
package com.tortarex.main.tortarex.personalised.repository

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedAutoDiagnosisRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedAutoDiagnosisResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedGridResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedHealthStatsResponse
import com.tortarex.main.tortarex.personalised.models.PersonalisedScoreResponse

object PersonalisedRepository {
    fun fetchOrderGrid(
        pageName: String? = "",
        req: PersonalisedGridRequest?,
    ): MutableLiveData<Resource<*>>? {
        return OrderGridCall(req, PersonalisedGridResponse::class.java).data
    }

    fun fetchHealthScore(
        pageName: String? = "",
        req: PersonalisedGridRequest?,
    ): MutableLiveData<Resource<*>>? {
        return HealthScoreCall(req, PersonalisedScoreResponse::class.java).data
    }

    fun fetchHealthStats(
        pageName: String? = "",
        req: PersonalisedGridRequest?,
    ): MutableLiveData<Resource<*>>? {
        return HealthStatsCall(req, PersonalisedHealthStatsResponse::class.java).data
    }

    /**
     * The only fetch that needs a non-null request, because AutoDiagnosisCall's constructor takes
     * a non-null PersonalisedAutoDiagnosisRequest.
     */
    fun fetchAutoDiagnosis(req: PersonalisedAutoDiagnosisRequest): MutableLiveData<Resource<*>>? {
        return AutoDiagnosisCall(req, PersonalisedAutoDiagnosisResponse::class.java).data
    }

    /**
     * Each subclass fixes just its path. All four pass the same three trailing flags, so changing
     * how one endpoint behaves means changing that subclass's own arguments.
     */
    private class OrderGridCall(
        req: PersonalisedGridRequest?,
        clz: Class<*>,
    ) : NetworkFetchRequest(
        "hapi/v1/my_tortarex/order_grid",
        req,
        clz,
        true,
        false,
        true,
    )

    private class HealthScoreCall(
        req: PersonalisedGridRequest?,
        clz: Class<*>,
    ) : NetworkFetchRequest(
        "hapi/v1/my_tortarex/health_score",
        req,
        clz,
        true,
        false,
        true,
    )

    private class HealthStatsCall(
        req: PersonalisedGridRequest?,
        clz: Class<*>,
    ) : NetworkFetchRequest(
        "hapi/v1/my_tortarex/health_stats",
        req,
        clz,
        true,
        false,
        true,
    )

    private class AutoDiagnosisCall(
        req: PersonalisedAutoDiagnosisRequest,
        clz: Class<*>,
    ) : NetworkFetchRequest(
        "hapi/v1/my_tortarex/auto_diagonistics",
        req,
        clz,
        true,
        false,
        true,
    )
}
