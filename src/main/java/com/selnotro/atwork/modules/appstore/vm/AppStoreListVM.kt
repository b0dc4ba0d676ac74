/*
 * Publishes the apps of an app store category, collected from a remote flow in the repository,
 * through appListLiveData.
 */
package com.selnotro.atwork.modules.appstore.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.appstore.repository.AppStoreListRepository
import com.w6s.ioDispatcher
import com.w6s.model.app.AppStoreDataConfig

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppStoreListVM : ViewModel() {

    private val repository = AppStoreListRepository()

    private val _appListLiveData = MutableLiveData<List<App>>()
    val appListLiveData: LiveData<List<App>> = _appListLiveData

    /**
     * Each call starts a new collection in viewModelScope and does not cancel earlier ones. flowOn
     * moves the repository's upstream work to ioDispatcher, and postValue delivers every emitted
     * list to the main thread. On an error, collection stops and the LiveData keeps its previous
     * list.
     */
    fun fetchAppsByCategoryId(appStoreDataConfig: AppStoreDataConfig) {
        repository.fetchAppStoreAppsRemote(appStoreDataConfig)
            .flowOn(ioDispatcher)
            .onEach { appList ->
                _appListLiveData.postValue(appList)
            }
            .catch {
                // errors are ignored
            }
            .launchIn(viewModelScope)
    }

}
