/*
 * Binds the getAppointmentDetails endpoint path to a NetworkFetchRequest. Its package-private
 * constructor means only same-package code, such as MyDentalPlanRepository, can create one.
 */
package com.tortarex.main.tortarex.mydentalplan.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class AppointmentDetailsCall extends NetworkFetchRequest {
    AppointmentDetailsCall(ApiPostRequest apiPostRequest, Class clazz) {
        super("webv1/MyDentalPlanApi/getAppointmentDetails", apiPostRequest, clazz, true, false, false, false, false);
    }
}
