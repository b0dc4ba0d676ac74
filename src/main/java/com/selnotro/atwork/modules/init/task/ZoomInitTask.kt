/*
 * Starts Zoom support when the Zoom config is enabled. It passes the same app key, secret and web
 * domain to both the IZoomPlugin service looked up through ServiceManager and ZoomManager. Both
 * use the application context ctxApp rather than the context argument. It blocks application and
 * splash init, with priority 0 and the privacy-policy check set.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.manager.zoom.ZoomManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.zoom.api.IZoomPlugin
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager

class ZoomInitTask: IInitTask {
    override val blockApplicationAttachBaseContext: Boolean
        get() = false

    override val priority: Int
        get() = 0

    override val name: String
        get() = "zoom"

    override val blockApplicationInit: Boolean
        get() = true

    override val blockSplashInit: Boolean
        get() = true

    override val needCheckPrivacyPolicy: Boolean
        get() = true

    override fun action(context: Context) {
        LogUtil.i("[init] zoom init")
        // When Zoom is disabled, the action initializes nothing.
        if (AtworkConfig.ZOOM_CONFIG.enabled) {
            // If no IZoomPlugin is registered, the safe call skips this step, but ZoomManager.init
            // below still runs.
            ServiceManager.get(IZoomPlugin::class.java)?.init(ctxApp, AtworkConfig.ZOOM_CONFIG.appKey, AtworkConfig.ZOOM_CONFIG.appSecret, AtworkConfig.ZOOM_CONFIG.webDomain, null)

            ZoomManager.init(ctxApp, AtworkConfig.ZOOM_CONFIG.appKey, AtworkConfig.ZOOM_CONFIG.appSecret, AtworkConfig.ZOOM_CONFIG.webDomain)
        }
    }
}
