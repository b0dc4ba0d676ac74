/*
 * Backs the user's own emblem or portrait list and the requests to wear or remove an emblem.
 * Fetched lists are posted to myEmblemList. shouldWearEmblemUrl posts the item and the operation
 * to onEmblemItemChanger only when the repository returns the same id. Errors in both flows are
 * ignored, so the LiveData keeps its last value. updateListAfterWear then flips the matching entry
 * in the list already held and reposts that list.
 */
package com.selnotro.atwork.modules.emblem.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.modules.emblem.repository.MyEmblemRepository
import com.w6s.model.emblem.EmblemShowItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyEmblemVM : ViewModel()
{
    private val repository = MyEmblemRepository()
    private val _myEmblemList: MutableLiveData<List<MyEmblem>> = MutableLiveData()
    /**
     * It is internal rather than private, so other code in the same module can post change events
     * to it directly.
     */
    internal val _onEmblemItemChanger: MutableLiveData<Pair<EmblemShowItem, String>> =
        MutableLiveData()
    val myEmblemList: LiveData<List<MyEmblem>> = _myEmblemList
    val onEmblemItemChanger: LiveData<Pair<EmblemShowItem, String>> = _onEmblemItemChanger

    fun fetchMyEmblemOrPortraitList(type: String) {
        repository.fetchMyEmblemOrPortraitList(type).flowOn(Dispatchers.IO).onEach {
                _myEmblemList.postValue(it)
            }.catch {
                // noOp
            }.launchIn(viewModelScope)
    }

    fun shouldWearEmblemUrl(
            item: EmblemShowItem,
            ops: String,
            type:String ,
    ) {
        repository.shouldWearEmblemUrl(item.id, ops,type).flowOn(Dispatchers.IO)
            .onEach {
                // If the returned id differs from item.id, the result is dropped and no change
                // event fires.
                if (it == item.id) {
                    _onEmblemItemChanger.postValue(Pair(item, ops))
                }
            }.catch {
                // noOp
            }.launchIn(viewModelScope)

    }

    /**
     * 佩戴后本地更新紋章数据
     */
    fun updateListAfterWear(item: EmblemShowItem, isWear: Boolean) {
        // Only the first entry with the item's id is changed. If the list is null or has no match,
        // nothing changes before the repost.
        val wearEmblem = _myEmblemList.value?.find { it.emblemId == item.id }
        wearEmblem?.emblemWear = isWear

        _myEmblemList.postValue(_myEmblemList.value)
    }


}
