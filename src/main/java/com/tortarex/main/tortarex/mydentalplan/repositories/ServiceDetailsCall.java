/*
 * Binds the serviceDetails endpoint path to a NetworkFetchRequest. Its package-private constructor
 * limits creation to same-package code like MyDentalPlanRepository.
 */
package com.tortarex.main.tortarex.mydentalplan.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ServiceDetailsCall extends NetworkFetchRequest {
    ServiceDetailsCall(ApiPostRequest apiPostRequest, Class clazz) {
        super("webv1/MyDentalPlanApi/serviceDetails", apiPostRequest, clazz, true, false, false, false, false);
    }
}
