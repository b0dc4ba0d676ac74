/*
 * Stateless helpers called from screens. The keyboard methods act on a given view's focus or
 * window token. The permission alert leads to the app's page in system settings. The i18n methods
 * switch fixed Chinese strings to English unless the UI language is Chinese.
 */
package com.selnotro.atwork.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil
import com.selnotro.atwork.modules.androidPermission.getIntroTitlePermissionName
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog

/**
 * 常用的界面/系统操作: 软键盘、权限设置引导、通话状态、多语言文案
 */
object AtworkUtil {

    /** 通讯录字段名等中文别名对应的英文 */
    private val ALIAS_EN = mapOf(
        "姓名" to "Name",
        "手机" to "Mobile",
        "邮箱" to "Email",
        "职位" to "Position",
        "部门" to "Department",
        "电话" to "Phone",
        "性别" to "Gender",
        "生日" to "Birthday",
        "工号" to "Employee No."
    )

    private const val AT_ALL_ZH = "@所有人"

    private const val AT_ALL_EN = "@All"

    @JvmStatic
    fun hideInput(activity: Activity?) {
        activity ?: return
        // Hiding needs only a window token, so the decor view stands in when nothing has focus.
        // With neither, nothing happens.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hideInput(activity, view)
    }

    @JvmStatic
    fun hideInput(context: Context?, view: View?) {
        context ?: return
        view ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showInput(context: Context?, view: View?) {
        context ?: return
        view ?: return
        // The keyboard opens for the focused view, so focus is taken first.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 权限被拒后, 提示去系统设置中开启
     */
    @JvmStatic
    fun popAuthSettingAlert(context: Context?, permission: String) {
        context ?: return
        // A closing or destroyed screen can no longer host the dialog, so nothing is shown.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }
        getAuthSettingAlert(context, permission).show()
    }

    /**
     * @param finishActivityOnCancel 点取消时关闭所在页面(该页面离开权限无法使用)
     */
    @JvmStatic
    @JvmOverloads
    fun getAuthSettingAlert(context: Context, permission: String, finishActivityOnCancel: Boolean = false): AtworkAlertDialog {
        // Falls back to the raw permission string when no readable name is known.
        val permissionName = getIntroTitlePermissionName(context, permission) ?: permission
        return AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
            .setContent(context.getString(R.string.base_auth_setting_alert, permissionName))
            .setBrightBtnText(R.string.base_go_to_setting)
            .setClickBrightColorListener { startAppDetailSetting(context) }
            .setClickDeadColorListener {
                // Only an Activity context can be closed; with any other context there is nothing
                // to finish.
                if (finishActivityOnCancel && context is Activity) {
                    context.finish()
                }
            }
    }

    private fun startAppDetailSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // Starting an activity from a non-Activity context requires a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no settings screen accepts the intent, the failure is only logged.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            LogUtil.e("[permission] open app setting fail: ${e.message}")
        }
    }

    /**
     * 基础权限(存储) 是否都已授予
     */
    @JvmStatic
    fun hasBasePermissions(context: Context): Boolean = PermissionsManager.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * 系统电话是否正在通话或响铃
     */
    @JvmStatic
    fun isSystemCalling(): Boolean {
        val context = com.w6s.getCtxApp()
        // Without the telephony service the answer is false.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return try {
            // Ringing and off-hook both count as calling; only idle does not.
            @Suppress("DEPRECATION")
            TelephonyManager.CALL_STATE_IDLE != telephonyManager.callState
        } catch (e: SecurityException) {
            // Reading the call state can throw when the phone-state permission is missing, and
            // that case is reported as not calling.
            false
        }
    }

    /**
     * 记录未预期的异常(上报 APM 前先写日志)
     */
    @JvmStatic
    fun triggerBugsnag(throwable: Throwable?) {
        throwable ?: return
        LogUtil.e("[bug]", "[bug] ${throwable.javaClass.name}: ${throwable.message}", throwable)
    }

    /**
     * 中文字段别名按界面语言转换, 中文环境原样返回
     */
    @JvmStatic
    fun getAliasI18n(alias: String): String {
        if (LanguageUtil.isZhLocal(com.w6s.getCtxApp())) {
            return alias
        }
        // E.g. "部门" gives "Department". An alias not in the table is returned as given.
        return ALIAS_EN[alias] ?: alias
    }

    /**
     * 系统提示的文案: 提示生成时已按当时的界面语言从资源取词, 原样显示其内容
     */
    @JvmStatic
    fun getSystemNoticeContentI18n(systemChatMessage: SystemChatMessage): String? = systemChatMessage.content

    /**
     * "@所有人" 按界面语言转换
     */
    @JvmStatic
    fun getAtAllI18n(content: String?): String? {
        content ?: return null
        // Only the two fixed forms are swapped, at every occurrence. In a Chinese UI "@All team"
        // becomes "@所有人 team"; elsewhere the swap goes the other way.
        if (LanguageUtil.isZhLocal(com.w6s.getCtxApp())) {
            return content.replace(AT_ALL_EN, AT_ALL_ZH)
        }
        return content.replace(AT_ALL_ZH, AT_ALL_EN)
    }
}
