/*
 * Supplies URL templates for the emblem APIs from one shared instance, with %s placeholders left
 * for callers to fill.
 */
package com.selnotro.atwork.modules.emblem.helper

import com.selnotro.atwork.api.sdk.UrlConstantManager

class EmblemUrlManager : UrlConstantManager() {

    companion object {
        private val instance = EmblemUrlManager()

        fun getInstance() = instance
    }

    // 获取用户徽章墙
    fun fetchEmblemWallListUrl(): String {
        // Templates that already carry a query string go through appendApiWithAccessToken, and the
        // others go through setupApiWithAccessToken.
        return appendApiWithAccessToken("users/%s/badge-wall?code=%s")
    }

    // 获取用户徽章和肖像数量
    fun fetchEmblemAndPortraitCountUrl(): String {
        return setupApiWithAccessToken("users/%s/badges/count")
    }

    // 获取我的徽章列表
    fun fetchMyEmblemOrPortraitListUrl(): String {
        return appendApiWithAccessToken("users/%s/badges?type=%s")
    }

    // 获取徽章详情
    fun fetchEmblemDetailUrl(): String {
        return setupApiWithAccessToken("users/%s/badges/%s")
    }

    // 佩戴或卸下徽章
    fun shouldWearEmblemUrl(): String {
        // Four placeholders: two in the path, then the ops and type query values.
        return appendApiWithAccessToken("users/%s/badges/%s?ops=%s&type=%s")
    }

}
