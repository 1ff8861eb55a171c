/*
 * Gives the UI the wallet operations (OTP, recharge, balance check, load and redeem) by passing
 * each request to the shared GiftrRepository.INSTANCE and returning its LiveData. It keeps no
 * state, and each call passes an empty string as the repository's first argument. Results come
 * back as LiveData<Any>, so observers must check the type of what is emitted.
 */
package com.tortarex.main.tortarex.giftr

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest

class GiftrViewModel : ViewModel() {

    /**
     * Despite its name, this calls generateOtp; the balance lookup is checkBalance.
     */
    fun fetchBalance(giftrBalanceRequest: GiftrBalanceRequest): LiveData<Any> {
        return GiftrRepository.INSTANCE.generateOtp("", giftrBalanceRequest)
    }

    fun recharge(giftrRechargeRequest: GiftrRechargeRequest): LiveData<Any> {

        return GiftrRepository.INSTANCE.rechargeWallet("", giftrRechargeRequest)
    }

    fun checkBalance(giftrBalanceRequest: GiftrBalanceRequest): LiveData<Any> {

        return GiftrRepository.INSTANCE.getWalletBalance("", giftrBalanceRequest)
    }

    fun loadBalance(giftrBalanceLoadRequest: GiftrBalanceLoadRequest): LiveData<Any> {

        return GiftrRepository.INSTANCE.loadWallet("", giftrBalanceLoadRequest)
    }

    fun redeem(giftrRedeemRequest: GiftrRedeemRequest): LiveData<Any> {

        return GiftrRepository.INSTANCE.redeemWallet("", giftrRedeemRequest)
    }

}
