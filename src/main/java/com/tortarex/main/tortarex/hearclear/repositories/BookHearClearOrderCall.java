/*
 * Defines the order-booking call as a NetworkFetchRequest, with a fixed endpoint path, the booking
 * request as the body and a caller-chosen response class.
 */
package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearBookingOrderRequest;

public final class BookHearClearOrderCall extends NetworkFetchRequest {
    /**
     * It is package-private, so only classes in this package, such as the repository, can build
     * it.
     */
    BookHearClearOrderCall(HearClearBookingOrderRequest orderRequest,
                                  Class responseClass) {

        // Same fixed flag set as the other calls in this package.
        super("webv1/commonservice/hearClearBookOrder", orderRequest, responseClass, true, false, true, false, false);

    }
}
