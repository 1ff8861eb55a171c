/*
 * Binds the wallet load endpoint path to a NetworkFetchRequest with the load request as body;
 * GiftrRepository supplies GiftrLoadWalletResponse as the response class.
 */
package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest;

public final class WalletLoadRequest extends NetworkFetchRequest {
    WalletLoadRequest(GiftrBalanceLoadRequest giftrBalanceLoadRequest, Class cls) {
        super("webv1/VoucherApi/getGyftrWalletLoadWallet", giftrBalanceLoadRequest, cls, true, false, true, false, false);
    }
}
