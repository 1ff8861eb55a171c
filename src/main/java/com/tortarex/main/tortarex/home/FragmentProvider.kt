/*
 * Wraps one fixed Fragment as a function that returns that instance on every call.
 */
package com.tortarex.main.tortarex.home

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
