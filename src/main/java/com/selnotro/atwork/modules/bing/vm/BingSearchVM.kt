/*
 * Runs a keyword search for bing items through the repository and publishes the filtered result to
 * observers of searchBingList. Each new search cancels the previous one, so only the latest
 * keyword's results are published. Each emitted list is pruned of locally deleted ids, filtered,
 * cached through the manager and posted on the main thread.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.adapter.BingSearchAdapterV2
import com.selnotro.atwork.modules.bing.repository.BingSearchRepository
import com.w6s.model.bing.Bing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BingSearchVM : ViewModel() {
    private val repository = BingSearchRepository()

    /**
     * Held so that a new search can cancel the one still in flight.
     */
    private var searchJob: Job? = null

    private val _searchBingList = MutableLiveData<ArrayList<Bing>>()
    val searchBingList: LiveData<ArrayList<Bing>>
        get() = _searchBingList

    fun searchBing(context: Context, adapter: BingSearchAdapterV2?, kw: String) {
        searchJob?.cancel()
        // flowOn moves only the repository's upstream work to IO; onEach and catch run in
        // viewModelScope's context.
        searchJob = repository.searchBing(context, kw)
                .flowOn(Dispatchers.IO)
                .onEach { list ->
                    // drop bings the user has deleted locally
                    for (id in BingShareInfo.getInstance().getDeletedIds(context)!!) {
                        // find returns only the first match, so one item per deleted id is removed
                        // from the mutable list.
                        val ignored = list.find { it.bingId == id }
                        ignored?.also {
                            list.remove(ignored)
                        }
                    }
                    val msgList = ArrayList<Bing>()
                    // Keeps an item when closed is false or isBingNotStar() is true, so a closed
                    // item whose isBingNotStar() is false is dropped.
                    msgList.addAll(list.filter { !it.closed or it.isBingNotStar() })
                    adapter?.setSearchKw(kw)
                    BingManagerV2.INSTANCE.saveBingCache(msgList, 0, false)

                    refreshApplyListOnMain(msgList)
                }
                .catch {
                    // search errors are ignored
                }
                .launchIn(viewModelScope)
    }

    private fun refreshApplyListOnMain(
        list: ArrayList<Bing>?,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            _searchBingList.value = list
        }
    }
}
