/*
 * Network request bound to the AI-response feedback endpoint; the package-private constructor
 * passes the caller's request body and response type to NetworkFetchRequest with fixed flags.
 */
package com.tortarex.main.tortarex.smartReport.repos;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

import org.jetbrains.annotations.NotNull;

public final class AiFeedbackRequest extends NetworkFetchRequest {

    AiFeedbackRequest(@NotNull ApiPostRequest apiRequest, @NotNull Class data) {
        super("customer/Consumer_api/feedbackForAIGeneratedResponse", apiRequest, data, true, false, false, false, false);
    }

}
