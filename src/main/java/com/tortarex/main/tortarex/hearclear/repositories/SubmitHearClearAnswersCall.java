/*
 * Defines the answer-submission call as a NetworkFetchRequest, with a fixed endpoint path, the
 * submit request as the body and a caller-chosen response class.
 */
package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearSubmitRequest;

public final class SubmitHearClearAnswersCall extends NetworkFetchRequest {
    /**
     * It is package-private, so it is built only from within this package.
     */
    SubmitHearClearAnswersCall(HearClearSubmitRequest request, Class responseClass) {
        // Same fixed flags as the other calls here.
        super("webv1/commonservice/submitHearClearAnswers", request, responseClass, true, false, true, false, false);
    }
}
