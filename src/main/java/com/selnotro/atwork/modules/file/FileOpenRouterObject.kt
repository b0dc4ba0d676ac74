package com.selnotro.atwork.modules.file

import android.content.Context
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction

/**
 * The file opening routes as their callers name them (FileOpenRouter.x); each runs the function of
 * the same name in this package.
 */
object FileOpenRouter {

    fun canPreviewLocal(path: String?): Boolean = com.selnotro.atwork.modules.file.canPreviewLocal(path)

    fun routePreviewLocal(context: Context, filePath: String) =
        com.selnotro.atwork.modules.file.routePreviewLocal(context, filePath)

    fun routePreviewLocal(context: Context, openFileAction: OpenFileAction) =
        com.selnotro.atwork.modules.file.routePreviewLocal(context, openFileAction)

    fun routePreviewByX5TbsMiniQBModeProxyActivity(context: Context, filePath: String) =
        com.selnotro.atwork.modules.file.routePreviewByX5TbsMiniQBModeProxyActivity(context, filePath)
}
