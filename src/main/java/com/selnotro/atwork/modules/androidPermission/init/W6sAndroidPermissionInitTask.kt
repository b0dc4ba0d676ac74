package com.selnotro.atwork.modules.androidPermission.init

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.yanzhenjie.permission.AndPermission

/**
 * Registered first by AlphaInitTask: notes at start which runtime permissions the app still lacks
 * (the screens ask for them when a job needs them). Blocks nothing and needs no privacy consent.
 */
class W6sAndroidPermissionInitTask : IInitTask {

    override val name = "W6sAndroidPermissionInitTask"

    override val priority = Integer.MAX_VALUE - 1

    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = false

    override val blockSplashInit = false

    override val needCheckPrivacyPolicy = false

    override fun action(context: Context) {
        val requested = context.packageManager
            .getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
            .requestedPermissions ?: return
        val missing = requested.filterNot { AndPermission.hasPermissions(context, it) }
        LogUtil.i("[permission] not granted at start -> $missing")
    }
}
