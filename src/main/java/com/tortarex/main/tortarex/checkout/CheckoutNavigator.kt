package com.tortarex.main.tortarex.checkout

import android.app.Activity
import android.content.Intent

/**
 * Takes the user from a screen that asks for checkout to the cart, where checkout starts.
 */
object CheckoutNavigator {

    @JvmStatic
    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, CartActivity::class.java))
    }
}
