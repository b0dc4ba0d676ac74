/*
 * Rewrites web resource URLs that carry a skin marker so they point at a local skin file served
 * through a content provider. init must run first, because building that content URI reads the
 * lateinit context. replaceLocalResourcesUrl passes the URL to getUrlResourceMatchName, which uses
 * resourceNameMatch as a filter and derives a file name from the URL. It then returns a content
 * URI only when that file exists in the current skin directory, and otherwise returns the original
 * URL unchanged.
 */
package com.velbevan.workplus.skin.theme.web

import android.content.Context
import android.webkit.URLUtil
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.velbevan.workplus.skin.theme.core.dark.isDarkThemeTrigger
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import java.io.File

class SkinThemeWebHandler : ISkinThemeWebHandler {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    override fun replaceLocalResourcesUrl(url: String): String {
        return getUrlResourceMatchName(url)
    }

    /**
     * 查询匹配的皮肤文件
     * @param url web 原始 URL
     * @return 本地皮肤文件
     */
    private fun getUrlResourceMatchName(url : String): String {
        if (resourceNameMatch(url)) {
            var fileName = URLUtil.guessFileName(
                url, null, null
            )

            // Under dark theme, a guessed name of w6s_skin_theme.css becomes
            // w6s_skin_dark_theme.css, so the local dark stylesheet is looked up instead.
            if ("w6s_skin_theme.css" == fileName && isDarkThemeTrigger()) {
                fileName = "w6s_skin_dark_theme.css"
            }

            // Plain concatenation with no separator added here, so the skin path itself decides
            // where the file name lands.
            val resourcePath = SkinThemeManager.getCurrentSkinPathAndCheckData() + fileName

            Logger.e(
                "WebCacheContentProvider",
                "getUrlResourceMatchName resourcePath : $resourcePath"
            )

            // 此类文件存在本地替换资源中
            if (FileUtil.isExist(resourcePath)) {
                var matchName = "content://" +
                        AppUtil.getPackageName(context) +
                        ".skinThemeWebCacheProvider" +
                        File.separator + fileName


                Logger.e("WebCacheContentProvider", "getUrlResourceMatchName matchName : $matchName")

                return matchName
            }
        }

        // Reached when no marker matches or the local file is missing.
        return url
    }

    override fun resourceNameMatch(resourceUrl: String): Boolean {
        URLUtil.guessFileName(
            resourceUrl, null, null
        )

        val skinResourceMarkers = arrayOf(
            "w6s_skin_dark_theme.css",
            "w6s_skin_theme.css",
            "w6s_local_theme=1",
            "reslocal://"
        )

        // A case-insensitive substring test anywhere in the URL, query included, so
        // w6s_local_theme=1 in a query string matches; the first hit returns true.
        for (index in 0 until skinResourceMarkers.size) {
            if (resourceUrl.contains(skinResourceMarkers[index], ignoreCase = true)) {
                return true
            }
        }

        return false
    }
}
