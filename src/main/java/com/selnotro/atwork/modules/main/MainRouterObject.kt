package com.selnotro.atwork.modules.main

import android.content.Context

/**
 * The way back to the main screen as its callers name it (MainRouter.back2Main, from Kotlin and
 * Java); it runs the function of the same name in this package.
 */
object MainRouter {

    @JvmStatic
    @JvmOverloads
    fun back2Main(context: Context, backChat: Boolean = false, switchOrgId: String? = null) =
        com.selnotro.atwork.modules.main.back2Main(context, backChat, switchOrgId)
}
