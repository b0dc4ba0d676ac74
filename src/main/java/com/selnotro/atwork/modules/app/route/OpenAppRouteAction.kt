/*
 * Handles an app route uri carrying id, orgCode and routeUrl query parameters. The app is looked
 * up through AppManager.queryApp, which may go to the server when routeAppForceRemote is set. On
 * success, a non-light app with a routeUrl is routed as a plain URL. Otherwise the cloned app gets
 * its route URLs and is opened through SearchHelper. On network failure the loading dialog is
 * stopped and the error is reported.
 */
package com.selnotro.atwork.modules.app.route

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.ui.component.IProgressLoadingHandler
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.CloneUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.IntentUtil

import java.net.URLDecoder

open class OpenAppRouteAction(params: RouteParams) : RouteAction(params) {
    override fun action(context: Context) {
        val appId = routeParams?.uri?.getQueryParameter("id");
        val orgCode = routeParams?.uri?.getQueryParameter("orgCode")
        val routeUrl = URLDecoder.decode(routeParams?.uri?.toString()?.substringAfterLast("routeUrl=", ""), "UTF-8");
        // An absent or empty orgCode falls back to the user's current org.
        val org = if (StringUtils.isEmpty(orgCode)) {
            PersonalShareInfo.getInstance().getCurrentOrg(context)
        } else {
            orgCode
        }

        // Without an id nothing happens at all.
        appId?.let {
            // The dialog is shown only for forced remote queries and only if the context
            // implements IProgressLoadingHandler.
            if (AtworkConfig.APP_CONFIG.routeAppForceRemote) {
                (context as? IProgressLoadingHandler)?.startProgressDialogLoading()
            }
            AppManager.getInstance().queryApp(context, appId, org, AtworkConfig.APP_CONFIG.routeAppForceRemote, object : AppManager.GetAppFromMultiListener {
                override fun onSuccess(app: App) {
                    // Usage analytics are sent only for light apps with a main bundle opened from
                    // an Activity.
                    if (app is LightApp && app.mainBundle != null && context is Activity) {
                        AppManager.getInstance().sendAppBundleAnalyseEvent(app.mainBundle!!)
                    }

                    // The route fields set below go on this copy, not on the app object handed
                    // back by the query.
                    val appCopied: App = CloneUtil.cloneFrom(app)

                    // For a non-light app, a routeUrl replaces opening the app itself.
                    if (!routeUrl.isNullOrEmpty() && appCopied !is LightApp) {
                        UrlRouteHelper.routeUrl(context, routeUrl)
                        return
                    }
                    if (appCopied is LightApp) {
                        appCopied.mRouteUrl = routeUrl
                        appCopied.mOriginalRouteUrl = routeParams?.aditionalData?.get("originalUri")?.toString()
                    }

                    // Only a FragmentActivity context actually opens the app.
                    if (context is FragmentActivity) {
                        SearchHelper.handleSearchResultCommonClick(context, appId, appCopied , null, null, IntentUtil.LOADING_RHYTHM_LOADING_DIALOG)
                    }
                }

                override fun networkFail(code: Int, message: String?) {
                    (context as? IProgressLoadingHandler)?.stopProgressDialogLoading()
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, code, message)
                }
            })
        }
    }
}
