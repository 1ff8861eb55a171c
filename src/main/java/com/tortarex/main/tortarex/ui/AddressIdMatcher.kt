/*
 * Predicate for use with collection functions such as find or filter; it matches an address whose
 * id equals the given id exactly, with case taken into account.
 */
package com.tortarex.main.tortarex.ui

import com.tortarex.main.tortarex.models.AddressResponse

internal class AddressIdMatcher(private val id: String) : (AddressResponse.Address?) -> Boolean {
    override fun invoke(address: AddressResponse.Address?): Boolean {
        return matchesId(address)
    }

    fun matchesId(address: AddressResponse.Address?): Boolean {
        return address!!.id.equals(id, ignoreCase = false)
    }
}
