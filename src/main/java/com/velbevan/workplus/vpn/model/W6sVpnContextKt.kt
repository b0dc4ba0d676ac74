/*
 * Extension builders that turn an app bundle, an app or a session into a VPN context.
 */
package com.velbevan.workplus.vpn.model

import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles

fun AppBundles.toW6sVpnContext(): W6sVpnContext {
    return W6sVpnContext(appBundles = this, blockByLoading = true, saveConnectedStatus = false)
}

fun App.toW6sVpnContext(): W6sVpnContext {
    return W6sVpnContext(app = this, blockByLoading = true, saveConnectedStatus = false)
}

/**
 * A session supplies appId and orgCode directly; every builder here blocks while loading and skips
 * saving the connected status.
 */
fun Session.toW6sVpnContext(): W6sVpnContext {
    return W6sVpnContext(appId = this.identifier, orgCode = this.orgId, blockByLoading = true, saveConnectedStatus = false)
}
