/*
 * Plain holder pairing an optional title with an optional image resource id.
 */
package com.tortarex.main.tortarex.models

class LoginPagerData(
    val title: String? = null,
    val imageResId: Int? = null
)
