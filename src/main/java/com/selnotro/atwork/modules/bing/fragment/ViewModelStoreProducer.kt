/*
 * Supplies the ViewModelStore of an owner held in a Lazy, so the owner is resolved on first
 * invocation and reused after that.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
