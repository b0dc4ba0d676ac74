package com.velbevan.workplus.ui.iconfont.component

import android.content.Context
import android.graphics.Typeface
import com.mikepenz.iconics.Iconics
import com.velbevan.workplus.ui.iconfont.component.typeface.W6sIconFont

/**
 * App 图标字体 (W6sIconFont) 的入口: 注册到 Iconics, 换主题时替换字体文件和图标字符表
 */
object IconfontHandler {

    @JvmStatic
    fun init(context: Context) {
        Iconics.init(context.applicationContext)
        Iconics.registerFont(W6sIconFont)
    }

    /**
     * 当前主题的字体; null 时用 App 自带的字体
     */
    @JvmStatic
    fun changeAppIconfontTypeface(typeface: Typeface?) {
        W6sIconFont.rawTypefaceUpdated = typeface
    }

    /**
     * 当前主题的图标字符表 (图标名 -> 字符), 替换之前注册的
     */
    @JvmStatic
    fun registerAppIconfontChars(chars: HashMap<String, Char>) {
        W6sIconFont.registerIcons(chars)
    }

    /**
     * 图标名 ("w6s_xxx") 对应的字符, 未注册时为 '\u0000'
     */
    @JvmStatic
    fun getIcon(icon: String): Char = W6sIconFont.characters[icon] ?: '\u0000'
}
