/*
 * Delivers one emblem's detail to a callback, from EmblemDetailCache when present and otherwise
 * from a remote fetch tied to the caller's lifecycle.
 */
package com.selnotro.atwork.modules.emblem.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.velbevan.cache.EmblemDetailCache
import com.selnotro.atwork.modules.emblem.inter.OnEmblemShowItemCallback
import com.selnotro.atwork.modules.emblem.repository.EmblemDetailRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmblemManager {

    companion object {
        val instance = EmblemManager()
    }

    fun getEmblemDetail(lifecycleOwner: LifecycleOwner, emblemId: String, emblemShowItemCallback: OnEmblemShowItemCallback) {
        // A cache hit calls back synchronously and skips the fetch.
        val emblemDetail = EmblemDetailCache.getInstance().getEmblemDetail(emblemId)
        if (emblemDetail != null) {
            emblemShowItemCallback.onShowItemCallback(emblemDetail)
            return
        }

        // The fetch runs on IO, but onEach follows flowOn, so the callback runs in
        // lifecycleScope's main context. Errors are swallowed, so a failed fetch never calls back,
        // and collection ends with the owner's lifecycle.
        EmblemDetailRepository()
            .fetchEmblemDetailRemote(emblemId)
            .flowOn(Dispatchers.IO)
            .onEach { emblemShowItemCallback.onShowItemCallback(it) }
            .catch { }
            .launchIn(lifecycleOwner.lifecycleScope)
    }
}
