/*
 * Switches the app's launcher icon between a default "icon_logo", five local and five remote icon
 * codes, driven by the app entering and leaving the foreground. On entry, remote icon plans are
 * fetched on an IO coroutine and stored. On leave, the next icon is chosen: either a currently
 * valid remote plan that is newer than the stored current record, or a revert to "icon_logo" once
 * the enabled icon is no longer valid. The enabled Android component decides which icon is
 * current, and the stored record counts only when its code matches. Switching saves the record,
 * stops the IM socket service and then refreshes the component.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.api.sdk.androidLauncherIcon.checkUpdateSync
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ServiceCompat
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleCallbacksOwner
import com.selnotro.atwork.modules.androidLauncherIcon.iconChangedComponentName
import com.selnotro.atwork.modules.androidLauncherIcon.local.LauncherIconLocalData
import com.selnotro.atwork.modules.androidLauncherIcon.refreshLauncherIcon
import com.selnotro.atwork.modules.androidLauncherIcon.resourceIcon
import com.selnotro.atwork.modules.androidLauncherIcon.resourceIconOrNull
import com.selnotro.atwork.modules.androidLauncherIcon.toMipmapRes
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.utils.isEnabledComponent
import com.w6s.ctxApp
import com.w6s.isDebug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AndroidLaunchIconUpdateW6sService {

    /**
     * Until this runs, neither the remote fetch nor the automatic switch happens.
     */
    fun init(context: Context) {
        W6sAppActivityLifecycleCallbacksOwner.registerActivityLifecycleCallbacks(object : W6sAppActivityLifecycleCallbacks {

            override fun onEnterAppAtLeastMain(activity: Activity) {
                checkRemoteLauncherAppIconUpdate(activity)
            }

            override fun onLeaveAppAtLeastMain(activity: Activity) {
                checkPlanLauncherAppIconUpdateExecute(activity)
            }

        }, true)
    }

    private fun checkPlanLauncherAppIconUpdateExecute(activity: Activity) {
        // Only the leave-time switch is skipped in debug; the entry-time remote fetch still runs.
        if (isDebug()) {
            //不往下执行，绕开～ 不影响 debug 开发
            LogUtil.d("[LauncherIcon] checkPlanLauncherAppIconUpdateExecute isDebug 不往下执行，绕开～ 不影响 debug 开发")
            return
        }

        // A null result means the current icon stays as it is.
        getNextChangeAppUpdateIcon()?.let {
            startUpdateIcon(activity, it)
        }
    }

    fun getCurrentAndroidLauncherIconResCheckAndroidComponent(): Int {
        val iconCode = getCurrentLauncherIconNameCheckAndroidComponent()
        return iconCode.toMipmapRes(ctxApp)
    }

    fun getCurrentLauncherIconNameCheckAndroidComponent(): String {

        // Codes are checked in order, local 1 to 5 and then remote 1 to 5, and the first whose
        // alias component is enabled wins. For example, if only ic_launcher_remote2 is enabled,
        // the result is "ic_launcher_remote2". If none is enabled, the result falls back to
        // "icon_logo".
        return (DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL + DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE).firstOrNull { codeDefinition ->
            isEnabledComponent(iconChangedComponentName(codeDefinition))
        } ?: "icon_logo"
    }


    fun getCurrentLauncherAppIconCheckAndroidComponent(): LauncherAppUpdateIcon? {
        var currentComponentIconName = getCurrentLauncherIconNameCheckAndroidComponent()

        // A stored record whose code differs from the enabled component yields null, so a stale
        // record is never treated as current.
        return LauncherIconLocalData.getLauncherAppIconCurrent(ctxApp)?.takeIf {
            it.iconCode == currentComponentIconName
        }
    }


    /**
     * False exactly when the fallback "icon_logo" was returned, since that code is in neither
     * list.
     */
    fun currentLauncherIconInW6sServiceScope(): Boolean {
        val currentComponentIconName = getCurrentLauncherIconNameCheckAndroidComponent()
        return (DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL + DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE).contains(currentComponentIconName)
    }

    fun checkRemoteLauncherAppIconUpdate(activity: Activity) {
        activity.getCoroutineScope().launch(Dispatchers.IO) {
            // Fetch failures are swallowed, so the previously stored settings stay in place unless
            // a non-null list arrives.
            val remoteIconList = runCatching { checkUpdateSync(activity) }.getOrNull()
            remoteIconList?.let {
                LauncherIconLocalData.setAppIconRemoteSettings(activity, it)
            }
        }
    }

    /**
     * The confirm handler starts the switch first, then runs blockChangeLauncherIcon, then
     * dismisses. When the dialog is not cancelable, the cancel button is hidden as well.
     */
    fun showIconChangeDialog(context: Context, cancelable: Boolean, launcherAppUpdateIcon: LauncherAppUpdateIcon, blockChangeLauncherIcon: () -> Unit) {
        AtworkAlertDialog(context)
                .hideTitle()
                .setAlertIcon(launcherAppUpdateIcon.resourceIcon(context))
                .setBottomTip(R.string.app_icon_change_tip)
                .setContent(launcherAppUpdateIcon.getShowStartHint(ctxApp))
                .setBrightBtnText(R.string.ok)
                .setClickBrightColorListener {
                    startUpdateIcon(context, launcherAppUpdateIcon)
                    blockChangeLauncherIcon.invoke()
                    it.dismiss()
                }
                .setDialogCancelable(cancelable)
                .setDeadBtnText(R.string.cancel)
                .apply {
                    if (!cancelable) {
                        hideDeadBtn()
                    }
                }
                .show()
    }

    fun startUpdateIcon(context: Context, launcherAppUpdateIcon: LauncherAppUpdateIcon) {
        // The record is saved before the component changes, so later lookups of the current record
        // match the new component.
        LauncherIconLocalData.setLauncherAppIconCurrent(context, launcherAppUpdateIcon)

        // The IM service is told to stop and its connection is closed before the launcher
        // component is switched.
        val intent = Intent(context, ImSocketService::class.java)
        intent.action = "stop_im"
        ServiceCompat.startServiceCompat(context, intent)
        ImSocketService.closeConnection()

        refreshLauncherIcon(launcherAppUpdateIcon.iconCode)
    }

    private fun getNextChangeAppUpdateIcon(): LauncherAppUpdateIcon? {
        // A valid remote plan takes priority over reverting to the default.
        getRemotePlanValidAppUpdateIcon()?.let {
            return it
        }

        if (isUsingAppUpdateIconInvalid()) {
            return buildDefaultAppUpdateIconEnd()
        }

        return null
    }

    fun getAppUpdateIconManually(iconCode: String): LauncherAppUpdateIcon {
        // Uses a legal remote entry with this code if one exists, otherwise a locally built
        // record. Either way it is marked manual, which keeps a manually chosen local icon from
        // being judged invalid.
        return (getRemoteAppUpdateIcon(iconCode) ?: buildLocalAppUpdateIcon(iconCode)).apply {
            manual = true
        }
    }

    fun buildDefaultAppUpdateIconEnd(): LauncherAppUpdateIcon {
        return buildLocalAppUpdateIcon("icon_logo").apply {
            // The end hint comes from the record currently applied, if it matches the enabled
            // component. Otherwise it is the generic changed message with the app name.
            endHint = getCurrentLauncherAppIconCheckAndroidComponent()?.getShowEndHint(ctxApp) ?: ctxApp.getString(R.string.app_icon_changed, AppUtil.getAppName(ctxApp))
        }
    }

    fun getRemoteAppUpdateIcon(iconCode: String): LauncherAppUpdateIcon? {
        val iconList = getLegalAppIconRemoteSettingsLocalData()
        return iconList?.firstOrNull {
            it.iconCode == iconCode
        }
    }

    private fun buildLocalAppUpdateIcon(iconCode: String): LauncherAppUpdateIcon {
        // The start time is now and the end time is far in the future, so a locally built record
        // does not expire through the end-time check.
        return LauncherAppUpdateIcon(iconCode = iconCode, startTime = TimeUtil.getCurrentTimeInMillis(), startHint = ctxApp.getString(R.string.app_icon_changed, AppUtil.getAppName(ctxApp)), endTime = 9999999999999L)
    }

    fun getRemoteShowMatchAppUpdateIcon(): LauncherAppUpdateIcon? {
        val iconList = getLegalAppIconRemoteSettingsLocalData()
        // Because the legal list is sorted by start time descending, the first entry is the active
        // plan that started most recently.
        return iconList?.firstOrNull()
    }

    /**
     * Returns null only when no settings are stored; when every plan is filtered out, it returns
     * an empty list instead.
     */
    fun getLegalAppIconRemoteSettingsLocalData(): List<LauncherAppUpdateIcon>? {
        LauncherIconLocalData.getAppIconRemoteSettings(ctxApp)?.let { iconList ->
            return iconList.filter {
                val startTime = it.startTime
                val endTime = it.endTime
                val curTime = TimeUtil.getCurrentTimeInMillis()
                // Both window ends are inclusive. For example, with start 1000 and end 2000, a
                // current time of 2000 still passes.
                startTime <= curTime && curTime <= endTime
            }.filter {
                // Plans whose icon resource cannot be resolved in the app are dropped.
                it.resourceIconOrNull(ctxApp) != null
            }.sortedByDescending {
                it.startTime
            }
        }
        return null
    }

    private fun getRemotePlanValidAppUpdateIcon(): LauncherAppUpdateIcon? {
        val remoteShowMatchAppUpdateIcon = getRemoteShowMatchAppUpdateIcon() ?: return null
        // no icon stored yet counts as older than any remote plan
        val usingIconStartTime = LauncherIconLocalData.getLauncherAppIconCurrent(ctxApp)?.startTime ?: -1L

        // Example: if the stored record started at 1000 and the plan starts at 2000 with a code
        // different from the enabled one, the plan is returned. If the stored record started at
        // 3000, the older plan is ignored. A plan already enabled is never returned again.
        return remoteShowMatchAppUpdateIcon.takeIf { usingIconStartTime <= it.startTime && getCurrentLauncherIconNameCheckAndroidComponent() != it.iconCode }
    }


    private fun isUsingAppUpdateIconInvalid(): Boolean {
        // The default icon is never invalid. Otherwise, if no stored record matches the enabled
        // component, the icon counts as invalid and is reverted to the default.
        if (getCurrentLauncherIconNameCheckAndroidComponent() == "icon_logo") {
            return false
        }
        // A non-default component with no matching stored record is judged invalid.
        val currentLauncherAppIconCheckAndroidComponent = getCurrentLauncherAppIconCheckAndroidComponent() ?: return true
        // A manually chosen local icon never expires.
        if (isLocalAppIconCode(currentLauncherAppIconCheckAndroidComponent.iconCode) && currentLauncherAppIconCheckAndroidComponent.manual) {
            return false
        }


        // The icon is invalid when no settings are stored, or when its code is no longer in the
        // legal list, because its window has passed or its resource is missing.
        val isNotLegalRemoteAppIcon = getLegalAppIconRemoteSettingsLocalData()?.any {
            it.iconCode == currentLauncherAppIconCheckAndroidComponent.iconCode
        } != true
        if (isNotLegalRemoteAppIcon) {
            return true
        }


        // An icon still listed becomes invalid only once the stored record's end time has passed.
        return TimeUtil.getCurrentTimeInMillis() > currentLauncherAppIconCheckAndroidComponent.endTime
    }

    private fun isLocalAppIconCode(iconCode: String): Boolean {
        return DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL.contains(iconCode)
    }


    /**
     * The default icon comes first, followed by the local icons whose mipmap resolves. Resource id
     * 0 is dropped, so missing local icons are skipped.
     */
    fun getAppLocalLauncherIcons(): List<Int> {
        return listOf(R.mipmap.icon_logo)
                .let {
                    it.toMutableList().apply {
                        addAll(DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL.map {
                            it.toMipmapRes(ctxApp)
                        }.filter {
                            it != 0
                        })
                    }
                }
    }

}

private const val LAUNCHER_ICON_DEFINITION_PREFIX_LOCAL = "ic_launcher_local"
private const val LAUNCHER_ICON_DEFINITION_PREFIX_REMOTE = "ic_launcher_remote"

/**
 * The same count sizes both the local and the remote code lists.
 */
private const val DEFAULT_ICON_COUNT = 5  //下方每个列表的图标数量

//定义icon ids支持
val DEFAULT_LAUNCHER_ICONS_DEFINITION_LOCAL = ArrayList<String>().apply {
    // Produces ic_launcher_local1 through ic_launcher_local5, and this list order is the
    // local-first lookup order used for the enabled component.
    for (index in 1..DEFAULT_ICON_COUNT) {
        add("${LAUNCHER_ICON_DEFINITION_PREFIX_LOCAL}${index}")
    }
}

val DEFAULT_LAUNCHER_ICONS_DEFINITION_REMOTE = ArrayList<String>().apply {
    // Produces ic_launcher_remote1 through ic_launcher_remote5; these are checked only after all
    // local codes.
    for (index in 1..DEFAULT_ICON_COUNT) {
        add("${LAUNCHER_ICON_DEFINITION_PREFIX_REMOTE}${index}")
    }
}
