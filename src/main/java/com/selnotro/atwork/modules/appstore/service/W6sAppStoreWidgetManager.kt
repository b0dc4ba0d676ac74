/*
 * Registers the app store widget config and turns its release data into web view actions. One
 * config instance supplies the widget name used both for registration and for the release lookup,
 * so both calls refer to the same widget.
 */
package com.selnotro.atwork.modules.appstore.service

import android.content.Context

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.atwork.modules.widget.getEntryValueUsing
import com.selnotro.atwork.modules.widget.getWidgetReleaseDataPathUsing
import com.selnotro.atwork.modules.widget.manager.WidgetManager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object W6sAppStoreWidgetManager {

    private val widget = W6sAppStoreWidgetConfig()

    fun initWidgetEntryConfig() {
        WidgetManager.registerWidget(widget)
    }

    /**
     * Each emission of release data maps to one action. The action's URL is the widget entry with
     * org, user and ISV parameters added.
     */
    fun getWidgetReleaseOrCheck(context: Context, orgCode: String, isIsv: Boolean): Flow<WebViewControlAction> {
        val widgetAppstore = widget.widget
        return WidgetManager.getWidgetReleaseDataOrCheckWithLoading(context, widgetAppstore).map {

            val entry = it.getEntryValueUsing(widgetAppstore)
            // The parameters are appended innermost first: orgid with the given org, then userid
            // of the logged-in user, then isIsv. With isIsv false, false is the last value added.
            val widgetRuntimeUrl =
                UrlHandleHelper.addParam(UrlHandleHelper.addParam(UrlHandleHelper.addParam(entry, "orgid", orgCode), "userid", LoginUserInfo.getInstance().getLoginUserId(context)), "isIsv", isIsv)


            // A null emission yields an action with no local release path, though its URL is still
            // set.
            val widgetRuntimePath = if (it == null) {
                null
            } else {
                it.getWidgetReleaseDataPathUsing(widgetAppstore)
            }

            WebViewControlAction.newAction().setUrl(widgetRuntimeUrl).setLocalReleaseDataPath(widgetRuntimePath)
        }
    }

}
