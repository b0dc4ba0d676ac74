/*
 * Switches the launcher icon by toggling app components. Each icon code maps to a component named
 * after the package plus that code, and the default icon is the SplashActivity component.
 * refreshLauncherIcon gathers every switchable code, disables all components except the wanted
 * one, and disables the default as well when another icon is chosen. It then enables the chosen
 * component. Mipmap lookups by name decide whether a code has an image at all.
 */
package com.selnotro.atwork.modules.androidLauncherIcon

import android.content.ComponentName
import android.content.Context

import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateDomainSettingService
import com.selnotro.atwork.modules.androidLauncherIcon.service.DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL
import com.selnotro.atwork.modules.androidLauncherIcon.service.DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE
import com.selnotro.atwork.modules.main.activity.SplashActivity
import com.selnotro.atwork.utils.checkAndDisableComponent
import com.selnotro.atwork.utils.checkAndEnableComponent
import com.w6s.ctxApp

fun getMipmapRes(context: Context, name: String) = context.resources.getIdentifier(name, "mipmap", context.packageName)

fun String.toMipmapRes(context: Context) = getMipmapRes(context, this)

fun String.toMipmapResOrNull(context: Context): Int? {
    val mipmapRes = getMipmapRes(context, this)
    // getIdentifier answers 0 for an unknown name, so 0 becomes null here; a code with no matching
    // mipmap gives null.
    return if (mipmapRes != 0) mipmapRes else null
}

/**
 * 获取指定的 ComponentName
 */
fun iconChangedComponentName(icon: String) = ComponentName(ctxApp, "${ctxApp.packageName}.${icon}")

fun defaultComponentName() = ComponentName(ctxApp, SplashActivity::class.java)

/**
 * 更新 Launcher Icon
 * @param icon 使用的 icon code, 为空、为 "icon_logo" 或不存在对应资源时恢复默认图标
 */
fun refreshLauncherIcon(icon: String?) {
    val iconCodes = AndroidLaunchIconUpdateDomainSettingService.ICON_CHANGED_DOMAIN_SETTINGS + DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL + DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE
    // Falls back to the default when the code is null, empty or "icon_logo", or has no mipmap with
    // that name.
    if (icon.isNullOrEmpty() || icon == "icon_logo" || icon.toMipmapResOrNull(ctxApp) == null) {
        // disable 所有可切换的图标, 启用默认图标
        iconCodes.map { iconChangedComponentName(it) }
            .onEach { checkAndDisableComponent(it) }
        checkAndEnableComponent(defaultComponentName())
    } else {
        // disable 除自己以外的
        iconCodes
            .filter { it != icon }
            .map { iconChangedComponentName(it) }
            .toMutableList()
            .apply { add(defaultComponentName()) }
            .onEach { checkAndDisableComponent(it) }

        // Enabled last, after the others are disabled; for example, "ic_launcher_domain_setting_0"
        // enables <package>.ic_launcher_domain_setting_0 while SplashActivity stays disabled.
        checkAndEnableComponent(iconChangedComponentName(icon))
    }
}
