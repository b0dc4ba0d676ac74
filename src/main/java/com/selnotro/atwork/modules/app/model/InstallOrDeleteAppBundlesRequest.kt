/*
 * Describes a request to install or remove app bundles in one org and turns it into the SDK's
 * remote request. appBundleMap maps each app id to the bundles affected.
 * toInstallOrDeleteAppRemoteRequest flattens that map through generateAppEntrances into one
 * entrance per app, carrying the bundle ids, then adds orgCode, install and manual. equals and
 * hashCode compare all five constructor properties, including newAppList, even though newAppList
 * is never sent remotely.
 */
package com.selnotro.atwork.modules.app.model

import com.selnotro.atwork.api.sdk.app.model.InstallOrDeleteAppRemoteRequest
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp

/**
 * The orgCode default is read from PersonalShareInfo for the application context when the object
 * is built, not when the request is sent. manual is private and only reaches the remote request.
 */
class InstallOrDeleteAppBundlesRequest(val orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp),
                                       val appBundleMap: Map<String, List<AppBundles>>,
                                       val install: Boolean,
                                       private val manual: Boolean = false,
                                       val newAppList: List<App>? = null) {


    /**
     * Rebuilt on every access from the map keys, in the map's iteration order, so {"a": [...],
     * "b": [...]} gives ["a", "b"] and an empty map gives an empty list.
     */
    val appIds: List<String> get() {
        val appIds = mutableListOf<String>()
        appBundleMap.forEach {
            appIds.add(it.key)
        }

        return appIds
    }

    fun toInstallOrDeleteAppRemoteRequest(): InstallOrDeleteAppRemoteRequest {
        val appEntrances = generateAppEntrances(appBundleMap)

        return InstallOrDeleteAppRemoteRequest.createInstance(appEntrances, orgCode, install, manual)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallOrDeleteAppBundlesRequest) return false

        if (orgCode != other.orgCode) return false
        if (appBundleMap != other.appBundleMap) return false
        if (install != other.install) return false
        if (manual != other.manual) return false
        if (newAppList != other.newAppList) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal requests get equal hashes; a null newAppList
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = orgCode.hashCode()
        result = 31 * result + appBundleMap.hashCode()
        result = 31 * result + install.hashCode()
        result = 31 * result + manual.hashCode()
        result = 31 * result + (newAppList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstallOrDeleteAppBundlesRequest(orgCode=$orgCode, appBundleMap=$appBundleMap, install=$install, manual=$manual, newAppList=$newAppList)"
    }


}

/**
 * For {"x": [b1, b2]} this yields one entrance with appId "x" and entries [b1.mBundleId,
 * b2.mBundleId]; an app with an empty bundle list still gets an entrance with empty entries.
 */
private fun generateAppEntrances(appBundleMap: Map<String, List<AppBundles>>): MutableList<InstallOrDeleteAppRemoteRequest.AppEntrances> {
    val appEntraces = mutableListOf<InstallOrDeleteAppRemoteRequest.AppEntrances>()

    appBundleMap.forEach { (appId, bundleIds) ->
        var appEntrances = InstallOrDeleteAppRemoteRequest.AppEntrances()
        appEntrances.appId = appId

        val entries = mutableListOf<String>()
        for (bundle in bundleIds) {
            entries.add(bundle.mBundleId)
        }
        appEntrances.entries = entries

        appEntraces.add(appEntrances)
    }
    return appEntraces
}
