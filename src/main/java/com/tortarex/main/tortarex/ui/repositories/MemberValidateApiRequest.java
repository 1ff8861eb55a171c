/*
 * Binds the family-mobile validation endpoint to NetworkFetchRequest, passing the request body,
 * response class and five fixed flags the superclass defines.
 */
package com.tortarex.main.tortarex.ui.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.ui.models.MemberValidateRequest;

public final class MemberValidateApiRequest extends NetworkFetchRequest {

    MemberValidateApiRequest(MemberValidateRequest request, Class responseModel) {
        super("webv1/VoucherApi/validate_family_mobile", request, responseModel, true,false, true, false, false);
    }
}
