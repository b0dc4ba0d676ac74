/*
 * ViewModel for a discussion's chat-ban screen. It exposes StateFlows for the banned-member list,
 * the members that can't be banned, the whole-discussion mute flag, a loading flag and a
 * remove-mode toggle. Each action calls a DiscussionManager extension flow, runs it on
 * Dispatchers.IO and collects it in viewModelScope. On each emission it rebuilds the member list
 * through refreshMembersLiveData or removeMembersLiveData, which copy, edit, sort and reassign the
 * list. Errors are printed and the state is left unchanged, while onCompletion still clears the
 * loading flag on failure.
 */
package com.selnotro.atwork.modules.discussion.vm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.banDiscussionMembersChat
import com.selnotro.atwork.modules.discussion.manager.extension.banOrUnbanDiscussionChat
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.manager.extension.unbanDiscussionMembersChat
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class DiscussionChatBanVM  : ViewModel() {

    /**
     * Rendered list kept by sort() in the order ADD entry, REMOVE entry, then CONTACT entries for
     * banned members.
     */
    private val _members = MutableStateFlow(arrayListOf<DiscussionMemberContactItemInfo>())
    val members = _members.asStateFlow()

    private val _allMemberChatBan = MutableStateFlow(false)
    val allMemberChatBan: StateFlow<Boolean> = _allMemberChatBan

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _removeMode = MutableStateFlow(false)
    val removeMode = _removeMode.asStateFlow()

    private val _cantBanMembers = MutableStateFlow(arrayListOf<DiscussionMemberContactItemInfo>())
    val cantBanMembers = _cantBanMembers.asStateFlow()

    /**
     * The UI uses this to enter or leave remove mode; a successful ban forces it back to false
     * through revertRemoveMode.
     */
    fun switchRemoveMode() {
        _removeMode.value = !_removeMode.value
    }

    fun revertRemoveMode() {
        _removeMode.value = false
    }

    fun queryDiscussionChatBanAndMemberStatus(context: Context, discussionId: String) {
        DiscussionManager.getInstance().queryDiscussionFlow(context, discussionId, true)
            .flowOn(Dispatchers.IO)
            .onEach {
                // Mirrors the discussion's isMute value, which is the whole-discussion ban as
                // opposed to the per-member bans below.
                _allMemberChatBan.value = it.isMute
            }
            // first: members already banned, second: members that can't be banned
            .map { discussion ->
                DiscussionManager.getInstance().queryChatBanMembers(context, discussion)
            }
            .onEach { pair ->
                refreshMembersCantBanData(pair.second)
                // Emptying the current list first makes refreshMembersLiveData rebuild from
                // nothing: a fresh ADD entry, a REMOVE entry if anyone is banned, then the
                // contacts. Without it, each emission would append duplicate contacts to the old
                // list.
                _members.value.clear()
                refreshMembersLiveData(pair.first)
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * Replaces the can't-ban list with tempList, each item wrapped as a CONTACT entry; empty input
     * yields an empty list.
     */
    private fun refreshMembersCantBanData(tempList: List<ShowListItem>) {
        _cantBanMembers.value.clear()
        val temp = ArrayList(_cantBanMembers.value)

        if (tempList.isNotEmpty()) {
            val showListItems = tempList.map {
                DiscussionMemberContactItemInfo(
                    DiscussionMemberItemInfoType.CONTACT,
                    shownListItem = it
                )
            }
            temp.addAll(showListItems)
        }
        _cantBanMembers.value = temp
    }

    /**
     * Appends tempList as contacts, adding ADD and REMOVE entries only if they are absent. For
     * example, empty members plus [a, b] gives [ADD, REMOVE, a, b], and empty input gives just
     * [ADD]. Existing contacts are kept and new ones are not checked for duplicates, so [ADD,
     * REMOVE, a] plus [c] becomes [ADD, REMOVE, a, c].
     */
    private fun refreshMembersLiveData(tempList: List<ShowListItem>) {
        var addView = true
        var removeView = true
        val temp = ArrayList(_members.value)

        if (temp.isEmpty()) {
            addView = true
        } else {
            for (memberContactItemInfo in temp) {
                if (memberContactItemInfo.type == DiscussionMemberItemInfoType.ADD) {
                    addView = false
                    break
                }
            }
        }
        if (addView) {
            val info = DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.ADD)
            temp.add(info)
        }

        // A REMOVE entry is only added when contacts are being added, so a list with no banned
        // members shows ADD alone.
        if (tempList.isNotEmpty()) {
            if (temp.isEmpty()) {
                removeView = true
            } else {
                for (memberContactItemInfo in temp) {
                    if (memberContactItemInfo.type == DiscussionMemberItemInfoType.REMOVE) {
                        removeView = false
                        break
                    }
                }
            }
            if (removeView) {
                val info = DiscussionMemberContactItemInfo(DiscussionMemberItemInfoType.REMOVE)
                temp.add(info)
            }
            val showListItems = tempList.map {
                DiscussionMemberContactItemInfo(
                    DiscussionMemberItemInfoType.CONTACT,
                    shownListItem = it
                )
            }
            temp.addAll(showListItems)
        }
        sort(temp)
        _members.value = temp
    }

    /**
     * Drops each entry whose shownListItem id matches an id in tempList, then drops the REMOVE
     * entry once no CONTACT remains. For example, [ADD, REMOVE, a] minus [a] becomes [ADD].
     */
    private fun removeMembersLiveData(tempList: List<ShowListItem>) {
        val temp = ArrayList(_members.value)
        temp.removeAll { info -> tempList.any { it.id == info.shownListItem?.id } }
        var removeNoContact = false
        if (temp.isEmpty()) {
            removeNoContact = true
        } else {
            // Stops at the first CONTACT; the flag ends true only when every remaining entry is
            // ADD or REMOVE.
            for (info in temp) {
                if (info.type == DiscussionMemberItemInfoType.CONTACT) {
                    removeNoContact = false
                    break
                } else {
                    removeNoContact = true
                }
            }
        }
        // no contact left, so the remove entry has nothing to act on
        if (removeNoContact) {
            temp.removeAll { it.type == DiscussionMemberItemInfoType.REMOVE }
        }
        sort(temp)
        _members.value = temp
    }

    /**
     * sortWith is stable, so contacts keep their insertion order behind the two fixed entries.
     */
    private fun sort(temp: ArrayList<DiscussionMemberContactItemInfo>) {
        // add entry first, then remove entry, then contacts
        temp.sortWith(object : Comparator<DiscussionMemberContactItemInfo> {
            override fun compare(o1: DiscussionMemberContactItemInfo, o2: DiscussionMemberContactItemInfo): Int {
                // Ranks are 0 to 2, so the subtraction cannot overflow.
                return rank(o1) - rank(o2)
            }

            private fun rank(info: DiscussionMemberContactItemInfo): Int = when (info.type) {
                DiscussionMemberItemInfoType.ADD -> 0
                DiscussionMemberItemInfoType.REMOVE -> 1
                else -> 2
            }
        })
    }

    /**
     * Runs only after the manager's flow emits. Each emission appends memberList as banned
     * contacts and leaves remove mode.
     */
    fun banDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>) {
        DiscussionManager.getInstance().banDiscussionMembersChat(context, discussionId, memberList)
            .flowOn(Dispatchers.IO)
            .onStart { showLoading() }
            .onEach {
                refreshMembersLiveData(memberList)
                revertRemoveMode()
            }
            .onCompletion { dismissLoading() }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    private fun showLoading() {
        _loading.value = true
    }

    private fun dismissLoading() {
        _loading.value = false
    }

    /**
     * The outer launch returns as soon as doUnbanDiscussionMembersChat has started its own
     * collection in viewModelScope. It does not wait for the unban to finish.
     */
    fun unbanDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>) {
        context.getCoroutineScope().launch {
            doUnbanDiscussionMembersChat(context, discussionId, memberList)
        }
    }

    /**
     * On success, removes memberList from the displayed banned members, and the REMOVE entry goes
     * too if no contacts are left.
     */
    internal fun doUnbanDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>) {
        DiscussionManager.getInstance().unbanDiscussionMembersChat(context, discussionId, memberList)
            .flowOn(Dispatchers.IO)
            .onStart { showLoading() }
            .onEach { removeMembersLiveData(memberList) }
            .onCompletion { dismissLoading() }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    /**
     * On success, stores the requested ban state and resets the member list to just the ADD entry,
     * because the list is cleared and then rebuilt from an empty input.
     */
    fun banOrUnbanDiscussionChat(context: Context, discussionId: String, ban: Boolean) {
        DiscussionManager.getInstance().banOrUnbanDiscussionChat(context, discussionId, ban)
            .flowOn(Dispatchers.IO)
            .onStart { showLoading() }
            .onEach {
                _allMemberChatBan.value = ban
                _members.value.clear()
                refreshMembersLiveData(emptyList())
            }
            .onCompletion { dismissLoading() }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }
}
