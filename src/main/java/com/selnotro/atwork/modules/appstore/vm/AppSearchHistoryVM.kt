/*
 * Keeps the app search history tags and the latest remote app search result, and exposes both to
 * the UI as LiveData. Storage reads, network calls and list edits run in viewModelScope on
 * ioDispatcher, and LiveData values are then set in a second launch on mainDispatcher. Every
 * history change goes through makeUpdateList or refreshHistoryTagOnMain, which hands the list to
 * PersonalShareInfo before publishing it, so the stored and shown lists follow the same steps. A
 * search builds a URL from the login user and the current org, parses the remote bundles, combines
 * them with menu sync results and publishes an AppSearchResultCompat.
 */
package com.selnotro.atwork.modules.appstore.vm

import android.content.Context
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.appstore.repository.AppSearchRepository
import com.selnotro.atwork.modules.search.model.AppSearchResultCompat
import com.w6s.ctxApp
import com.w6s.ioDispatcher
import com.w6s.mainDispatcher

import kotlinx.coroutines.launch

class AppSearchHistoryVM : ViewModel() {

    private var appSearchRepository: AppSearchRepository = AppSearchRepository()

    private val _historyList = MutableLiveData<ArrayList<String>>()
    val historyList: LiveData<ArrayList<String>> = _historyList


    private val _appSearchResultCompat = MutableLiveData<AppSearchResultCompat>()
    val appSearchResultCompat: LiveData<AppSearchResultCompat> = _appSearchResultCompat


    /**
     * Loads stored tags at creation, so observers of historyList receive them without an explicit
     * call.
     */
    init {
        loadHistoryTags()
    }

    fun loadHistoryTags() {
        viewModelScope.launch(ioDispatcher) {
            val tagList = appSearchRepository.loadLocalAppSearchTagList(appContext)
            refreshHistoryTagOnMain(tagList)
        }
    }

    fun searchApp(context: Context, searchKey: String, searchValue: String) {
        viewModelScope.launch(ioDispatcher) {
            val loginUser = LoginUserInfo.getInstance()
            // Fills the placeholders of searchAppRemoteUrl in this order: user id, current org,
            // URL-encoded search value, access token; encoding keeps characters such as spaces or
            // '&' in the value from breaking the query.
            val url = String.format(UrlConstantManager.getInstance().searchAppRemoteUrl(), loginUser.getLoginUserId(context),
                    PersonalShareInfo.getInstance().getCurrentOrg(ctxApp), Uri.encode(searchValue),
                    loginUser.getLoginUserAccessToken(context))
            val dvApp = AppManager.getInstance()
            // Only the second element of the parsed pair is used as the app list.
            val appList = dvApp.parseRemoteAppBundles(AppSyncNetService.getInstance().searchAppRemote(url)).second

            // The return value of combineAppBundles is not used; the published result is built
            // from appList.
            dvApp.combineAppBundles(appList, AppSyncNetService.getInstance().searchAppMenuSync(context, searchValue))
            val appSearchResultCompat = AppSearchResultCompat(searchKey, searchValue, appList)
            // LiveData.value may only be set on the main thread, hence the switch from the IO
            // coroutine.
            viewModelScope.launch(mainDispatcher) {
                this@AppSearchHistoryVM._appSearchResultCompat.value = appSearchResultCompat
            }


        }
    }

    /**
     * Moves newTag to the front without duplicating it: with [a, b, c], tag b gives [b, a, c] and
     * tag d gives [d, a, b, c].
     */
    fun updateSearchHistoryTag(newTag: String) {
        viewModelScope.launch(ioDispatcher) {
            val tagList = appSearchRepository.loadLocalAppSearchTagList(appContext)
            // On an empty list, appending and inserting at the front give the same one-element
            // list.
            if (ListUtil.isEmpty(tagList)) {
                tagList.add(newTag)
                makeUpdateList(tagList)
                return@launch
            }

            if (!tagList.contains(newTag)) {
                tagList.add(0, newTag)
                makeUpdateList(tagList)
                return@launch
            }

            // An existing tag is removed from its old position before being reinserted at index 0,
            // so it appears only once.
            tagList.removeAt(tagList.indexOf(newTag))
            tagList.add(0, newTag)

            makeUpdateList(tagList)
        }
    }

    fun appSearchLog(context: Context, keyword: String) {
        viewModelScope.launch(ioDispatcher) {
            appSearchRepository.appSearchLog(context, keyword)
        }

    }

    // keeps at most the first 20 tags
    private fun makeUpdateList(tagList: ArrayList<String>) {
        val newList = arrayListOf<String>()
        // With 25 tags, indexes 0 to 19 are kept and the last five are dropped; since new tags
        // enter at index 0, the oldest ones fall off.
        if (tagList.size < 20) {
            newList.addAll(tagList)
        } else {
            for ((index, value) in tagList.withIndex()) {
                if (index >= 20) {
                    break
                }
                newList.add(value)
            }
        }

        refreshHistoryTagOnMain(newList)
    }

    fun deleteSearchHistoryTag(deleteTag: String) {
        viewModelScope.launch(ioDispatcher) {
            // Does nothing until a history list has been published. The tag is removed from a
            // copy of the list historyList holds, which is then persisted and republished.
            _historyList.value?.let {
                val newList = ArrayList(it)
                newList.remove(deleteTag)
                refreshHistoryTagOnMain(newList)
            }

        }
    }

    /**
     * The list is handed to PersonalShareInfo on the calling thread, which is the IO coroutine in
     * every caller here, before historyList is updated on main.
     */
    private fun refreshHistoryTagOnMain(tagList: ArrayList<String>) {
        PersonalShareInfo.getInstance().setAppSearchHistoryList(appContext, tagList)
        viewModelScope.launch(mainDispatcher) {
            _historyList.value = tagList
        }
    }
}
