/*
 * Supplies creation extras for a view model. A non-null result from the caller's producer wins.
 * Otherwise it uses the owner's default extras, or an empty set if the owner has none.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromOwnerProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProduced = extrasProducer?.invoke()
        // When the producer is absent or returns null, control falls through, and only then is the
        // lazy owner resolved.
        if (extrasProduced != null) {
            return extrasProduced
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
