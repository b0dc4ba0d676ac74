/*
 * Holds one bing in LiveData for the screen, filled from cache by loadBingInCache and updated by
 * addMembers. addMembers sends the new members as JSON, then on each result updates the passed
 * Bing, the cache and the LiveData and broadcasts a refresh; showToastOnMain then closes the
 * progress dialog.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.bing.requestJson.BingAddMembersReq
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.repository.BingReadUnreadRepository
import com.selnotro.atwork.modules.bing.util.BingBoradcastHelper
import com.google.gson.Gson
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BingReadUnreadVM: ViewModel() {


    private val repository = BingReadUnreadRepository()

    private val _bing = MutableLiveData<Bing>()
    val bing: LiveData<Bing> = _bing

    fun loadBingInCache(bingId: String) {
        val bing = BingManagerV2.INSTANCE.getBingInCache(bingId)
        // Setting value directly requires the caller to be on the main thread.
        _bing.value = bing
    }

    fun addMembers(context: Context, bing: Bing, addMembers: ArrayList<BingMember>) {
        val helper = ProgressDialogHelper(context)
        helper.show()
        // flowOn moves only the repository request to IO; onEach and catch run in viewModelScope.
        repository.addBingMembers(context, bing.bingId, Gson().toJson(BingAddMembersReq().apply { members.addAll(addMembers) }))
            .flowOn(Dispatchers.IO)
            .onEach {
                // Mutates the caller's Bing in place, so the same object is then cached, broadcast
                // and posted.
                bing.members.addAll(addMembers)
                BingManagerV2.INSTANCE.saveOrUpdateBingCache(bing)
                BingBoradcastHelper.sendRefreshBingBroadcast(context, bing.bingId, 1)

                viewModelScope.launch(Dispatchers.Main) {
                    _bing.value = bing
                }
                showToastOnMain(helper, R.string.bing_add_member_success)
            }.catch {
                showToastOnMain(helper, R.string.bing_add_member_fail)
            }.launchIn(viewModelScope)
    }


    /**
     * Both outcomes of addMembers call this, so the dialog it opened is dismissed whether the
     * request succeeds or fails.
     */
    private fun showToastOnMain(helper: ProgressDialogHelper, msgRes: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            helper.dismiss()
            AtworkToast.showResToast(msgRes)
        }
    }



}
