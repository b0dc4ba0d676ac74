package com.selnotro.atwork.modules.search.util

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.group.module.SelectToHandleAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.model.SearchContent

/** What a tap on a search result does, and the titles of the result pages. */
object SearchHelper {

    /**
     * With a SelectToHandleAction the result is handed to it; otherwise a person, discussion or
     * session opens its chat, and other results (apps, bots) open their session.
     */
    @JvmStatic
    @JvmOverloads
    fun handleSearchResultCommonClick(
        context: Context,
        key: String?,
        item: ShowListItem,
        searchAction: SearchAction?,
        selectToHandleAction: SelectToHandleAction?,
        loadingRhythm: Int = 0
    ) {
        if (null != selectToHandleAction) {
            selectToHandleAction.action(context)
            return
        }
        val sessionId = when (item) {
            is Session -> item.identifier
            is Discussion -> {
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.Discussion, item))
                item.id
            }
            is User -> {
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, item))
                item.id
            }
            else -> {
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.Service, item))
                item.id
            }
        }
        context.startActivity(ChatDetailActivity.getIntent(context, sessionId))
    }

    /** The title of a result page. */
    @JvmStatic
    fun getSearchContentTip(searchContent: SearchContent): String = when (searchContent) {
        SearchContent.SEARCH_ALL -> "全部"
        SearchContent.SEARCH_USER_W6S, SearchContent.SEARCH_USER_FEDERATION, SearchContent.SEARCH_EMPLOYEE, SearchContent.SEARCH_EMPLOYEE_LIST -> "联系人"
        SearchContent.SEARCH_DEPARTMENT -> "部门"
        SearchContent.SEARCH_DISCUSSION_W6S, SearchContent.SEARCH_DISCUSSION_FEDERATION -> "群组"
        SearchContent.SEARCH_MESSAGES_W6S, SearchContent.SEARCH_MESSAGES_FEDERATION -> "聊天记录"
        SearchContent.SEARCH_APP -> "应用"
        SearchContent.SEARCH_BOT -> "机器人"
        SearchContent.SEARCH_BING -> "必应"
        SearchContent.SEARCH_DEVICE -> "设备"
    }
}
