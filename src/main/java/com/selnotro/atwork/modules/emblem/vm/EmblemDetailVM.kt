/*
 * Exposes an emblem's detail and progress as LiveData, filled from repository flows. Each fetch
 * runs its upstream on the IO dispatcher within viewModelScope, so it stops when the ViewModel is
 * cleared, and publishes with postValue, which works from any thread.
 */
package com.selnotro.atwork.modules.emblem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnotro.atwork.modules.emblem.repository.EmblemDetailRepository
import com.w6s.model.emblem.EmblemConditionSettings
import com.w6s.model.emblem.EmblemDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmblemDetailVM : ViewModel() {

    private val repository = EmblemDetailRepository()

    private var _emblemDetail = MutableLiveData<EmblemDetail>()
    val emblemDetail: LiveData<EmblemDetail> = _emblemDetail

    private var _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    fun fetchEmblemDetailRemote(emblemId: String) {
        // Each call starts a new collection without cancelling earlier ones, so a slower earlier
        // result can arrive after and overwrite a newer one.
        repository.fetchEmblemDetailRemote(emblemId)
            .flowOn(Dispatchers.IO)
            .onEach {
                _emblemDetail.postValue(it)
            }
            .catch {
                // errors are ignored here
            }.launchIn(viewModelScope)
    }

    fun fetchEmblemCallbackProgress(conditionSettings: EmblemConditionSettings) {
        repository.fetchEmblemProgress(conditionSettings)
            .flowOn(Dispatchers.IO)
            .onEach {
                _progress.postValue(it)
            }
            .catch {
                // Progress falls back to 0 on any failure so observers still get a value, whereas
                // a failed detail fetch leaves emblemDetail unchanged.
                _progress.postValue(0)
            }.launchIn(viewModelScope)
    }

}
