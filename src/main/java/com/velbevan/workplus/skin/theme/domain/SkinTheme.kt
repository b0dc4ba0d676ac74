/*
 * Models a skin theme parsed by Gson, plus two runtime fields: remoteData, the remote source, and
 * isDarkTheme, the dark-mode state. getColorData flattens the nested colour map on first use and
 * caches the result. The need* checks tell callers which font assets the theme carries.
 * getLocalPathInfix uses remoteData's folder when it is set and otherwise builds a folder from
 * theme and version. equals and hashCode ignore remoteData and the cached colour data.
 */
package com.velbevan.workplus.skin.theme.domain

import com.selnotro.atwork.infrastructure.model.skinTheme.ISkinThemeData
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteDataItem
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

class SkinTheme: ISkinThemeData {
    /**
     * 皮肤名称
     */
    @SerializedName("theme")
    lateinit var theme: String

    /**
     * 主版本号
     */
    @SerializedName("version")
    var version: Int = 0

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private var timestamp: Long = 0

    @SerializedName("font")
    val font: SkinFont? = null

    @SerializedName("iconfont")
    val iconFont: SkinIconfont? = null

    /**
     * Values are strings or nested groups, which Gson builds as LinkedTreeMap; read them through
     * getColorData.
     */
    @SerializedName("color")
    private var color: HashMap<String, Any>? = null

    /**
     * Cache of the flattened colour map; stays null while color is null.
     */
    private var colorData: HashMap<String, String>? = null

    @SerializedName("dark")
    val dark: SkinDark? = null

    /**
     * 远程皮肤资源信息，非空时表示皮肤来自远程
     */
    var remoteData: SkinThemeRemoteDataItem? = null

    /**
     * 是否处于深色模式
     */
    var isDarkTheme = false

    /**
     * Example: theme "blue" gives "blue_dark" when isDarkTheme is true and "blue" when it is
     * false.
     */
    val displayTheme: String get() = theme + if (isDarkTheme) "_dark" else ""

    fun isFromRemote() = remoteData != null

    fun getColorData(): HashMap<String, String>? {
        // While color is null the cache is never filled, so this check and the log run again on
        // every call.
        if (colorData == null) {
            color?.let {colorMap -> colorData = flatMapColorData(colorMap) }
            LogUtil.e("skin theme color data -> $colorData")
        }

        return colorData
    }

    fun needAppSkinFont(): Boolean {
        // True only when a regular font has a non-empty resource; the bold font is not consulted.
        return font?.regularResource?.resource?.let { it.isNotEmpty() } ?: false
    }

    fun needNativeIconFont(): Boolean {
        // Only needs the native resource object to exist; unlike the definition check below, it
        // does not test any string for emptiness.
        return iconFont?.nativeSkinFontResource != null
    }

    fun needNativeIconFontDefinition(): Boolean {
        return iconFont?.nativeSkinFontResource?.definition?.let { it.isNotEmpty() } ?: false
    }

    /**
     * Top-level strings keep their key, and string entries of a nested group become parent_child
     * keys, e.g. {"bar": {"bg": "#fff"}} yields bar_bg = #fff. Any other value is dropped,
     * including maps nested two levels deep, because lowerMap only receives strings before the
     * recursive call.
     */
    private fun flatMapColorData(map: HashMap<String, Any>): HashMap<String, String> {
        val result = HashMap<String, String>()

        map.forEach {
            if (it.value is String)
                result[it.key] = it.value as String

            if (it.value is LinkedTreeMap<*, *>) {
                val lowerMap = hashMapOf<String, Any>()

                (it.value as LinkedTreeMap<*, *>?)?.forEach { lowerIt ->
                    if (lowerIt.value is String)
                        lowerMap["${it.key}_${lowerIt.key as String}"] = lowerIt.value!!
                }

                result.putAll(flatMapColorData(lowerMap))
            }
        }

        return result
    }

    override fun getLocalPathInfix(): String {
        // A local theme "blue" at version 3 gives "inner/blue/3/"; the !! below relies on
        // isFromRemote having just checked that remoteData is non-null.
        return if (isFromRemote()) {
            remoteData!!.getLocalPathInfix()
        } else {
            "inner/$theme/$version/"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkinTheme) return false

        // theme is lateinit, so equals, hashCode and toString throw if Gson never set it.
        if (theme != other.theme) return false
        if (version != other.version) return false
        if (timestamp != other.timestamp) return false
        if (font != other.font) return false
        if (iconFont != other.iconFont) return false
        if (color != other.color) return false
        if (dark != other.dark) return false
        if (isDarkTheme != other.isDarkTheme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (font?.hashCode() ?: 0)
        result = 31 * result + (iconFont?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (dark?.hashCode() ?: 0)
        result = 31 * result + isDarkTheme.hashCode()

        return result
    }

    override fun toString(): String {
        return "SkinTheme(theme=$theme, version=$version, timestamp=$timestamp, font=$font, iconFont=$iconFont, color=$color, dark=$dark, isDarkTheme=$isDarkTheme)"
    }


}
