/*
 * Function object that returns the given VMStore's view-model store each time it is invoked.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.lifecycle.ViewModelStore

import com.selnotro.atwork.infrastructure.vm.VMStore

class VMStoreViewModelStoreProvider(private val store: VMStore): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return store.viewModelStore
    }
}
