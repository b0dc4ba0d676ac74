/*
 * Keeps a LiveData list of recently used apps: it loads once on creation, reloads after each
 * non-hidden app event is recorded, and posts every new list from a main-thread coroutine.
 */
package com.selnotro.atwork.modules.app.vm

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.app.repository.AppAnalyseRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppAnalyseVM: ViewModel() {

    private val appAnalyseRepository = AppAnalyseRepository()

    private val _recentUsedApps = MutableLiveData<ArrayList<AppBundles>>()

    val recentUsedApps: LiveData<ArrayList<AppBundles>>
        get() = _recentUsedApps

    init {
        // The first load starts on the IO dispatcher at creation, so observers get a list without
        // any call.
        viewModelScope.launch(Dispatchers.IO) {
            updateRecentUsedAppsOnMain(appAnalyseRepository.loadRecentUsedAppList())
        }
    }


    fun onAppAnalyseEvent(context: Context, appBundles: AppBundles) {
        viewModelScope.launch(Dispatchers.IO) {
            // Hidden bundles are neither recorded nor followed by a reload.
            if(appBundles.mHidden) {
                return@launch
            }

            appAnalyseRepository.setAppBundleAnalyse(appBundles)
            updateRecentUsedAppsOnMain(appAnalyseRepository.loadRecentUsedAppList())
        }
    }

    fun reloadAppAnalyse() {

        updateRecentUsedAppsOnMain(appAnalyseRepository.loadRecentUsedAppList())
    }

    private fun updateRecentUsedAppsOnMain(list: ArrayList<AppBundles>) {
        // LiveData.value may only be set on the main thread, so each result is handed over through
        // a Main coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            _recentUsedApps.value = list
        }
    }
}
