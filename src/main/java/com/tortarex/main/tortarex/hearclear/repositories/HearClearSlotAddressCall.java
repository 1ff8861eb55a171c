package com.tortarex.main.tortarex.hearclear.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.hearclear.models.HearClearSlotAddressRequest;

/**
 * The constructor is package-private, reached through HearClearRepository.getHearClearSlots.
 */
public final class HearClearSlotAddressCall extends NetworkFetchRequest {
    HearClearSlotAddressCall(HearClearSlotAddressRequest
                                            slotAddressRequest, Class responseClass) {
        // The endpoint path is used exactly as spelled. The flags match the sibling calls.
        super("webv1/commonservice/hearCleatSlotsAndAddress",
                slotAddressRequest, responseClass, true, false,
                true, false, false);
    }
}
