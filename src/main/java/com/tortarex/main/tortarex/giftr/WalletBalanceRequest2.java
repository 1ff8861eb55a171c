/*
 * Binds the wallet balance endpoint path to a NetworkFetchRequest with the balance request as
 * body, setting the first and third flags like the other wallet requests.
 */
package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;

public final class WalletBalanceRequest2 extends NetworkFetchRequest {
    WalletBalanceRequest2(GiftrBalanceRequest giftrBalanceRequest, Class cls) {
        super("webv1/VoucherApi/getGyftrWalletBalance", giftrBalanceRequest, cls, true, false, true, false, false);
    }
}
