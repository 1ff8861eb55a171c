/*
 * Returns the lazily resolved owner's ViewModelStore, resolving the owner on the first invoke.
 */
package com.tortarex.main.tortarex.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
