/*
 * Binds the wallet redemption endpoint path to a NetworkFetchRequest with the redeem request as
 * body; GiftrRepository supplies GiftrRedeemResponse as the response class.
 */
package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest;

public final class WalletRedeemRequest extends NetworkFetchRequest {
    WalletRedeemRequest(GiftrRedeemRequest giftrRedeemRequest, Class cls) {
        super("webv1/VoucherApi/getGyftrWalletRedemption", giftrRedeemRequest, cls, true, false, true, false, false);
    }
}
