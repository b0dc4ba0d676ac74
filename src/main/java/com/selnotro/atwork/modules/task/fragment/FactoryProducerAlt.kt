/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's
 * default factory when it offers one, otherwise the fragment's own default factory.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProducerAlt(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lazy is resolved at invoke time, not at construction, and the fragment is
        // consulted only as the fallback.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }

}
