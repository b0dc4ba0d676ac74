/*
 * Adapts an untyped producer into a ViewModelStoreOwner supplier.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerSource(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The producer runs again on each call, and a result that is not an owner fails this cast.
        return this.ownerProducer() as ViewModelStoreOwner
    }
}
