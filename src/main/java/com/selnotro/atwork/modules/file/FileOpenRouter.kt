package com.selnotro.atwork.modules.file

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.file.office.tbs.api.ITbsFileApi
import com.velbevan.workplus.file.office.x5.api.IX5FileApi
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.infrastructure.model.file.toFileStatusInfo
import com.selnotro.atwork.infrastructure.utils.OfficeHelper as Helper
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.selnotro.atwork.infrastructure.utils.extension.isFileExist
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.file.activity.OfficeViewActivity
import com.selnotro.atwork.modules.file.activity.X5MiniQBModeActivity
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.file.util.OfficeHelper
import com.selnotro.atwork.utils.animation.startActivityByNoAnimation

/**
 * 判断本地文件是否可以使用 预览其预览类型
 * */
fun canPreviewLocal(path: String?): Boolean {
    if (canInnerPreviewLocal(path)) {
        return true
    }

    return canSdkPreviewLocal(path)
}

/**
 * 是否支持使用三方进行预览
 * */
fun isSdkPreviewLocalLegal(): Boolean {
    // X5 wins when it is legal; if it is absent or not legal, the TBS result decides, and the
    // answer is false when neither API is available.
    IX5FileApi::class.fetch()?.apply {
        if (isLegal()) return true
    }

    ITbsFileApi::class.fetch()?.apply {
        return isLegal()
    }

    return false
}

/**
 * 判断是否本地文件可以使用三方进行预览
 * */
fun canSdkPreviewLocal(path: String?): Boolean {

    // Requires an existing file, a usable SDK, and an office type recognised by the infrastructure
    // OfficeHelper.
    if (!path.isFileExist()) {
        return false
    }

    if (!isSdkPreviewLocalLegal()) {
        return false
    }

    return Helper.isOfficeSupportType(path)
}

/**
 * 判断本地文件是否可以使用内置进行预览
 * */
fun canInnerPreviewLocal(path: String?): Boolean {

    if (!path.isFileExist()) {
        return false
    }

    return OfficeHelper.isSupportInnerLocalPreviewType(path)
}

/**
 * 根据 业务限制 和 设备兼容性, 选用适合的文件打开方式
 * */
fun routePreviewLocal(context: Context, filePath: String) {
    val openFileAction = OpenFileAction(filePath)

    routePreviewLocal(context, openFileAction)
}

/**
 * 根据 业务限制 和 设备兼容性, 选用适合的文件打开方式
 * */
fun routePreviewLocal(context: Context, openFileAction: OpenFileAction) {

    if (shouldPreviewFileUsingServiceUrl()) {
        return routePreviewFileServiceUrl(context, openFileAction.filePath)
    }

    // This type check does not test whether the file exists, unlike canInnerPreviewLocal.
    if (OfficeHelper.isSupportInnerLocalPreviewType(openFileAction.filePath)) {
        return UrlRouteHelper.routeUrl(context, "file://${openFileAction.filePath}")
    }

    // Inner preview types have already returned above, so this can pass only through the SDK path.
    if (canPreviewLocal(openFileAction.filePath)) {
        OfficeViewActivity.startActivity(context, openFileAction)
        return
    }

    // not support
    (context as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
        CommonFileStatusFragment().apply {
            initBundle(openFileAction.sessionId, openFileAction.toFileStatusInfo())
            show(fragmentManager, "CommonFile")
        }
    }
}


fun routePreviewByX5TbsMiniQBModeProxyActivity(context: Context, filePath: String) {
    routePreviewByX5TbsMiniQBModeProxyActivity(context, OpenFileAction(filePath))
}

/**
 * Skips the local checks and opens X5MiniQBModeActivity directly unless the preview service is
 * configured.
 */
fun routePreviewByX5TbsMiniQBModeProxyActivity(context: Context, openFileAction: OpenFileAction) {
    if (shouldPreviewFileUsingServiceUrl()) {
        return routePreviewFileServiceUrl(context, openFileAction.filePath)
    }

    startActivityByNoAnimation(context, X5MiniQBModeActivity.getIntent(context, openFileAction))
}
