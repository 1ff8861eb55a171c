/*
 * Binds the nearest-locality endpoint to NetworkFetchRequest, passing the request body, response
 * class and five fixed flags the superclass defines.
 */
package com.tortarex.main.tortarex.ui.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.ui.models.NearestApiRequest;

public final class NearestLocalityApiRequest extends NetworkFetchRequest {


    NearestLocalityApiRequest(NearestApiRequest request, Class responseModel) {
        super("webv1/commonservice/getnearestlocality", request, responseModel, true, false, true, false, false);
    }
}
