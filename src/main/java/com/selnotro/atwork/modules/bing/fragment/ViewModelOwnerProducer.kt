/*
 * Adapts an owner producer that returns Any into one typed as ViewModelStoreOwner.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer (private val ownerProducer: () -> Any): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // The cast throws ClassCastException when the result is not a ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
