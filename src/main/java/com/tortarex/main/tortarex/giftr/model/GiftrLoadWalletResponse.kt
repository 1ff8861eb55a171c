/*
 * Holds a reply with a nullable status flag, message and error code, plus an optional list of
 * voucher entries; status is the only field that can be reassigned after construction.
 */
package com.tortarex.main.tortarex.giftr.model

import java.util.ArrayList

data class GiftrLoadWalletResponse(
        var status: Boolean?=null,
        val message: String?=null,
        val error_code: String?=null,
        val data: ArrayList<Data>?=null){

    /**
     * Every voucher field, Value and ExpiryDate included, is a nullable string, so callers parse
     * and null-check them themselves.
     */
    data class Data(
            val VoucherGuid: String?=null,
            val VoucherNumber: String?=null,
            val EncryptedVoucherNumber: String?=null,
            val Value: String?=null,
            val ExpiryDate: String?=null,
            val BrandName: String?=null)

}
