/*
 * Wraps one fixed Fragment as a function returning that same instance on every call.
 */
package com.tortarex.main.tortarex.home

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
