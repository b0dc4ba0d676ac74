package com.selnotro.atwork.cordova.plugin.file

import android.content.Context
import com.selnotro.atwork.modules.file.CommonFileStatus

/**
 * The file status broadcast as its callers name it (FileStatusUtil.x); it runs the function of the
 * same name in this package.
 */
object FileStatusUtil {

    fun dispatchFileStatus(context: Context, filePath: String, status: CommonFileStatus) =
        com.selnotro.atwork.cordova.plugin.file.dispatchFileStatus(context, filePath, status)
}
