/*
 * Sends an urge request for a bing and shows the user the outcome. The repository flow is
 * collected in viewModelScope with its upstream work on IO. Each emitted value shows a success
 * toast and finishes the calling activity, while any exception shows a failure toast instead.
 */
package com.selnotro.atwork.modules.bing.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.modules.bing.model.BingRoom
import com.selnotro.atwork.modules.bing.repository.BingUrgeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BingUrgeVM : ViewModel() {
    private val repository = BingUrgeRepository()

    private val _unreadList = MutableLiveData<ArrayList<BingRoom>>()
    private val unreadList: LiveData<ArrayList<BingRoom>> = _unreadList

    /**
     * Calls are neither tracked nor cancelled, so each call starts its own independent collection.
     */
    fun urgeBing(context: Activity, bingId: String, urgeParams: String) {
        repository.urgeBing(context, bingId, urgeParams)
                .flowOn(Dispatchers.IO)
                .onEach {
                    viewModelScope.launch(Dispatchers.Main) {
                        AtworkToast.showResToast(R.string.bing_urge_success)
                        context.finish()
                    }
                }
                .catch {
                    // catch absorbs the exception, so the flow ends normally after the failure
                    // toast and the activity stays open.
                    viewModelScope.launch(Dispatchers.Main) {
                        AtworkToast.showResToast(R.string.bing_urge_fail)
                    }
                }
                .launchIn(viewModelScope)
    }
}
