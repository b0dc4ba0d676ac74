/*
 * Sets up skin theming: it reads the skin theme directory from AtWorkDirUtils, gives it to
 * SkinThemeManager as the root path, then initialises the manager with the context.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.skin.theme.SkinThemeManager
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils

class SkinThemeInitTask : IInitTask {

    override val name = "[skin] SkinThemeInitTask 组件"

    /**
     * MAX_VALUE - 1 sits between AlphaInitTask and the logger and image loader tasks.
     */
    override val priority = Integer.MAX_VALUE - 1

    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = true

    override val blockSplashInit = true

    override val needCheckPrivacyPolicy: Boolean = true

    override fun action(context: Context) {
        val themeRootDir = AtWorkDirUtils.getInstance().skinThemeDir
        // The root path is set before init, so init runs with the theme directory already in
        // place.
        SkinThemeManager.setSkinRootPath(themeRootDir)
        SkinThemeManager.init(context)
    }
}
