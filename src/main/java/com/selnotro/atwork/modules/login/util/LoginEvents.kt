package com.selnotro.atwork.modules.login.util

import android.app.Activity
import com.selnotro.atwork.modules.dev.activity.DevSettingActivity

/**
 * What the login screens' side buttons open.
 */
object LoginEvents {

    /**
     * The message sync setting (offline messages session by session or all at once), kept among the
     * developer settings.
     */
    @JvmStatic
    fun openSyncMessageSetting(activity: Activity) {
        DevSettingActivity.startSetupDevSetting(activity)
    }
}
