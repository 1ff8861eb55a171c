/*
 * Casts the wrapped provider's result to ViewModelStoreOwner. A null or wrongly typed result
 * throws on invoke.
 */
package com.tortarex.main.tortarex.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
