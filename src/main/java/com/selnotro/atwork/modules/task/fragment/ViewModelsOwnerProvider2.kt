/*
 * Delegates to the wrapped producer, so each call runs it again and returns its
 * ViewModelStoreOwner.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
