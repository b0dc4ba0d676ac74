/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that lazy at invoke time
 * rather than at construction.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
