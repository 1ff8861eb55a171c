/*
 * Both functions build an anonymous NetworkFetchRequest with the same base URL, request body,
 * response class and flag values, then hand back its LiveData for the caller to observe. The
 * concern argument does not reach the request, so both calls currently send the same request.
 */
package com.tortarex.main.tortarex.product.repositories

import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

object AIConcernRepositories {

    fun getConcerns(concern: String?="", request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        // removeSuffix drops the one trailing slash, so the request class receives the base URL
        // without it.
        val baseUrl = "https://assistant.example/api/".removeSuffix("/")
        // The empty object body creates an anonymous subclass instance, and the request is set up
        // entirely through constructor arguments.
        val response = object : NetworkFetchRequest(
            baseUrl, request, AIUserConcernResponse::class.java,
            true, false, false, true, true
        ) {}
        // The LiveData returns before any result arrives, so callers must observe it to get the
        // Resource.
        return response.data
    }

    fun getUserConcerns(concern: String?="", request: ApiPostRequest?): MutableLiveData<Resource<*>> {
        val baseUrl = "https://assistant.example/api/".removeSuffix("/")
        val response = object : NetworkFetchRequest(
            baseUrl, request, AIUserConcernResponse::class.java,
            true, false, false, true, true
        ) {}
        return response.data
    }

}
