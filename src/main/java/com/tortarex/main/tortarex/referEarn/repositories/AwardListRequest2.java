/*
 * Binds the awards-list endpoint path and the AwardListResponse type to the shared
 * NetworkFetchRequest base. ReferEarnRepository.getAwardsList builds one of these on each call and
 * returns its data.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.AwardListResponse;

import org.jetbrains.annotations.Nullable;

public final class AwardListRequest2 extends NetworkFetchRequest {

    AwardListRequest2(@Nullable ApiPostRequest params, Class<AwardListResponse> clazz) {
        super("customer/Refferal/getAwardsList", params, clazz, true, false,
                false, false, false);
    }


}
