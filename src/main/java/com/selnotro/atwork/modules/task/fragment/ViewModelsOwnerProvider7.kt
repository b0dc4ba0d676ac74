/*
 * Runs the wrapped producer on every call and returns the ViewModelStoreOwner it yields, with no
 * caching.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProvider7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
