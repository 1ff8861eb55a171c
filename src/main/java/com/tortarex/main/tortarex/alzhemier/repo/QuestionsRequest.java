/*
 * Binds the questionnaire endpoint path to a request that carries the question body and the
 * response class, passing fixed option flags to the shared network request base.
 */
package com.tortarex.main.tortarex.alzhemier.repo;

import com.tortarex.main.tortarex.alzhemier.models.AlzhemierQuestionRequest;
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;

/**
 * Request that fetches the Alzheimer questionnaire.
 */
public final class QuestionsRequest extends NetworkFetchRequest {

    QuestionsRequest(AlzhemierQuestionRequest requestBody, Class responseType) {
        // The flags match the answer-score request; only the path and body type differ.
        super(
                "webv1/commonservice/getStartedWithAlzhiemer",
                requestBody,
                responseType,
                true,
                false,
                true,
                false,
                false
        );
    }
}
