/*
 * Supplies CreationExtras for a ViewModel owner that is resolved lazily, and only reads
 * ownerDelegate when no explicit extras producer is given.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Takes the explicit producer first, then the owner's default extras if it has a default
        // factory, and otherwise CreationExtras.Empty.
        return (extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}
