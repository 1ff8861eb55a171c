/*
 * Receives OTP page events from JavaScript in a WebView and hands them to an OtpEventListener.
 * init must run first, because it fetches the listener from the registry; until then each bridge
 * method only logs. Every bridge call is logged, then forwarded only when its required arguments
 * are non-null and a listener is set.
 */
package com.valdano.intent.sdk.eazyOtp.bridges

import android.webkit.JavascriptInterface

import lorrelio.ObjectFactory

import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy

import eazyotp.OtpEventListener
import logging.Logger

class EazyOTPBridgeHandler : ObjectFactoryInitializationStrategy {

    @JvmField
    var callback: OtpEventListener? = null

    override fun init(objectFactory: ObjectFactory, registry: ObjectFactory.FactoryRegistry?) {
        // Looks up the listener registered for this handler, if a registry was given
        callback = registry?.get(
            "EazyOTPBridgeHandlerCallback",
            null
        ) as OtpEventListener?
    }

    @JavascriptInterface
    fun onJSElementsDetected(
        selectedTextBoxJs: String?,
        selectedSubmitJs: String?,
        selectedResendJs: String?
    ) {
        Logger.log(
            TAG,
            "onJSElementsDetected: selectedTextBoxJs - $selectedTextBoxJs, selectedSubmitJs - $selectedSubmitJs, selectedResendJs - $selectedResendJs"
        )
        // The resend element is optional and is passed through even when null, but a detection
        // lacking either the text box or the submit element is dropped.
        if (null != selectedTextBoxJs && null != selectedSubmitJs) {
            callback?.onJsElementsDetected(
                selectedTextBoxJs,
                selectedSubmitJs,
                selectedResendJs
            )
        }
    }

    @JavascriptInterface
    fun onOtpSubmitted(msg: String?) {
        Logger.log(TAG, "onOtpSubmitted $msg")
        // A null message is logged but not forwarded.
        msg?.let { callback?.onOtpSubmitted(it) }
    }

    @JavascriptInterface
    fun onOtpResend(msg: String?) {
        Logger.log(TAG, "onOtpResend $msg")
        msg?.let { callback?.onOtpResend(it) }
    }

    override fun isCachingAllowed() = true

    companion object {
        const val TAG = "EazyOTPBridgeHandler"
    }
}
