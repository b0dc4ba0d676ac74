/*
 * Describes which app or app bundle a VPN connection serves and how it should run. The app id and
 * org code are taken first from the app and then from the bundle. The org code further falls back
 * to the current personal org. Flags control whether the caller blocks while loading, whether the
 * connected status is saved, and whether connecting runs in the background.
 */
package com.velbevan.workplus.vpn.model

import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.w6s.ctxApp

/**
 * @param appId 应用标识
 * @param orgCode 当前组织
 */
class W6sVpnContext @JvmOverloads constructor(private val app: App? = null,
                    private val appBundles: AppBundles? = null,
                    val appId: String? = app?.id ?: appBundles?.appId,
                    val orgCode: String? = app?.mOrgId ?: appBundles?.mOrgId ?: PersonalShareInfo.getInstance().getCurrentOrg(ctxApp),
                    /**
                     * 加载过程中阻塞
                     */
                    val blockByLoading: Boolean = false,
                    /**
                     * VPN连接状态保存到本地
                     */
                    val saveConnectedStatus: Boolean = true,
                    /**
                     * VPN连接具体操作是否在后台进行
                     */
                    val connectBackground: Boolean = false,
                    val intentConnect: Boolean = false
) {

    fun isDomainContext(): Boolean {
        // Prefers the app's own domain flag, then the bundle's, and otherwise treats the context
        // as domain only when appId is set and orgCode equals DOMAIN_ID or is empty; e.g. appId
        // set with a null orgCode gives true.
        return app?.mIsDomainApp ?: appBundles?.mIsDomainApp ?: run {
            appId != null && (orgCode == AtworkConfig.DOMAIN_ID || orgCode.isNullOrEmpty())
        }
    }

}
