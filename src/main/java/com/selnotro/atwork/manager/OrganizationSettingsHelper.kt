/*
 * Changes one organisation's theme in the current user's organisation settings. The whole settings
 * map is read from PersonalShareInfo, one entry is edited, and the settings of every organisation
 * are written back as a list.
 */
package com.selnotro.atwork.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo

/**
 * 修改当前用户某个组织的设置: 写回 PersonalShareInfo 保存的组织设置(OrganizationSettingsManager 从那里读)
 */
class OrganizationSettingsHelper private constructor() {

    companion object {
        private val sInstance = OrganizationSettingsHelper()

        @JvmStatic
        fun getInstance(): OrganizationSettingsHelper = sInstance

        const val KEY_THEME = "theme"
    }

    /**
     * 组织的主题名存为该组织设置里的 "theme"; 还没有该组织的设置时新建一份, 主题名为空时去掉该项
     */
    fun updateThemeSetting(context: Context, orgCode: String, themeName: String?) {
        val settingsMap = PersonalShareInfo.getInstance().getCurrentUserOrganizationsSettings(context)
        val settings = settingsMap[orgCode] ?: OrganizationSettings(mOrgCode = orgCode)
        // orEmpty covers settings that have no map yet. The copy is edited and then set back as
        // the new map.
        val values = settings.mSettings.orEmpty().toMutableMap()
        if (themeName.isNullOrEmpty()) values.remove(KEY_THEME) else values[KEY_THEME] = themeName
        settings.mSettings = values
        settingsMap[orgCode] = settings
        // The list holds all organisations, so the other organisations keep their settings as they
        // were.
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(context, settingsMap.values.toList())
    }
}
