/*
 * Binds the customer/account/family_members path, which sits outside the MyDentalPlanApi group, to
 * a NetworkFetchRequest. The package-private constructor limits creation to this package.
 */
package com.tortarex.main.tortarex.mydentalplan.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class FamilyMembersCall extends NetworkFetchRequest {
    FamilyMembersCall(ApiPostRequest apiPostRequest, Class clazz) {
        super("customer/account/family_members", apiPostRequest, clazz, true, false, false, false, false);
    }
}
