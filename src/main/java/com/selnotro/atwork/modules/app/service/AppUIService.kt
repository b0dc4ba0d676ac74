/*
 * Fills a view from the app cache, or shows a placeholder and queries the app remotely. The view's
 * tag under key_refresh_app_ui_loading holds the latest requested appId, so a reply to an older
 * request is dropped.
 */
@file:JvmName("AppUIService")

package com.selnotro.atwork.modules.app.service

import android.view.View
import com.velbevan.cache.AppCache
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.app.manager.AppManager

fun refreshAppUI(view: View, appId:String, orgCode: String?, observer: AppUIRefreshEventObserver) {

    // Set before the cache check, so even a cache hit supersedes a remote query still pending on
    // this view.
    view.setTag(R.id.key_refresh_app_ui_loading, appId)

    val cachedApp = AppCache.getInstance().getAppCache(appId)
    if (cachedApp != null) {
        observer.refreshUISuccess(cachedApp)
        return
    }

    val context = view.context

    observer.refreshUIPlaceholder()

    //查询应用
    AppManager.getInstance().queryApp(context, appId, orgCode, object : AppManager.GetAppFromMultiListener{
        override fun networkFail(errorCode: Int, errorMsg: String?) {
            if (matchRefreshKey()) {
                observer.refreshUIFail()
            }
        }

        override fun onSuccess(app: App) {
            if (matchRefreshKey()) {
                observer.refreshUISuccess(app)
            }
        }

        private fun matchRefreshKey(): Boolean {
            // A null from the observer counts as a match; only an explicit false rejects the
            // reply.
            return appId == view.getTag(R.id.key_refresh_app_ui_loading) && observer.matchRefreshKey() != false
        }
    })
}
