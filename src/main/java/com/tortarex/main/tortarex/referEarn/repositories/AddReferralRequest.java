/*
 * Binds the referral-adding endpoint path and the AddReferResponse type to the shared
 * NetworkFetchRequest base. ReferEarnRepository.addReferral builds one of these on each call and
 * returns its data.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.AddReferResponse;

import org.jetbrains.annotations.Nullable;

public final class AddReferralRequest extends NetworkFetchRequest {

    AddReferralRequest(@Nullable ApiPostRequest params, Class<AddReferResponse> clazz) {
        super("customer/Refferal/addRefferalForUser", params, clazz,true, false,
                false, false, false);
    }

}
