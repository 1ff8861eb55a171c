package com.tortarex.main.tortarex.utils

class PhoneUtils {
    companion object {
        /**
         * Reduces a number from the phone-number hint to its 10-digit national form: separators
         * and a leading +91, 91 or 0 are dropped. Anything that does not leave 10 digits gives
         * null. For example, "+91 98765-43210" gives "9876543210".
         */
        fun normalizePhoneNumber(phoneNumber: String?): String? {
            val digits = phoneNumber?.filter { it.isDigit() } ?: return null
            val national = when {
                digits.length == 12 && digits.startsWith("91") -> digits.substring(2)
                digits.length == 11 && digits.startsWith("0") -> digits.substring(1)
                else -> digits
            }
            return if (national.length == 10) national else null
        }
    }
}
