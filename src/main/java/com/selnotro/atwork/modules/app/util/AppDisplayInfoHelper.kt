/*
 * Shows an app's name and avatar in a text view, an image view or both. It uses the given or
 * cached App first; with no appId it shows the fallback name and default icon; otherwise it
 * queries on the image thread pool, throttled per request id. A random UUID set as the view's tag
 * lets only the latest call on that view apply its result. displayAppInfoFastGet prefers a
 * matching bundle's title and avatar over the app's own.
 */
package com.selnotro.atwork.modules.app.util

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.view.View
import com.velbevan.cache.AppCache
import com.velbevan.threadGear.ImageThreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.net.RequestRemoteInterceptor
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.model.MultiResult
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import java.util.UUID

fun displayAppInfo(displayParams: AppDisplayInfoParams) {
    val tag = UUID.randomUUID().toString()
    // The name view is preferred as tag holder; with neither view the call does nothing.
    var finalTag: View = displayParams.tvNameView ?: displayParams.ivAvatarView ?: return
    finalTag.tag = tag

    val context = finalTag.context

    var finalApp = displayParams.app ?: AppCache.getInstance()
        .getAppCache(displayParams.appId)
    if (null != finalApp) {
        displayAppInfoFastGet(finalApp, displayParams)
        return
    }

    if (StringUtils.isEmpty(displayParams.appId)) {
        displayAppInfoFallback(displayParams)
        return
    }

    val appId = displayParams.appId!!
    val requestId = "displayAppInfo_$appId"

    // When checkLegal rejects this request id for the 120_000 interval, the log reports a
    // two-minute wait and the fallback is shown without querying.
    val hasExceededRefreshInterval = RequestRemoteInterceptor.checkLegal(requestId, 120_000)
    if (!hasExceededRefreshInterval) {
        LogUtil.e("displayAppInfo -> 请求被拦截, 需等待2分钟")
        displayAppInfoFallback(displayParams)
        return
    }
    // Passing the check clears the id, so interception resumes only if a later reply again carries
    // status 202102.
    RequestRemoteInterceptor.removeInterceptRequestId(requestId)

    // Blank name and default icon stay visible while the query runs.
    displayParams.tvNameView?.text = ""
    displayParams.ivAvatarView?.let {
        ImageCacheHelper.setImageResource(it, R.mipmap.w6s_skin_img_icon_app_default)
    }

    @SuppressLint("StaticFieldLeak")
    object : AsyncTask<Void, Void, MultiResult<App>>() {

        override fun doInBackground(vararg params: Void?): MultiResult<App> {
            val multiResult = AppManager.getInstance()
                .queryAppMultiResultSync(context, appId, displayParams.orgCode, false, true)

            return multiResult
        }

        override fun onPostExecute(multiResult: MultiResult<App>) {

            // A later displayAppInfo call has retagged the view, so this result is stale.
            if(tag != finalTag.tag) {
                return
            }

            val foundApp = AppManager.getInstance().getAppFromMultiResult(multiResult)

            if (null != foundApp) {
                displayAppInfoFastGet(foundApp, displayParams)
                return
            }

            // A missing response or status counts as false; only status 202102 marks the id as
            // intercepted.
            val hasExceededInterval = multiResult.httpResult.resultResponse?.status?.let {
                return@let 202102 == it
            } ?: false

            if (hasExceededInterval) {
                RequestRemoteInterceptor.addInterceptRequestId(requestId)
            }

            LogUtil.e("multiResult.httpResult.result ->  " + requestId)
            displayAppInfoFallback(displayParams)
        }
    }.executeOnExecutor(ImageThreadPoolExecutor.getInstance())
}


private fun displayAppInfoFallback(params: AppDisplayInfoParams) {
    params.tvNameView?.text = params.fallbackName
    params.ivAvatarView?.let {
        ImageCacheHelper.setImageResource(it, R.mipmap.w6s_skin_img_icon_app_default)
    }
}


private fun displayAppInfoFastGet(app: App, params: AppDisplayInfoParams) {
    val context = (params.tvNameView ?: params.ivAvatarView ?: return).context

    // The bundle's title and avatar are used only when bundleId is set and the app has that
    // bundle.
    if (!StringUtils.isEmpty(params.bundleId)) {
        val bundle: AppBundles? = app.getBundle(params.bundleId)
        if (null != bundle) {
            displayAppInfo(params, bundle.getTitleI18n(context), bundle.avatar)
            return
        }
    }

    displayAppInfo(params, app.getTitleI18n(context), app.avatar)
}


fun displayAppInfo(params: AppDisplayInfoParams, title: String?, avatarMediaId: String?) {
    params.tvNameView?.let {
        it.text = title
    }

    // An empty avatar id leaves the image view as it was, such as the default icon set earlier.
    if (StringUtils.isEmpty(avatarMediaId)) {
        return
    }

    params.ivAvatarView?.let {
        AvatarHelper.setAppAvatarByAvaId(it, avatarMediaId, true, true)
    }
}
