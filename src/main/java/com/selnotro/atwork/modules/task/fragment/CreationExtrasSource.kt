/*
 * Supplies ViewModel creation extras on demand, preferring the producer's non-null result over the
 * lazily resolved owner's.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class CreationExtrasSource(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = this.extrasProducer
        if (extrasProducer != null) {
            val invoke = extrasProducer.invoke()
            // A null result counts the same as having no producer, so control falls through to the
            // owner.
            if (invoke != null) {
                return invoke
            }
        }
        // Fall back to the owner's default extras, or to empty extras
        val value = this.owner.value
        val factory = if (value is HasDefaultViewModelProviderFactory) value else null
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
