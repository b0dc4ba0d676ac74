package com.selnotro.atwork.modules.androidPermission.init

import android.content.Context
import android.view.View
import com.selnotro.atwork.modules.androidPermission.ui.W6sAndroidPermissionIntroView
import com.velbevan.android.permission.intro.AndroidPermissionRequestIntro
import com.velbevan.android.permission.intro.spi.AndroidPermissionRequestIntroViewProvider
import com.velbevan.workplus.init.IInitTask

/**
 * Gives the permission request intro the app's view: what the requested permissions are used for,
 * shown over the screen while the system asks.
 */
class W6sAndroidPermissionInitTask : IInitTask {

    override val name: String = "W6sAndroidPermissionInitTask"

    override val priority: Int = Int.MAX_VALUE - 1

    override val blockApplicationAttachBaseContext: Boolean = false

    override val blockApplicationInit: Boolean = true

    override val blockSplashInit: Boolean = true

    override val needCheckPrivacyPolicy: Boolean = false

    override fun action(context: Context) {
        AndroidPermissionRequestIntro.setAndroidPermissionRequestIntroViewProvider(object : AndroidPermissionRequestIntroViewProvider {
            override fun introView(context: Context, permissions: List<String>): View? =
                W6sAndroidPermissionIntroView.build(context, permissions)
        })
    }
}
