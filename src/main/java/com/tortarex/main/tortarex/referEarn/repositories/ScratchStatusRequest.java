/*
 * Binds the scratch-status endpoint path and the ReferScratchResponse type to the shared
 * NetworkFetchRequest base. ReferEarnRepository.changeScratchStatus builds one of these on each
 * call and returns its data.
 */
package com.tortarex.main.tortarex.referEarn.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.referEarn.models.ReferScratchResponse;

import org.jetbrains.annotations.Nullable;

public final class ScratchStatusRequest extends NetworkFetchRequest {

    ScratchStatusRequest(@Nullable ApiPostRequest params, Class<ReferScratchResponse> clazz) {
        super("customer/Refferal/changeScratchStausForRefferalId", params, clazz,true, false, false, false, false);
    }

}
