/*
 * Binds the getClinicbyRdis endpoint path to a NetworkFetchRequest. Only same-package code, like
 * MyDentalPlanRepository, can construct it because the constructor is package-private.
 */
package com.tortarex.main.tortarex.mydentalplan.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ClinicListCall extends NetworkFetchRequest {
    ClinicListCall(ApiPostRequest apiPostRequest, Class clazz) {
        super("webv1/MyDentalPlanApi/getClinicbyRdis", apiPostRequest, clazz, true, false, false, false, false);
    }
}
