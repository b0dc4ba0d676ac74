/*
 * Each call reads ownerDelegate.value, resolving the lazy owner the first time, and returns that
 * owner's ViewModelStore.
 */
package com.selnotro.atwork.modules.task.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsStoreProvider8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
