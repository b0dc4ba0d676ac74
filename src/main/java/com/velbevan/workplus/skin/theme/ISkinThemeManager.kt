/*
 * Declares the contract of the skin-theme manager. It exposes handlers for web, skin core, fonts
 * and iconfonts, along with the current theme's typeface, iconfont definition, color map and image
 * and tab-animation paths. Its operations cover pre-initialization with an optional success
 * callback, initialization and reload, dark-theme toggling, switching or reverting the current
 * theme, and update checks keyed by an orgCode.
 */
package com.velbevan.workplus.skin.theme

import android.content.Context
import android.graphics.Typeface
import com.velbevan.workplus.skin.theme.core.font.ISkinFontCoreHandler
import com.velbevan.workplus.skin.theme.core.iconfont.ISkinIconfontCoreHandler
import com.velbevan.workplus.skin.theme.core.skin.ISkinCoreHandler
import com.velbevan.workplus.skin.theme.domain.SkinTheme
import com.velbevan.workplus.skin.theme.domain.iconfont.IconfontDefinition
import com.velbevan.workplus.skin.theme.web.ISkinThemeWebHandler

interface ISkinThemeManager {

    fun preInit(context: Context, callback: ((Boolean) -> Unit)? = null)

    val skinThemeWebHandler: ISkinThemeWebHandler
    val skinCoreHandler: ISkinCoreHandler
    val fontCoreHandler: ISkinFontCoreHandler
    val skinIconfontCoreHandler: ISkinIconfontCoreHandler
    val appUiTypeFace: Typeface?
    val appUiIcfDefinition: IconfontDefinition?
    val currentSkinThemeColor: HashMap<String, String>?
    val currentSkinThemeImgDataPath: String?
    val currentSkinThemeTabLottiePath: String?

    fun init(context: Context)
    fun isInitialized(): Boolean
    fun reload()
    fun reloadSync()
    fun getCurrentSkinPathAndCheckData(): String?
    fun checkLocal(): Boolean
    fun setSkinRootPath(rootPath: String)
    fun isCurrentDarkSkinTheme(): Boolean
    fun changeCurrentDarkSkinTheme()
    fun changeCurrentSkinTheme(digest: String, skinThemeProvider: () -> SkinTheme?)
    fun revertCurrentSkinTheme()
    fun checkSkinThemeAndUpdate()
    fun checkSwitchSkinThemeAndUpdate(orgCode: String)
    fun checkUpdateSkinTheme(orgCode: String)

}
