/*
 * Supplies a ViewModelProvider factory on demand: the given one, or else a fresh
 * NewInstanceFactory built on every call.
 */
package com.selnotro.atwork.infrastructure.vm

import androidx.lifecycle.ViewModelProvider

class ShareViewModelsFactoryLambda(val factory: ViewModelProvider.Factory?): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // 未指定工厂时使用默认的 NewInstanceFactory
        return factory ?: ViewModelProvider.NewInstanceFactory()
    }
}
