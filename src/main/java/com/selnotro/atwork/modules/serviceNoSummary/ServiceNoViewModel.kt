/*
 * Reads chat ids in batches of 20, keeps those the app manager resolves to an app, and publishes
 * each batch as list rows through messageApps. Callers start with initMessageApps, then call
 * ifShouldUpdateMessageApps for later batches.
 */
package com.selnotro.atwork.modules.serviceNoSummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.db.service.repository.MessageAppRepository
import com.velbevan.ktx.coroutine.launchChainIO
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.serviceNoSummary.data.ServiceNoRVData
import com.w6s.ctxApp
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

class ServiceNoViewModel : ViewModel() {

    val messageApps by lazy {
        MutableLiveData<List<ServiceNoRVData>>()
    }

    private var page = 0
    private var isFinishLoading = false

    private fun loadMessageApps() {
        viewModelScope.launchChainIO {
            setOnRequest {
                // page is used as the offset of a 20 item batch of chat ids
                MessageAppRepository.getInstance().queryDistinctChatIds(20, page)!!
                    .asFlow()
                    .map {
                        // Ids that resolve to no app give null here and are dropped by the filter,
                        // so a batch can hold fewer than 20 rows.
                        AppManager.getInstance().queryAppOrNullSync(
                            ctxApp,
                            it,
                            ""
                        )
                    }
                    .filter {
                        it != null
                    }
                    .map {
                        ServiceNoRVData().apply {
                            this.type = 1
                            this.app = it
                        }
                    }.toList()
            }
            setOnSuccess {
                // Each batch replaces the published list.
                messageApps.value = it
                // For example, 20 rows move page from 0 to 20, while 7 rows mark loading finished.
                if ((it?.size ?: 0) >= 20) {
                    page += 20
                    isFinishLoading = false
                } else {
                    isFinishLoading = true
                }
            }
        }
    }

    fun initMessageApps() {
        page = 0
        isFinishLoading = false
        loadMessageApps()
    }

    /**
     * Returns true when another batch was requested.
     */
    fun ifShouldUpdateMessageApps(): Boolean {
        if (!isFinishLoading) {
            loadMessageApps()
        }
        return !isFinishLoading
    }
}
