/*
 * Returns the lazily resolved owner's ViewModelStore. The owner is resolved on the first invoke
 * rather than at construction.
 */
package com.tortarex.main.tortarex.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerViewModelStoreProvider(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
