/*
 * Supplies the VMStore's ViewModelStore on each call, creating it lazily if needed.
 */
package com.selnotro.atwork.infrastructure.vm

import androidx.lifecycle.ViewModelStore

class ShareViewModelsStoreLambda(val store: VMStore): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return store.viewModelStore
    }
}
