/*
 * Keeps the list of deleted Bing items for a recycle-bin screen and runs restore and empty actions
 * through the repository. Each action runs its repository flow upstream on the IO dispatcher,
 * collected in viewModelScope. Results reach the LiveData and a toast from main-dispatcher
 * coroutines. After a restore, the remaining items' ids are saved to BingShareInfo; after
 * emptying, an empty id list is saved. Restore and empty failures show a failure toast.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.modules.bing.repository.BingRecycleRepository
import com.w6s.model.bing.Bing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BingRecycleVM: ViewModel() {

    private val repository = BingRecycleRepository()
    private val _deletedBings = MutableLiveData<ArrayList<Bing>>()
    private val deletedBings : LiveData<ArrayList<Bing>> = _deletedBings

    fun getDeletedBings() : LiveData<ArrayList<Bing>> = deletedBings

    /**
     * Each emitted list replaces the whole LiveData value.
     */
    fun loadDeletedBings(context: Context) {
        repository.loadDeletedBings(context)
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) {
                    _deletedBings.value = it
                }
            }.launchIn(viewModelScope)
    }

    fun unRecycleBing(context: Context, bingId : String) {
        repository.unRecycleBing(context, bingId)
            .flowOn(Dispatchers.IO)
            .onEach {
                // With nothing loaded yet, a fresh empty list is used, so the removal does
                // nothing.
                val list = _deletedBings.value?:ArrayList()
                // only the first matching entry is taken out
                list.remove(list.find {
                    it.bingId == bingId
                })
                // The stored delete ids mirror the remaining items: with ids a, b, c and b
                // restored, a and c are saved.
                val deleteIds = list.map { it.bingId } as java.util.ArrayList<String>
                BingShareInfo.getInstance().setDeleteIds(context, deleteIds)
                updateDeleteList(list)
            }.catch {
                viewModelScope.launch (Dispatchers.Main){
                    AtworkToast.showResToast(R.string.bing_unrecycle_fail)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Clears the whole bin, so no id is passed.
     */
    fun emptyBing(context: Context) {
        repository.emptyBing(context)
            .flowOn(Dispatchers.IO)
            .onEach {
                onEmptySuccess(context)
            }.catch {
                viewModelScope.launch (Dispatchers.Main){
                    AtworkToast.showResToast(R.string.bing_empty_fail)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Shows the success toast and publishes the shortened list together on the main thread.
     */
    private fun updateDeleteList(list: ArrayList<Bing>) {
        viewModelScope.launch(Dispatchers.Main) {
            AtworkToast.showResToast(R.string.bing_unrecycle_success)
            _deletedBings.value = list
        }
    }

    private fun onEmptySuccess(context: Context){
        // Stored ids are cleared before the main-thread update of the list.
        BingShareInfo.getInstance().setDeleteIds(context, ArrayList())
        viewModelScope.launch(Dispatchers.Main) {
            AtworkToast.showResToast(R.string.bing_empty_success)
            _deletedBings.value = ArrayList()
        }
    }
}
