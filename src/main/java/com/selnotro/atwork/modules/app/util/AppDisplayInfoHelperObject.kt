package com.selnotro.atwork.modules.app.util

/**
 * An app's name and avatar on a view as the callers name it (AppDisplayInfoHelper.displayAppInfo);
 * it runs the function of the same name in this package.
 */
object AppDisplayInfoHelper {

    fun displayAppInfo(displayParams: AppDisplayInfoParams) =
        com.selnotro.atwork.modules.app.util.displayAppInfo(displayParams)
}
