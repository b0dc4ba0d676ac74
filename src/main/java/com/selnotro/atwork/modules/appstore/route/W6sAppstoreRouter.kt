/*
 * Opens the app store for an organization. While the module flag is set, the native store activity
 * starts at once. Otherwise the store widget's release is fetched or checked as a flow, and each
 * emitted action opens a web view, collected on the context's coroutine scope.
 */
@file:JvmName("W6sAppstoreRouter")

package com.selnotro.atwork.modules.appstore.route

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.appstore.service.W6sAppStoreWidgetManager
import com.selnotro.atwork.modules.appstore.ui.activity.AppStoreMainActivity

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private val useNativeAppstore = true

fun routeW6sAppstore(context: Context) {
    // A one-argument call resolves to this overload over the defaulted one. It passes the current
    // org and leaves isIsv false.
    routeW6sAppstore(context, PersonalShareInfo.getInstance().getCurrentOrg(context))
}

fun routeW6sAppstore(context: Context, orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(context), isIsv: Boolean = false) {

    if (useNativeAppstore) {
        AppStoreMainActivity.startActivity(context)
        return
    }

    W6sAppStoreWidgetManager.getWidgetReleaseOrCheck(context, orgCode, isIsv)
        .onEach {
            val intent = WebViewActivity.getIntent(context, it)
            context.startActivity(intent)
        }.launchIn(context.getCoroutineScope())
}
