/*
 * Defines the banner-details call as a NetworkFetchRequest, with a fixed endpoint path, the data
 * request as the body and a caller-chosen response class.
 */
package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearDataRequest;

public final class HearClearDataCall extends NetworkFetchRequest {
    /**
     * It is package-private, so it is built only from within this package.
     */
    HearClearDataCall(HearClearDataRequest dataRequest, Class responseClass) {

        // Uses the same fixed flags as the sibling calls.
        super("webv1/commonservice/showHearClearBannerWithDetails", dataRequest,
                responseClass, true, false,
                true, false, false);
    }
}
