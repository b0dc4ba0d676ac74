/*
 * Supplies the CreationExtras for creating a ViewModel, preferring an explicitly passed producer
 * and otherwise deriving them from the lazily resolved store owner.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerAlt(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner lazy is only resolved when no producer was passed, and an owner without a
        // default factory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

}
