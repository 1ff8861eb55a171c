package com.tortarex.main.tortarex.checkout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet of UPI apps shown while a PhonePe payment is open. The payment screens look it up by
 * the tag "PhonePayUPIBottomSheetFragment" and dismiss it once the payment result comes back.
 */
class UpiAppsBottomSheet : BottomSheetDialogFragment()
