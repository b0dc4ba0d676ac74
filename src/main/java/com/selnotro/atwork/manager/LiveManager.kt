/*
 * Wraps a live-streaming plugin that is loaded on first use. getPlugin registers a presenter class
 * by name, looks up the ILive implementation and caches it, and initLive and login both go through
 * it. login also requires a logged-in user and passes that user's id, name and avatar URL to the
 * plugin.
 */
package com.selnotro.atwork.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.live.LivePlugin
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.utils.ImageCacheHelper

class LiveManager {

    private var livePlugin: LivePlugin.ILive? = null

    companion object {
        val instances = LiveManager()
    }

    /**
     * Any exception during registration or lookup, including a failed cast to ILive, is printed
     * and leaves the cache null. This call then returns null, and the next call tries again.
     */
    fun getPlugin(): WorkplusPlugin? {
        if (livePlugin == null) {
            try {
                WorkplusPluginCore.registerPresenterPlugin("com.w6s.live.LivePresenter")
                livePlugin = WorkplusPluginCore.getPlugin(LivePlugin.ILive::class.java) as LivePlugin.ILive?
                return livePlugin
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return livePlugin
    }

    fun initLive(context: Context) {
        val plugin = getPlugin()

        if (plugin != null && plugin is LivePlugin.ILive) {
            plugin.initLivePlugin(context)
        }
    }

    fun login(context: Context): Boolean {
        val isLogin = LoginUserInfo.getInstance().isLogin(context)
        if (!isLogin) {
            return false
        }

        val loginUserBasic = LoginUserInfo.getInstance().getLoginUserBasic(context)
        // A null or empty avatar gives "", as does a media URL lookup that returns null; only a
        // non-empty id is resolved.
        val avatar = loginUserBasic.mAvatar?.takeIf(String::isNotEmpty)?.let {
            ImageCacheHelper.getMediaUrl(it) ?: ""
        } ?: ""

        val plugin = getPlugin()
        if (plugin != null && plugin is LivePlugin.ILive) {
            return plugin.login(context, loginUserBasic.userId, loginUserBasic.mUsername, avatar)
        }

        return false
    }

}
