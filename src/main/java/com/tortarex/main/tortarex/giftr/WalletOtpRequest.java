/*
 * Binds the wallet OTP generation endpoint path to a NetworkFetchRequest, reusing the balance
 * request as body; GiftrRepository supplies the response class.
 */
package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;

public final class WalletOtpRequest extends NetworkFetchRequest {
    WalletOtpRequest(GiftrBalanceRequest giftrBalanceRequest, Class cls) {
        super("webv1/VoucherApi/getGyftrWalletGenerateOtp", giftrBalanceRequest, cls, true, false, true, false, false);
    }
}
