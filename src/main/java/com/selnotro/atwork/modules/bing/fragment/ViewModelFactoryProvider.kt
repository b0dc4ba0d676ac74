/*
 * Supplies the given view-model factory, or a new NewInstanceFactory on each call when none was
 * given.
 */
package com.selnotro.atwork.modules.bing.fragment

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val factory: ViewModelProvider.Factory?): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return factory ?: ViewModelProvider.NewInstanceFactory()
    }

}
