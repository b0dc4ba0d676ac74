/*
 * Shows or hides a protection icon on an ImageView, depending on whether the contact's app needs
 * biometric protection. setBioAuthProtectView stamps the view with a random tag. It then gets an
 * App in one of three ways: directly from the contact, from the app cache, or by an asynchronous
 * query. Every path ends in refreshBioAuthProtectView, which ignores a result whose tag no longer
 * matches the view. As a result, a late query callback cannot change a view that has since been
 * bound to another contact.
 */
@file:JvmName("BiometricAuthenticationUIHelper")

package com.selnotro.atwork.modules.biometricAuthentication.util

import android.view.View
import android.widget.ImageView

import com.velbevan.cache.AppCache
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.app.manager.AppManager
import com.w6s.ctxApp

import java.util.UUID

fun setBioAuthProtectView(ivBioAuthProtected: ImageView, contact: ShowListItem) {

    val tag = UUID.randomUUID().toString()
    ivBioAuthProtected.tag = tag

    if (contact is Session) {
        doSetBioAuthProtectViewBySession(ivBioAuthProtected, tag, contact)

    } else if (contact is App) {
        refreshBioAuthProtectView(ivBioAuthProtected, tag, contact)

    } else {
        refreshBioAuthProtectView(ivBioAuthProtected, tag, null)
    }
}

/**
 * Returns true only when the config flag allows the icon and the bundle needs protection. The flag
 * is checked first, so while it is off the bundle is never read.
 */
fun showBioAuthProtectedIcon(appBundle: AppBundles): Boolean {

    if (!AtworkConfig.BIOMETRICAUTHENTICATION_CONFIG.bioAuthProtectedIconNeedInAppView) {
        return false
    }

    if (appBundle.isNeedBioAuthProtect) {
        return true
    }

    return false
}

private fun doSetBioAuthProtectViewBySession(ivBioAuthProtected: ImageView, tag: String, session: Session?) {

    session ?: run {
        refreshBioAuthProtectView(ivBioAuthProtected, tag, null)
        return
    }

    // Only app-type sessions can show the icon; every other session hides it.
    if (session.isAppType) {
        val app = AppCache.getInstance().getAppCache(session.identifier)

        app?.let {
            refreshBioAuthProtectView(ivBioAuthProtected, tag, it)
        }?: run {
            // hide first, then refresh once the app has been queried
            refreshBioAuthProtectView(ivBioAuthProtected, tag, null)
            // Both callbacks go through the tag check, and a failed query leaves the icon hidden.
            AppManager.getInstance().queryApp(ctxApp, session.identifier, session.orgId, object : AppManager.GetAppFromMultiListener {
                override fun onSuccess(app: App) {
                    refreshBioAuthProtectView(ivBioAuthProtected, tag, app)
                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    refreshBioAuthProtectView(ivBioAuthProtected, tag, null)
                }

            })
        }
        return
    }
    refreshBioAuthProtectView(ivBioAuthProtected, tag, null)
}

private fun refreshBioAuthProtectView(view: ImageView,tag: String?, app: App?) {
    // the view may have been rebound to another contact meanwhile
    if (tag != view.tag) return

    app?: run {
        view.visibility = View.GONE
        return
    }

    app.mainBundle ?: run {
        view.visibility = View.GONE
        return
    }

    if (showBioAuthProtectedIcon(app.mainBundle!!)) {
        view.visibility = View.VISIBLE
        return
    } else {
        view.visibility = View.GONE
    }
}
