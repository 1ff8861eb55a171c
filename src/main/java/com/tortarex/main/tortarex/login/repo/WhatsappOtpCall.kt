/*
 * Binds the WhatsApp OTP endpoint path and fixed boolean options to NetworkFetchRequest; callers
 * supply the body and response class.
 */
package com.tortarex.main.tortarex.login.repo

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.login.model.ResendOTPRequest

class WhatsappOtpCall(request: ResendOTPRequest?, responseClass: Class<*>) : NetworkFetchRequest(
    "webv1/commonservice/getWhatsappOtpInApp", request, responseClass, true, false, true)
