/*
 * Builds a KnowMoreRequest from a package, user id and scenario slug, wraps it in an
 * ApiPostRequest, and hands it to AIConcernRepositories. Both public fetch methods share
 * buildRequest and differ only in the concern text they pass and the repository call they make.
 * The request is built on the IO dispatcher.
 */
package com.tortarex.main.tortarex.product.viewmodels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.models.PackageDetails
import com.tortarex.main.tortarex.product.model.KnowMoreRequest
import com.tortarex.main.tortarex.product.repositories.AIConcernRepositories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConcernViewModel : ViewModel() {

    /**
     * Package name and test names go into MyPackage. userConcern is set only when customConcern
     * has text.
     */
    private suspend fun buildRequest(packageDetails: PackageDetails?, userId: String?, scenarioSlug: String?, customConcern: String): ApiPostRequest {
        return withContext(Dispatchers.IO) {
            // A null package, or one with null testDetails, yields an empty inclusions list
            // instead of failing.
            val safeTestDetails = packageDetails?.testDetails ?: emptyList()
            val knowMoreRequest = KnowMoreRequest(
                userId = userId,
                scenario = scenarioSlug,
                myPackage = KnowMoreRequest.MyPackage(
                    packageName = packageDetails?.name,
                    inclusions = ArrayList<String>().apply {
                        val size = safeTestDetails.size
                        // Copies each test's name in order, so a package with two tests gives two
                        // inclusions.
                        for (index in 0 until size) add(safeTestDetails[index].getName())
                    },
                ),
            )
            // An empty string leaves userConcern untouched, which is how fetchConcerns omits it.
            if (customConcern.isNotEmpty()) {
                knowMoreRequest.userConcern = customConcern
            }
            ApiPostRequest(knowMoreRequest)
        }
    }

    suspend fun fetchConcerns(packageDetails: PackageDetails?, userId: String?, scenarioSlug: String?) = AIConcernRepositories.getConcerns(request = buildRequest(packageDetails, userId, scenarioSlug, ""))

    suspend fun fetchUserConcerns(packageDetails: PackageDetails?, userId: String?, scenarioSlug: String?, customConcern: String) = AIConcernRepositories.getUserConcerns(request = buildRequest(packageDetails, userId, scenarioSlug, customConcern))
}
