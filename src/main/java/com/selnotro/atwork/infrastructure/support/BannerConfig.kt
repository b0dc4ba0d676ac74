/*
 * Copies the ad-banner title display flag from the BeeWorks config into this holder.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks

/**
 * 轮播图配置
 */
class BannerConfig : BaseConfig() {

    var isAdBannerDisplayTitle: Boolean = false
        private set

    /**
     * This takes no Properties, so it does not override BaseConfig.parse, and callers must invoke
     * it themselves.
     */
    public fun parse() {

        val config = BeeWorks.getInstance().config

        isAdBannerDisplayTitle = config.isAdBannerDisplayTitle

    }

}
