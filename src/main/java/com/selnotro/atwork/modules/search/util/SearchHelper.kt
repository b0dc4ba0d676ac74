package com.selnotro.atwork.modules.search.util

import android.content.Context
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.LightAppSessionHelper
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.group.module.SelectToHandleAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.model.SearchContent

/** What a tap on a search result does, and the titles of the result pages. */
object SearchHelper {

    /**
     * With a SelectToHandleAction the result is handed to it (as the picked contact list, as the
     * contact picker does); otherwise a person, discussion or
     * session opens its chat, a light app its entry (at its route, if a link gave one) in the web
     * view, and other results (service apps, bots) open their session.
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
            SelectedContactList.setContactList(listOf(item))
            selectToHandleAction.action(context)
            return
        }
        if (item is LightApp && null != item.mainBundle) {
            LightAppSessionHelper.toWebView(context, item.mainBundle.apply { mRouteUrl = item.mRouteUrl }, WebViewControlAction.newAction())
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
        SearchContent.SEARCH_ALL -> ctxApp.getString(R.string.all)
        SearchContent.SEARCH_USER_W6S, SearchContent.SEARCH_USER_FEDERATION, SearchContent.SEARCH_EMPLOYEE, SearchContent.SEARCH_EMPLOYEE_LIST -> ctxApp.getString(R.string.contact_title)
        SearchContent.SEARCH_DEPARTMENT -> ctxApp.getString(R.string.v_search_departments)
        SearchContent.SEARCH_DISCUSSION_W6S, SearchContent.SEARCH_DISCUSSION_FEDERATION -> ctxApp.getString(R.string.title_discussion)
        SearchContent.SEARCH_MESSAGES_W6S, SearchContent.SEARCH_MESSAGES_FEDERATION -> ctxApp.getString(R.string.multipart_chat)
        SearchContent.SEARCH_APP -> ctxApp.getString(R.string.item_app)
        SearchContent.SEARCH_BOT -> ctxApp.getString(R.string.common_robot)
        SearchContent.SEARCH_BING -> ctxApp.getString(R.string.bing)
        SearchContent.SEARCH_DEVICE -> ctxApp.getString(R.string.v_search_devices)
    }
}
