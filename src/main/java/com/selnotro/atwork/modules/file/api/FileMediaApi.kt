/*
 * Publishes file preview operations as the IFileMediaApi service, with @ServiceAnno registering it
 * for lookup by other modules. Each method only forwards its arguments to FileOpenRouter or
 * IntentUtil.
 */
package com.selnotro.atwork.modules.file.api

import android.content.Context
import com.velbevan.workplus.api.IFileMediaApi
import com.selnotro.atwork.infrastructure.model.file.OpenFileAction
import com.selnotro.atwork.modules.file.FileOpenRouter
import com.selnotro.atwork.utils.IntentUtil
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IFileMediaApi::class)
class FileMediaApi : IFileMediaApi {

    override fun canPreviewLocal(filePath: String): Boolean {
        return FileOpenRouter.canPreviewLocal(filePath)
    }

    /**
     * Not an override, so callers reach this path-only variant only through a FileMediaApi
     * reference, not through IFileMediaApi.
     */
    fun previewLocal(context: Context, filePath: String) {
        FileOpenRouter.routePreviewLocal(context, filePath)
    }

    override fun previewLocal(context: Context, openFileAction: OpenFileAction) {
        FileOpenRouter.routePreviewLocal(context, openFileAction)
    }

    override fun previewOtherApp(context: Context, filePath: String?, docType: String?) {
        IntentUtil.previewIntent(context, filePath, docType)
    }

}
