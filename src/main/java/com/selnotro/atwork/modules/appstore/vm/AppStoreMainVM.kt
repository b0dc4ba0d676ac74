/*
 * Loads the app-store category list from the repository and publishes it through appCategories
 * LiveData, with an "all" entry placed first. The repository flow runs on ioDispatcher and is
 * collected in viewModelScope, so collection stops when the ViewModel is cleared.
 */
package com.selnotro.atwork.modules.appstore.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.appstore.repository.AppStoreMainRepository
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import com.w6s.ioDispatcher
import com.w6s.mainDispatcher
import com.w6s.model.app.AppCategoryRecord
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppStoreMainVM : ViewModel() {

    private val repository = AppStoreMainRepository()

    private val _appCategories = MutableLiveData<List<AppCategoryRecord>>()
    val appCategories: LiveData<List<AppCategoryRecord>> = _appCategories


    /**
     * Each call starts an independent collection, so repeated calls can run at once and each posts
     * its own list.
     */
    fun fetchAppStoreCategoriesRemote() {
        repository.fetchAppStoreCategoriesRemote()
            .flowOn(ioDispatcher)
            .onEach { categories ->
                val appCategory = AppCategoryRecord(
                    name = ctxApp.getString(R.string.app_catetory_all),
                    id = "APP_STORE_ALL_CATEGORY_ID"
                )
                // The list is copied before the entry is inserted at index 0, so the repository's
                // list is left as it was; for example [A, B] becomes [all, A, B]. postValue can be
                // called from any thread.
                _appCategories.postValue(categories.toMutableList().apply { add(0, appCategory) })

            }
            .catch {
                // catch sits downstream of onEach, so it also receives errors thrown while
                // building the list. The handler always gets the same fixed arguments, whatever
                // the exception was, and runs in a new coroutine on mainDispatcher.
                viewModelScope.launch(mainDispatcher) {
                    ErrorHandleUtil.handleError(-1, "")
                }
            }
            .launchIn(viewModelScope)
    }


}
