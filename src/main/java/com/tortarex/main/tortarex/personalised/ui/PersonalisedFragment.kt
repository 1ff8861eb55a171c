package com.tortarex.main.tortarex.personalised.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.u0
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

/**
 * These Function0 wrappers supply the store, factory and extras for lazy ViewModel lookups; this
 * one returns the fragment itself.
 */
class FragmentProvider(private val f: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke() = f
}

/**
 * The store belongs to the host activity, so view models from it are shared across that activity's
 * fragments and outlive this one. Invoke only while attached.
 */
class FragmentStoreOwnerProvider(private val f: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = f.requireActivity().viewModelStore
}

/**
 * A producer result that is not a ViewModelStoreOwner throws ClassCastException.
 */
class StoreOwnerCaster(private val producer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke() as ViewModelStoreOwner
    }
}


class OwnerFactoryProvider(private val f: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = f.requireActivity().defaultViewModelProviderFactory
}

/**
 * Caller extras win; a null producer or null result falls back to the activity's default extras.
 */
class OwnerExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val f: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: f.requireActivity().defaultViewModelCreationExtras
}

class FragmentFactoryProvider(private val f: Fragment) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = f.requireActivity().defaultViewModelProviderFactory
}

class FragmentActivityStoreProvider(private val f: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = f.requireActivity().viewModelStore
}

class FragmentExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val f: Fragment) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: f.requireActivity().defaultViewModelCreationExtras
}

/**
 * Order: caller extras, then the owner's default extras, then CreationExtras.Empty when the owner
 * has no default factory.
 */
class LazyExtrasProvider(private val extrasProducer: Function0<CreationExtras?>?, private val viewModelLazy: Lazy<*>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val owner = u0.a(viewModelLazy)
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}

/**
 * Uses the owner's default factory when it has one, otherwise this fragment's own.
 */
class LazyFactoryProvider(private val f: Fragment, private val viewModelLazy: Lazy<*>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = u0.a(viewModelLazy)
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            f.defaultViewModelProviderFactory
        }
    }
}

class LazyStoreProvider(private val viewModelLazy: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return u0.a(viewModelLazy).viewModelStore
    }
}

/**
 * Equality and hash follow the wrapped function, so two wrappers around one function match in
 * observer lookups that use equals.
 */
internal class FunctionObserver2(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
