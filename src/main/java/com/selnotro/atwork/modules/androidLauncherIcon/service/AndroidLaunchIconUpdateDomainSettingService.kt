/*
 * Reads the APP_CHANGE_LAUNCH_ICON_DYNAMICALLY domain setting to learn which launcher icon should
 * show, then compares it with the enabled components. getEnabledAppChangedLaunchIcon reports the
 * mipmap id only when that setting's component is already active.
 * checkAndAlertToRefreshLauncherIcon shows a confirmation dialog, and its OK button calls
 * refreshLauncherIcon with the configured code. When the W6s service covers the current icon, this
 * service does nothing.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.service

import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.androidLauncherIcon.iconChangedComponentName
import com.selnotro.atwork.modules.androidLauncherIcon.defaultComponentName
import com.selnotro.atwork.modules.androidLauncherIcon.refreshLauncherIcon
import com.selnotro.atwork.utils.isEnabledComponent
import com.w6s.isDebug

/**
 * 通过 domain setting 刷新 appIcon
 */
object AndroidLaunchIconUpdateDomainSettingService {

    /**
     * Switchable codes owned by this service; refreshLauncherIcon merges them with the default
     * local and remote definitions.
     */
    val ICON_CHANGED_DOMAIN_SETTINGS = arrayListOf(
        "ic_launcher_domain_setting_0"
    )

    /**
     * 获取已启用的 AppChanged 指定的 Launcher icon
     */
    fun getEnabledAppChangedLaunchIcon(context: Context): Int {
        // Zero means no icon: either the setting is unset or its component is not enabled.
        val icon = appChangedLauncherIconFromDomainSettings() ?: return 0
        return if (isEnabledComponent(iconChangedComponentName(icon))) {
            context.resources.getIdentifier(icon, "mipmap", context.packageName)
        } else {
            0
        }
    }

    /**
     * 检测指定的Icon是否启用，未启用则弹窗
     */
    @JvmStatic
    fun checkAndAlertToRefreshLauncherIcon(context: Context) {
        if (AndroidLaunchIconUpdateW6sService.currentLauncherIconInW6sServiceScope()) {
            // 当前 Launch Icon 在 W6s service 范围内, 不在此处理
            return
        }

        val appChangedLaunchIcon = appChangedLauncherIconFromDomainSettings()

        // An unset or empty setting targets the default icon_logo mipmap; otherwise the named
        // mipmap is used, which resolves to 0 if absent.
        val targetIconRes = if (appChangedLaunchIcon.isNullOrEmpty()) {
            R.mipmap.icon_logo
        } else {
            context.resources.getIdentifier(appChangedLaunchIcon, "mipmap", context.packageName)
        }

        Logger.i("AppIcon", "checkAndAlertToRefreshLauncherIcon -> appChangedLaunchIcon: $appChangedLaunchIcon  and targetIconRes: $targetIconRes")

        // Only a configured name without a mipmap reaches 0, so no dialog is shown for it.
        if (targetIconRes == 0) {
            return
        }

        // An empty setting expects the SplashActivity component; for example,
        // "ic_launcher_domain_setting_0" expects <package>.ic_launcher_domain_setting_0.
        val currentLauncherIcon = if (appChangedLaunchIcon.isNullOrEmpty()) {
            defaultComponentName()
        } else {
            iconChangedComponentName(appChangedLaunchIcon)
        }

        val isExpectIcon = isEnabledComponent(currentLauncherIcon)
        if (isExpectIcon) {
            return
        }

        // The dialog is cancelable only when isDebug() is false; OK passes the same setting value,
        // so an empty one restores the default icon through refreshLauncherIcon.
        AtworkAlertDialog(context)
            .hideTitle()
            .setAlertIcon(targetIconRes)
            .setBottomTip(R.string.app_icon_change_tip)
            .setContent(context.getString(R.string.app_icon_changed, AppUtil.getAppName(context)))
            .setBrightBtnText(R.string.ok)
            .setDialogCancelable(!isDebug())
            .setDeadBtnText(R.string.cancel)
            .setClickBrightColorListener { _ ->
                // 切换为 domain setting 指定的图标
                refreshLauncherIcon(appChangedLaunchIcon)
            }
            .show()
    }

    private fun appChangedLauncherIconFromDomainSettings(): String? =
        DomainSettingsManager.getInstance().getEnvSettingValueOrNull("APP_CHANGE_LAUNCH_ICON_DYNAMICALLY")
}
