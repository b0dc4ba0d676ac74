/*
 * Fetches the user's apps and the newest apps through the repository, saves each result as a
 * string keyed by the current organisation, then dispatches an app refresh event. Both public
 * entry points run their fetches one after another on the IO dispatcher.
 */
package com.selnotro.atwork.modules.app.vm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.event.AppEventDispatcher
import com.selnotro.atwork.modules.app.repository.MyAppsRepository
import com.google.gson.Gson
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAppsVM: ViewModel() {
    private val myAppsRepository = MyAppsRepository()

    fun fetchCustomAppsData(context: Context) {

        viewModelScope.launch(Dispatchers.IO) {
            onMyAppsFetch(context)
            onNewAppsFetch(context)
            // The heavy refresh is dispatched even when both fetches stored nothing.
            AppEventDispatcher.dispatchAndRefreshAppHeavily()
        }
    }

    fun fetchNewsAppsRemote(context: Context) {

        viewModelScope.launch(Dispatchers.IO) {
            onNewAppsFetch(context)
            AppEventDispatcher.dispatchAndRefreshAppMedially()
        }
    }

    private fun onMyAppsFetch(context: Context) {
        //保存我的应用
        val myAppsList = myAppsRepository.fetchMyAppsFromRemote(context)

        val appBundleIdList = AppBundles.toAppBundleIdList(myAppsList)

        // An empty id list returns early, so the saved order and the user-set flag keep their
        // earlier values.
        if (appBundleIdList.isEmpty()) {
            return
        }

        // A comma follows each id, so ids a and b are saved as "a,b,".
        val sb = StringBuilder()
        for (bundleId in appBundleIdList) {
            sb.append(bundleId).append(",")
        }

        //保存到本地
        OrgPersonalShareInfo.getInstance().setCustomAppBundleIdSort(ctxApp, PersonalShareInfo.getInstance().getCurrentOrg(ctxApp), sb.toString())
        OrgPersonalShareInfo.getInstance().putCustomAppSortUserSet(context, true)
    }

    /**
     * 保存最新的应用
     */
    private fun onNewAppsFetch(context: Context) {
        val newAppList = myAppsRepository.fetchNewAppsFromRemote(context)

        // An empty result leaves the stored list as it was instead of clearing it.
        if (newAppList.isEmpty()) {
            return
        }

        // The whole list becomes one JSON string.
        val listStr = Gson().toJson(newAppList)
        OrgPersonalShareInfo.getInstance().setNewAppBundleIdSort(context, PersonalShareInfo.getInstance().getCurrentOrg(context), listStr)
    }
}
