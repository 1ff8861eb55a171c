/*
 * Binds the referral-code endpoint path and the ReferCodeResponse type to the shared
 * NetworkFetchRequest base. ReferEarnRepository.getReferralCode builds one of these on each call
 * and returns its data.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.ReferCodeResponse;

import org.jetbrains.annotations.Nullable;

public final class ReferralCodeRequest extends NetworkFetchRequest {

    ReferralCodeRequest(@Nullable ApiPostRequest params, Class<ReferCodeResponse> clazz) {
        super("customer/Refferal/getReferralCode", params, clazz, true, false,
                false, false, false);
    }


}
