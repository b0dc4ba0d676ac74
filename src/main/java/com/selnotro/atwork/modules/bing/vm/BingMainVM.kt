/*
 * Holds the Bing list screen's state: five LiveData lists, one per display type (0 all, 1 unread,
 * 2 sent, 3 new, 4 starred), plus the selected Bings and the deleted ids. A load first reads local
 * data, publishes it and then requests remote data for the same type. A remote first page replaces
 * the type's list and later pages append to it. Each publish goes through refreshBingListOnMain,
 * which filters the list and sets the matching LiveData on the main thread. Delete, confirm and
 * star requests run as flows on IO; on success they patch the in-memory lists of all five types
 * and return the fragment to non-select mode.
 */
package com.selnotro.atwork.modules.bing.vm

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.adapter.BingMainListAdapter
import com.selnotro.atwork.modules.bing.fragment.BingMainFragment
import com.selnotro.atwork.modules.bing.model.BingCache
import com.selnotro.atwork.modules.bing.repository.BingDetailRepository
import com.selnotro.atwork.modules.bing.repository.BingMainRepository
import com.w6s.model.bing.Bing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * bing 列表页面的 vm
 *
 * type: 0 全部, 1 未听, 2 已发出, 3 新, 4 星标
 */
class BingMainVM: ViewModel() {

    /**
     * bing 的本地和远端数据仓库
     */
    private val repository : BingMainRepository = BingMainRepository()

    /**
     * 全部bing列表
     */
    private val _allBingList = MutableLiveData<ArrayList<Bing>>()
    val allBingList : LiveData<ArrayList<Bing>> = _allBingList


    /**
     * 未听bing列表
     */
    private val _unreadBingList = MutableLiveData<ArrayList<Bing>>()
    val unreadBingList : LiveData<ArrayList<Bing>> = _unreadBingList


    /**
     * 已发出bing列表
     */
    private val _sentBingList = MutableLiveData<ArrayList<Bing>>()
    val sentBingList : LiveData<ArrayList<Bing>> = _sentBingList

    /**
     * 新bing列表
     */
    private val _newBingList = MutableLiveData<ArrayList<Bing>>()
    val newBingList : LiveData<ArrayList<Bing>> = _newBingList

    /**
     * 携带星星的bing列表
     */
    private val _starBingList = MutableLiveData<ArrayList<Bing>>()
    val starBingList : LiveData<ArrayList<Bing>> = _starBingList


    /**
     * 已选中的 bing 列表
     */
    private val _selectBingList = MutableLiveData<ArrayList<Bing>>()
    val selectBingList : LiveData<ArrayList<Bing>> = _selectBingList

    /**
     * 已经删除的bing id
     */
    private val _deleteBingIds = MutableLiveData<List<String>>()
    /**
     * Ids removed by the user, used to strip matching Bings from every later local or remote
     * result so deleted items do not reappear.
     */
    val deleteBingIds : LiveData<List<String>> = _deleteBingIds

    /**
     * @param context
     * @param type bing的展示类型
     * @param rv bing展示的recyclerview
     * @param adapter bing列表展示的适配器
     *
     */
    fun loadLocalDataByType(context: Context, type: Int, rv: RecyclerView, adapter: BingMainListAdapter?) {
        // Each emission from the local repository is cached, cleaned of deleted ids and published,
        // then starts a first-page remote load (end = -1), so cached data is shown before the
        // remote result replaces it.
        repository.loadLocalBingData(context, type = type).onEach {
            BingCache.sInstance.setBingsCache(it)

            // For each deleted id, only the first Bing with that id is removed; the read sees the
            // last value posted by updateDeleteIds, which is set asynchronously.
            deleteBingIds.value?.forEach { deleteId ->
                it.firstOrNull {
                    it.bingId == deleteId
                }?.also { bing ->
                    it.remove(bing)
                }
            }
            refreshBingListOnMain(type, it)

            viewModelScope.launch(Dispatchers.Main) {
                loadRemoteDataByType(context, type, rv, adapter, -1)
            }

        }.launchIn(viewModelScope)
    }



    /**
     * @param context
     * @param type bing的展示类型
     * @param rv bing展示的recyclerview
     * @param adapter bing列表展示的适配器
     * @param end bing列表展示的结束时间
     */
    fun loadRemoteDataByType(context: Context, type: Int, rv: RecyclerView, adapter: BingMainListAdapter?, end : Long) {
        // end == -1L marks a first-page refresh; any other value is the paging cursor taken from
        // the last Bing time saved for this type.
        repository.loadRemoteBingData(context, type =  type, end = end).flowOn(Dispatchers.IO)
            .onEach {


                if (it.isNotEmpty()) {
                    // The time of the page's last Bing is stored per type and later read back as
                    // the end cursor for the next page.
                    BingShareInfo.getInstance().setLastBingTime(context, type, it.last().bingTime)
                }

                // Local cached Bings for the type are replaced only on a first-page refresh; later
                // pages are saved without removing local data.
                saveBingsCache(it, type, end == -1L)

                // A page of 10 or more items enables load more; for example, 7 items disable it.
                adapter?.shouldLoadMore = it.size >= 10
                adapter?.setEnableLoadMore(it.size >= 10)

                // When the LiveData holds a list, this is that same instance, so clearing and
                // appending change it in place.
                val originList = getOriginListByType(type)
                // A refresh discards the current items so the remote page replaces them instead of
                // being appended.
                if (end == -1L) {
                    originList.clear()
                }

                deleteBingIds.value?.forEach { deleteId ->
                    it.firstOrNull {
                        it.bingId == deleteId
                    }?.also { bing ->
                        it.remove(bing)
                    }
                }


                originList.addAll(it)

                if (adapter?.shouldLoadMore == true && it.size < 10) {
                    val lastBingTime = BingShareInfo.getInstance().getLastBingTime(context, type)
                    loadRemoteDataByType(context, type, rv, adapter, lastBingTime)

                } else {
                    // The published value is a new filtered copy, not originList, so the next page
                    // is appended to the filtered list.
                    refreshBingListOnMain(type, originList)
                }




            }.catch {

            }.launchIn(viewModelScope)
    }

