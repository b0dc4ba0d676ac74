/*
 * Yields the view model store of the lazily resolved owner, which is resolved only on the first
 * invoke.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProducer13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
