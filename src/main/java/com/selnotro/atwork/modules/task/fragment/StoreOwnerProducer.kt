/*
 * Forwards each call to the wrapped owner producer and returns the store owner it yields, without
 * caching it.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
