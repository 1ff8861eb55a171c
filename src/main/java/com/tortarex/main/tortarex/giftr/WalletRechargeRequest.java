/*
 * Binds the wallet recharge endpoint path to a NetworkFetchRequest with the recharge request as
 * body; GiftrRepository supplies GiftrLoadRechargeResponse as the response class.
 */
package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest;

public final class WalletRechargeRequest extends NetworkFetchRequest {
    WalletRechargeRequest(GiftrRechargeRequest giftrRechargeRequest, Class cls) {
        super("webv1/VoucherApi/getGyftrWalletRechargeWallet", giftrRechargeRequest, cls, true, false, true, false, false);
    }
}
