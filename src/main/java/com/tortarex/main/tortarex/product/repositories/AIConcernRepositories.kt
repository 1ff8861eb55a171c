package com.tortarex.main.tortarex.product.repositories

import androidx.lifecycle.x
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

object AIConcernRepositories {

    fun getConcerns(concern: String?="", request: ApiPostRequest?): x<AIUserConcernResponse> {
        val baseUrl = "https://assistant.example/api/".removeSuffix("/")
        val response = object : NetworkFetchRequest<AIUserConcernResponse, ApiPostRequest?>(
            baseUrl, request, AIUserConcernResponse::class.java,
            true, false, false, true, true
        ) {}
        return response.data
    }

    /**
     * Same URL, request body and flags as getConcerns, so both calls issue an identical request.
     */
    fun getUserConcerns(concern: String?="", request: ApiPostRequest?): x<AIUserConcernResponse> {
        val baseUrl = "https://assistant.example/api/".removeSuffix("/")
        val response = object : NetworkFetchRequest<AIUserConcernResponse, ApiPostRequest?>(
            baseUrl, request, AIUserConcernResponse::class.java,
            true, false, false, true, true
        ) {}
        return response.data
    }

}
