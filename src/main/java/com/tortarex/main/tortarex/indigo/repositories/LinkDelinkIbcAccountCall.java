/*
 * Fixes the link/delink IBC account endpoint path and forwards the request, response class and
 * five flags to NetworkFetchRequest; the third flag is true here.
 */
package com.tortarex.main.tortarex.indigo.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.indigo.models.IndigoVerifyRequest;

public final class LinkDelinkIbcAccountCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as IndigoRepository, can create it.
     */
    LinkDelinkIbcAccountCall(IndigoVerifyRequest request, Class responseType) {
        super("webv1/VoucherApi/indigo/link-delink-ibc-account", request, responseType, true,
                false, true, false, false);
    }
}
