/*
 * Binds the free-search chat endpoint path to a NetworkFetchRequest; FreeTextRepository calls the
 * package-private constructor with the request body and the response class to decode into.
 */
package com.tortarex.main.tortarex.freeText.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class AskChatRequest extends NetworkFetchRequest {
    AskChatRequest(ApiPostRequest apiPostRequest, Class cls) {
        super("customer/Consumer_api/freeSearchChatGPTApi", apiPostRequest, cls, true, false, false, false, false);
    }
}
