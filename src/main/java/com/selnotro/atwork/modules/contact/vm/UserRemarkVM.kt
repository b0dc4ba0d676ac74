/*
 * Holds the state of a user remark screen as StateFlows the view collects: a loading flag, flags
 * to close the view and hide the keyboard, a toast string resource and the name to display.
 * queryUserRemark fills the name from the remark cache, or else from a readable name fetched on
 * the IO dispatcher. modifyUserRemark runs the save flow and sets the flags around it. Both
 * collect in viewModelScope, so their work stops when the ViewModel is cleared.
 */
package com.selnotro.atwork.modules.contact.vm

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class UserRemarkVM : ViewModel() {


    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Only ever set to true here, as is _closeKeyboard; a StateFlow ignores an equal value, so a
     * second true causes no new emission.
     */
    private val _closeView = MutableStateFlow(false)
    val closeView: StateFlow<Boolean> = _closeView

    private val _toast = MutableStateFlow<Int?>(null)
    val toast: StateFlow<Int?> = _toast

    private val _closeKeyboard = MutableStateFlow(false)
    val closeKeyboard: StateFlow<Boolean> = _closeKeyboard

    private val _nameRemarked = MutableStateFlow<String?>(null)
    val nameRemarked: StateFlow<String?> = _nameRemarked

    private fun showLoading(){
        _loading.value = true
    }

    private fun dismissLoading(){
        _loading.value = false
    }

    private fun closeView(){
        _closeView.value = true
    }

    private fun hideKeyboard(){
        _closeKeyboard.value = true
    }

    private fun toast(@StringRes messageRes: Int){
        _toast.value = messageRes
    }



    fun queryUserRemark(context: Context, userId: String, domainId: String){
        // A non-empty cached remark wins and no lookup is started; a null or empty one falls
        // through.
        val cacheRemark = UserRemarkService.getUserRemarkName(userId)
        if(cacheRemark.isNotNullAndEmpty()){
            _nameRemarked.value = cacheRemark
            return
        }

        // no cached remark: fall back to the readable name
        {
            // Wrapped as a one-value flow so this call runs on IO through flowOn, while the
            // assignment in onEach runs on viewModelScope's dispatcher.
            UserManager.getInstance().getReadableName(context, userId, domainId)
        }.asFlow()
            .flowOn(Dispatchers.IO)
            .onEach {
                _nameRemarked.value = it
            }.launchIn(viewModelScope)
    }


    fun modifyUserRemark(context: Context, userId: String, name: String){
        UserRemarkService.setUserRemarkFlow(context, userId, name)
            .flowOn(Dispatchers.IO)
            .onStart {
                hideKeyboard()
                showLoading()
            }
            .onEach {
                toast(R.string.modify_successfully)
                delay(200)
                closeView()
            }
            .onCompletion {
                dismissLoading()
            }.catch {
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(viewModelScope)
    }





}
