/*
 * Reads and sets the bot_incomplete_substitute flag, stored as "1" in the bundle's parameter map.
 */
package com.selnotro.atwork.modules.bot

import com.selnotro.atwork.infrastructure.model.app.AppBundles

/**
 * bundle 参数中 bot_incomplete_substitute 是否被标记为 "1"
 */
fun AppBundles.isBotIncompleteSubstitute() = mBundleParams?.get("bot_incomplete_substitute") == "1"

fun AppBundles.setBotIncompleteSubstitute() {
    // Creates the map when absent so the put below has a target.
    if (mBundleParams == null) {
        mBundleParams = HashMap()
    }

    mBundleParams!!["bot_incomplete_substitute"] = "1"
}
