package com.tortarex.main.tortarex.utils

// Other names under which the code calls the helpers of AppUtils (this package). Kotlin callers
// reach AppUtils' members through them; Java callers name AppUtils.Companion directly.
typealias CommonUtils = AppUtils
typealias DialogUtils = AppUtils
typealias DialogHelper = AppUtils
typealias AppHelper = AppUtils
typealias UiUtils = AppUtils
typealias DateUtils = AppUtils
typealias DateUtil = AppUtils
