/*
 * Defines the questions call as a NetworkFetchRequest, with a fixed endpoint path, the question
 * request as the body and a caller-chosen response class.
 */
package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearQuestionRequest;

public final class HearClearQuestionsCall extends NetworkFetchRequest {
    /**
     * It is package-private, so the repository in this package is where it gets built.
     */
    HearClearQuestionsCall(HearClearQuestionRequest request,
                                  Class responseClass) {
        // The flag values match every other call in this package.
        super("webv1/commonservice/getHearClearQuestions",
                request, responseClass, true, false,
                true, false, false);
    }
}
