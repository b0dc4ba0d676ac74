/*
 * Routes a search deep link: when the route URI has no path, it opens NewSearchActivity with an
 * ordered list of search categories, some of them gated by configuration or domain settings. The
 * list is wrapped in a NewSearchControlAction and passed through the activity's intent.
 */
package com.selnotro.atwork.modules.search.route

import android.content.Context
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.search.model.NewSearchControlAction
import com.selnotro.atwork.modules.search.model.SearchContent

class OpenSearchRouteAction(routeParams: RouteParams?) : RouteAction(routeParams) {

    override fun action(context: Context) {
        val uri = routeParams?.uri
        val path = uri?.path

        // Only the empty-path case is handled, so a URI with any non-empty path starts nothing.
        when {
            StringUtils.isEmpty(path) ->
                routeNewSearchActivity(context)
        }
    }

    private fun routeNewSearchActivity(context: Context) {
        // The order of the additions is the order of the categories handed to the search screen.
        // User, messages and web search are always added; discussions, apps and device search are
        // added only when their flags are on.
        val searchContentList = mutableListOf<SearchContent>().apply {
            add(SearchContent.SEARCH_USER_W6S)
            if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry) add(SearchContent.SEARCH_DISCUSSION_W6S)
            if (AtworkConfig.APP_CONFIG.isNeedAppInSearch) add(SearchContent.SEARCH_APP)
            add(SearchContent.SEARCH_MESSAGES_W6S)
            add(SearchContent.SEARCH_BING)
            if (DomainSettingsManager.getInstance().handleFileAssistantEnable()) add(SearchContent.SEARCH_DEVICE)
        }

        val action = NewSearchControlAction().apply {
            // The list is converted because the action's field holds an array.
            this.searchContentList = searchContentList.toTypedArray()
        }
        context.startActivity(NewSearchActivity.getIntent(context, action))
    }
}
