/*
 * Fixes the getStartedWithIndigo endpoint path and forwards the request, response class and five
 * flags to NetworkFetchRequest; the third flag is true here.
 */
package com.tortarex.main.tortarex.indigo.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.indigo.models.IndigoRequest;

public final class GetStartedWithIndigoCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as IndigoRepository, can create it.
     */
    GetStartedWithIndigoCall(IndigoRequest request, Class responseType) {
        super("webv1/commonservice/getStartedWithIndigo", request, responseType, true,
                false, true, false, false);
    }
}
