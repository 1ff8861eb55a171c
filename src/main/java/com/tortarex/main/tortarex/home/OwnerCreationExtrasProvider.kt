/*
 * Gives the CreationExtras for ViewModel creation. A supplied provider takes priority. Without
 * one, the resolved owner's default extras are used, or CreationExtras.Empty if the owner has no
 * default factory.
 */
package com.tortarex.main.tortarex.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val provider: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // ownerLazy is only resolved on the fallback path.
        return provider?.invoke()
            ?: ownerLazy.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