    /**
     * Delegates to BingManagerV2 with the same arguments; removeLocal is passed through unchanged.
     */
    internal fun saveBingsCache(it: java.util.ArrayList<Bing>, type: Int, removeLocal: Boolean) {
        BingManagerV2.INSTANCE.saveBingCache(it, type, removeLocal)
    }


    /**
     * 根据 type 获取 bing缓存列表
     */
    fun getOriginListByType(type: Int): ArrayList<Bing> {
        // Any type outside 0 to 3 maps to the starred list. When the LiveData has no value, a new
        // empty list is returned that is not stored anywhere.
        return when(type) {
            0 -> _allBingList.value
            1 -> _unreadBingList.value
            2 -> _sentBingList.value
            3 -> _newBingList.value
            else -> _starBingList.value
        } ?: ArrayList()
    }


    /**
     * Closed Bings and Bings flagged isBingNotStar are dropped for every type. Type 1 also keeps
     * only unconfirmed Bings, and type 3 only unread ones. For example, if type 1 receives three
     * Bings, one closed and one confirmed, it shows one. A null list publishes null, and other
     * types publish nothing.
     */
    fun refreshBingListOnMain(type: Int, originList: ArrayList<Bing>?) {
        // 只展示star代办
        val showBingList =  originList?.filter {
            it.closed.not()
        }?.filter {
            !it.isBingNotStar
        }?.let {
            ArrayList(it)
        }

        viewModelScope.launch(Dispatchers.Main) {
            when(type) {
                0 -> {
                    _allBingList.value = showBingList
                }
                1 -> {
                    val unreadList = showBingList?.filter {
                        !it.isConfirmed
                    }?.let {
                        ArrayList(it)
                    }
                    _unreadBingList.value = unreadList
                }
                2 -> {
                    _sentBingList.value = showBingList
                }
                3 -> {
                    val newList = showBingList?.filter {
                        !it.isRead
                    }?.let {
                        ArrayList(it)
                    }

                    _newBingList.value = newList
                }
                4 -> {
                    _starBingList.value = showBingList
                }
            }
        }
    }

    fun addOrRemoveSelectBing(bing: Bing) {
        // Reuses the list held by the LiveData and mutates it before posting it again.
        var list = _selectBingList.value ?: ArrayList()
        // Membership is decided by bingId, and the Bing's own selected flag is toggled to match.
        val find = list.firstOrNull {
            it.bingId  == bing.bingId
        }

        if (find ==  null) {
            bing.selected = true
            list.add(bing)
        } else {
            bing.selected = false
            list.remove(bing)
        }

        viewModelScope.launch(Dispatchers.Main) {
            _selectBingList.value = list
        }
    }


    fun clearSelectBing() {
        viewModelScope.launch(Dispatchers.Main) {
            _selectBingList.value = ArrayList()
        }
    }

    /**
     * The caller's list itself becomes the selection, so later toggles mutate that list.
     */
    fun selectAllBing(bingList: ArrayList<Bing>) {
        viewModelScope.launch(Dispatchers.Main) {
            _selectBingList.value = bingList
        }
    }

    /**
     * 远程bing删除接口
     */
    fun deleteIdsRemote(bingMainFragment: BingMainFragment, deleteIds: List<String>) {
        // A successful delete goes to afterDeleteRemoteSuccess with success = true; any error only
        // shows the delete-failed toast on the main thread.
        repository.deleteBings(bingMainFragment.requireContext(), deleteIds).flowOn(Dispatchers.IO)
            .onEach {
                afterDeleteRemoteSuccess(bingMainFragment, deleteIds, true)
            }
            .catch {
                viewModelScope.launch(Dispatchers.Main) {
                    AtworkToast.showResToast(R.string.delete_fail)
                }

            }.launchIn(viewModelScope)
    }


