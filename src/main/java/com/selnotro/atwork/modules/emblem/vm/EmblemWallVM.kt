/*
 * Holds the emblem wall screen's data. Each fetch method collects a repository flow on the IO
 * dispatcher inside viewModelScope and posts the result into a private MutableLiveData, which is
 * exposed as read-only LiveData. A failed wall fetch posts an empty list, while a failed count
 * fetch keeps the previous value. updateListAfterWear edits the emblem objects already held in the
 * wall list and then reposts that list, so it only has an effect after fetchEmblemListRemote has
 * delivered data.
 */
package com.selnotro.atwork.modules.emblem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.modules.emblem.repository.EmblemWallRepository
import com.w6s.model.emblem.Emblem
import com.w6s.model.emblem.EmblemShowItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmblemWallVM : ViewModel() {
    private val repository = EmblemWallRepository()
    private val _emblemWallList: MutableLiveData<List<Emblem>> = MutableLiveData()
    /**
     * The first value is emblemCount and the second is portraitCount, in the order built when the
     * result is posted.
     */
    private val _emblemAndPortraitCount: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    val emblemWallList: LiveData<List<Emblem>> = _emblemWallList
    val emblemAndPortraitCount: LiveData<Pair<Int, Int>> = _emblemAndPortraitCount
    fun fetchEmblemListRemote(orgCode: String) {
        repository.fetchEmblemWallListUrl(orgCode)
            .flowOn(Dispatchers.IO)
            .onEach {
                _emblemWallList.postValue(it)
            }
            .catch {
                // On any error, observers receive an empty wall instead of getting no update.
                _emblemWallList.postValue(arrayListOf())
            }
            .launchIn(viewModelScope)
    }

    fun fetchEmblemAndPortraitCount() {
        repository.fetchEmblemAndPortraitCount()
            .flowOn(Dispatchers.IO)
            .onEach {
                _emblemAndPortraitCount.postValue(Pair(it.emblemCount, it.portraitCount))
            }
            .catch {
                // noOp
            }
            .launchIn(viewModelScope)
    }

    /**
     * 佩戴后本地更新紋章数据
     */
    fun updateListAfterWear(item: EmblemShowItem, isWear: Boolean){
        _emblemWallList.value?.forEach{
            it.childEmblem.forEach { child ->
                if (isWear) {
                    // 选中前将original紋章取消选中状态
                    child.emblemAttrs.find { attr -> attr.wearStatus }?.emblemWear = false
                }
                // Then it marks the attribute whose emblemId equals the item's id with the
                // requested state. When isWear is false, only this step runs for each child.
                child.emblemAttrs.find { attr -> attr.emblemId == item.id }?.emblemWear = isWear
            }
        }
        // Reposts the same list instance so observers see the in-place changes. If nothing has
        // been fetched yet, this posts null.
        _emblemWallList.postValue(_emblemWallList.value)
    }
}
