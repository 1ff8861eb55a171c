/*
 * Defines the confirmation call as a NetworkFetchRequest, with a fixed endpoint path, the confirm
 * request as the body and a caller-chosen response class.
 */
package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearConfirmRequest;

public final class ConfirmHearClearCall extends NetworkFetchRequest {
    /**
     * It is package-private, so it is built only from within this package.
     */
    ConfirmHearClearCall(HearClearConfirmRequest confirmRequest, Class responseClass) {

        // The flags are passed to NetworkFetchRequest unchanged.
        super("webv1/commonservice/sendHearClearUserResponseToVendor",
                confirmRequest, responseClass, true, false,
                true, false, false);
    }
}