    /**
     * 标记bing为已确认接口的远程请求
     */
    fun markBingsConfirmRemote(bingMainFragment: BingMainFragment, markConfirmList: List<String>) {
        val detailRepository = BingDetailRepository()
        // Each id gets its own confirm request, launched as a separate flow in viewModelScope.
        markConfirmList.forEachIndexed { index, bingId ->
            detailRepository.confirmBing(bingMainFragment.requireContext(), bingId).flowOn(Dispatchers.IO).onEach {
                // 更新bing的未读数据
                BingManagerV2.INSTANCE.refreshBingCount(appContext)

                // 只有标记最后的bing接口调用成功，才做后续的处理
                if (index == markConfirmList.size - 1) {
                    afterConfirmedRemoteSuccess(bingMainFragment, markConfirmList)
                }


            }.catch {


            }.launchIn(viewModelScope)
        }
    }



    fun loadDeletedBingRemote(context: Context) {
    }

    /**
     * Set from a coroutine on Main, so the new value is not visible to reads made right after this
     * call.
     */
    fun updateDeleteIds(deleteIds: List<String>) {
        viewModelScope.launch(Dispatchers.Main) {
            _deleteBingIds.value = deleteIds
        }
    }

    /**
     * 标记bing的star接口
     */
    fun starBing(activity: FragmentActivity, bingId: String?) {
        // The Bing must already be in the manager's cache; otherwise nothing is requested and no
        // dialog is shown.
        val originBing = BingManagerV2.INSTANCE.getBingInCache(bingId) ?: return

        // The request asks for the opposite of the current state: a starred Bing is unstarred, and
        // an unstarred one is starred.
        val aimOperatorStar = !originBing.isStarred

        val progressHelper = ProgressDialogHelper(activity)
        progressHelper.show()
        BingDetailRepository().starBing(activity, bingId, aimOperatorStar).flowOn(Dispatchers.IO)
            .onEach {
                // The cached Bing changes only after the server accepts, then a local broadcast
                // carries its id to other listeners.
                originBing.star = aimOperatorStar

                LocalBroadcastManager.getInstance(activity).sendBroadcast(
                    Intent("ACTION_STAR_BING").apply {
                        putExtra("INTENT_STAR_BING_ID_KEY", bingId)
                    }
                )

                // The progress dialog is dismissed on both the success and the error path, each
                // time on the main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    progressHelper.dismiss()

                    AtworkToast.showToast(activity.getString(if (aimOperatorStar) com.velbevan.workplus.nanxing.R.string.bing_star_success else R.string.bing_unstar_success))
                }


            }.catch {
                viewModelScope.launch(Dispatchers.Main) {
                    progressHelper.dismiss()

                    AtworkToast.showToast(activity.getString(if (aimOperatorStar) R.string.bing_star_fail else R.string.bing_unstar_fail))
                }

            }.launchIn(viewModelScope)
    }


    fun afterDeleteRemoteSuccess(
        bingMainFragment: BingMainFragment,
        deleteIds: List<String>,
        success: Boolean
    ) {
        // Copies the current deleted ids and appends the new ones, leaving the list inside the
        // LiveData unchanged.
        val deleteIdList = deleteBingIds.value?.let { ArrayList(it) }
        deleteIdList?.addAll(deleteIds)

        // The merged ids are persisted only when success is true; either way the in-memory lists
        // are cleaned below.
        if (success) {
            //更新保存的已删除id的本地数据
            BingShareInfo.getInstance().setDeleteIds(bingMainFragment.requireContext(), deleteIdList ?: ArrayList())
        }


        // Each of the five lists is cleaned and republished, because a deleted Bing can appear
        // under several types.
        viewModelScope.launch(Dispatchers.Main) {
            updateDeleteIds(deleteIdList ?: ArrayList())

            // 删除指定type中bings
            listOf(0, 1, 2, 3, 4).forEach { type ->
                val originList = getOriginListByType(type)

                // 及时刷新内存中的缓存
                deleteIdList?.forEach { deleteId ->
                    originList.forEach {
                        // Every item's selected flag is cleared, because select mode ends after
                        // the delete.
                        it.selected = false
                    }
                    originList.firstOrNull {
                        it.bingId == deleteId
                    }?.also {
                        originList -= it
                    }
                }

                refreshBingListOnMain(type, originList)
            }

            bingMainFragment.changeNotSelectMode()

            // success = false shows the recall message instead of the delete message.
            AtworkToast.showResToast(if (success) R.string.delete_success else R.string.bing_receall_success)
        }
    }


    fun afterConfirmedRemoteSuccess(
        bingMainFragment: BingMainFragment,
        markReadList: List<String>
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // 修改指定type中bings为已确认
            listOf(0, 1, 2, 3, 4).forEach { type ->
                var originList = getOriginListByType(type)
                // Matching Bings are marked confirmed in place, so every list holding the same
                // object sees the change.
                markReadList.forEach { bingId ->
                    originList.firstOrNull {
                        it.bingId == bingId
                    }?.apply {
                        markAsConfirm()
                    }
                }

                // The unread list drops confirmed Bings; refreshBingListOnMain applies the same
                // filter for type 1.
                if (type == 1) {
                    originList = ArrayList(originList.filter { !it.isConfirmed })
                }

                refreshBingListOnMain(type, originList)
            }

            bingMainFragment.changeNotSelectMode()


            AtworkToast.showResToast(R.string.bing_confirm_success)
        }
    }


}
