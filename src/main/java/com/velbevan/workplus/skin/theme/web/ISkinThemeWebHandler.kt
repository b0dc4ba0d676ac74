package com.velbevan.workplus.skin.theme.web

import android.content.Context

/**
 * web 端加载皮肤暂时定义方法
 */
interface ISkinThemeWebHandler {
    /**
     * 初始化
     *
     * @param context
     */
    fun init(context: Context)

    /**
     * 替换 Web Url
     *
     * @param url
     */
    fun replaceLocalResourcesUrl(url : String) : String

    /**
     * 判断资源是否是指定目标资源
     */
    fun resourceNameMatch(resourceUrl: String): Boolean
}
