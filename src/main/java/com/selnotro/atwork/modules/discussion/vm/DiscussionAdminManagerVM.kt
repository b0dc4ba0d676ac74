/*
 * Backs a screen that lists a discussion's admins and lets the user grant or revoke admin rights.
 * Each public action starts a flow from DiscussionManager's extensions, launched in
 * viewModelScope, and publishes results through the members, loading and removeMode state flows.
 * Loading or granting rebuilds the list from the discussion's admins and appends ADD and REMOVE
 * entries. Revoking edits the current list locally instead of querying again. Both write actions
 * set loading around their flow and log any error instead of rethrowing it.
 */
package com.selnotro.atwork.modules.discussion.vm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.adminDiscussionMembersChat
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.manager.extension.unAdminDiscussionMembersChat
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionAdminManagerVM: ViewModel() {

    /**
     * Holds admin rows of type CONTACT, then ADD, then REMOVE when any admin exists; every update
     * assigns a new list.
     */
    private val _members = MutableStateFlow(arrayListOf<DiscussionMemberContactItemInfo>())
    val members: StateFlow<ArrayList<DiscussionMemberContactItemInfo>> = _members.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Toggled by switchRemoveMode and forced off after each successful grant.
     */
    private val _removeMode = MutableStateFlow(false)
    val removeMode: StateFlow<Boolean> = _removeMode.asStateFlow()

    //设置为admin的群成员数量
    var hasSet2AdminMembersSize = 0
        private set

    //最多能设置为admin的群成员数量
    var canSet2AdminMembersSize = 0

    /**
     * Upper bound for canSet2AdminMembersSize.
     */
    val maxSelectCount = 12

    fun switchRemoveMode() {
        _removeMode.value = !_removeMode.value
    }

    fun revertRemoveMode() {
        _removeMode.value = false
    }

    fun queryDiscussionChatMemberStatus(
        context: Context,
        discussionId: String
    ) {
        // A null discussion yields empty lists, so the screen then shows only the ADD entry.
        DiscussionManager.getInstance()
            .queryDiscussionFlow(context, discussionId, true)
            .flowOn(Dispatchers.IO)
            .map { discussion ->
                // first: members that may be set as admin, second: current admins
                val memberList: List<ShowListItem> = discussion?.mMemberList ?: emptyList()
                val adminList: List<ShowListItem> = discussion?.mMemberList?.filter { it.isAdmin } ?: emptyList()
                Pair(memberList, adminList)
            }
            .onEach { (candidates, admins) ->
                canSet2AdminMembersSize = if (candidates.size >= maxSelectCount) {
                    maxSelectCount
                } else {
                    candidates.size
                }
                // canSet2AdminMembersSize above is the smaller of the member count and
                // maxSelectCount, so 20 members give 12 and 5 give 5; only the admins are passed
                // on for display.
                refreshMembersLiveData(admins)
            }
            .catch {
                // Errors from the query or the mapping are logged and end the flow without
                // changing any state.
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    private fun refreshMembersLiveData(memberList: List<ShowListItem>) {
        // Because the current list is cleared in place before it is copied, result always starts
        // empty, so the ADD and REMOVE checks below never find an existing entry.
        _members.value.clear()

        val result = arrayListOf<DiscussionMemberContactItemInfo>().apply {
            addAll(_members.value)
        }

        // With admins present the order is admins, then ADD, then REMOVE; with none, only ADD.
        if (memberList.isNotEmpty()) {
            result.addAll(memberList.map { DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.CONTACT, contactItemVM = it) })
            result.takeIf { members -> members.none { it.type == DiscussionMemberItemInfoType.ADD } }?.add(DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.ADD))
            result.takeIf { members -> members.none { it.type == DiscussionMemberItemInfoType.REMOVE } }?.add(DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.REMOVE))
        } else {
            result.takeIf { members -> members.none { it.type == DiscussionMemberItemInfoType.ADD } }?.add(DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.ADD))
        }

        // Counts only CONTACT rows, so three admins give five entries and a count of 3.
        hasSet2AdminMembersSize = result.filterNot { it.type == DiscussionMemberItemInfoType.ADD || it.type == DiscussionMemberItemInfoType.REMOVE }.size
        _members.value = result
    }

    fun adminDiscussionMembersChat(
        context: Context,
        discussionId: String,
        memberList: List<ShowListItem>,
    ) {
        // The onStart, onCompletion and catch below wrap the whole chain, including the follow-up
        // query.
        DiscussionManager.getInstance().adminDiscussionMembersChat(context, discussionId, memberList)
            .flowOn(Dispatchers.IO)
            .onStart {
                showLoading()
            }
            .flatMapConcat {
                // After the grant emits, the discussion is fetched again so the list reflects the
                // current admin flags.
                DiscussionManager.getInstance().queryDiscussionFlow(context, discussionId, true)
            }
            .map { discussion ->
                // first: members that may be set as admin, second: current admins
                val members: List<ShowListItem> = discussion?.mMemberList ?: emptyList()
                val adminList: List<ShowListItem> = discussion?.mMemberList?.filter { it.isAdmin } ?: emptyList()
                Pair(members, adminList)
            }
            .onEach { (candidates, admins) ->
                canSet2AdminMembersSize = if (candidates.size >= maxSelectCount) {
                    maxSelectCount
                } else {
                    candidates.size
                }
                refreshMembersLiveData(admins)
                // Leaves remove mode after each successful refresh.
                revertRemoveMode()
            }
            .onCompletion {
                // Runs on success, failure or cancellation, so loading is reset in every case.
                dismissLoading()
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

    private fun removeMembersLiveData(memberList: List<ShowListItem>) {
        val result = arrayListOf<DiscussionMemberContactItemInfo>().apply {
            addAll(_members.value)
        }

        //移除成功后进行页面的相关成员数据变更
        result.removeAll { member -> memberList.any { item -> item.id == member.contactItemVM?.id } }
        // Rows whose contactItemVM id matches a revoked member are dropped first. REMOVE is then
        // dropped once no CONTACT row remains, while ADD stays, so revoking both admins A and B
        // leaves only ADD.
        result.takeIf { members -> members.none { it.type ==  DiscussionMemberItemInfoType.CONTACT }}?.removeAll { members ->  members.type == DiscussionMemberItemInfoType.REMOVE }

        // Recounted the same way as in refreshMembersLiveData.
        hasSet2AdminMembersSize = result.filterNot { it.type == DiscussionMemberItemInfoType.ADD || it.type == DiscussionMemberItemInfoType.REMOVE }.size
        _members.value = result
    }

    private fun showLoading() {
        _loading.value = true
    }

    private fun dismissLoading() {
        _loading.value = false
    }

    fun unAdminDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>) {
        DiscussionManager.getInstance()
            .unAdminDiscussionMembersChat(context, discussionId, memberList)
            .flowOn(Dispatchers.IO)
            .onStart {
                showLoading()
            }
            .onEach {
                // Applied once per emission of the revoke flow, using the list passed in rather
                // than any server response.
                removeMembersLiveData(memberList)
            }
            .onCompletion {
                dismissLoading()
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)
    }

}
