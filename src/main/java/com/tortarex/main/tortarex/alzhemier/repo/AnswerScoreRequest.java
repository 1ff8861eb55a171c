/*
 * Binds the answer-score endpoint path to a request that carries the submitted answers and the
 * expected response class, passing fixed option flags to the shared network request base.
 */
package com.tortarex.main.tortarex.alzhemier.repo;

import com.tortarex.main.tortarex.alzhemier.models.AlzheimerAnswerRequest;
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;

/**
 * Request that submits the answers and fetches the score.
 */
public final class AnswerScoreRequest extends NetworkFetchRequest {

    AnswerScoreRequest(AlzheimerAnswerRequest requestBody, Class responseType) {
        // The five booleans are base-class options, and they match the questionnaire request's
        // flags value for value.
        super(
                "webv1/commonservice/getAlzhiemerScoreData",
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
