/*
 * Binds the referral-list endpoint path and the ReferListResponse type to the shared
 * NetworkFetchRequest base. ReferEarnRepository.getReferralList builds one of these on each call
 * and returns its data.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse;

import org.jetbrains.annotations.Nullable;

public final class ReferralListRequest extends NetworkFetchRequest {

    ReferralListRequest(@Nullable ApiPostRequest params, Class<ReferListResponse> clazz) {
        super("customer/Refferal/getRefferalList", params, clazz, true, false,
                false, false, false);
    }

}
