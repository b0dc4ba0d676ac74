/*
 * Implements IX5FileApi as a thin pass-through: each open call forwards its arguments unchanged to
 * the package-level function of the same name in com.velbevan.workplus.file.office.x5.
 * @ServiceAnno registers the class as the IX5FileApi service with the component framework.
 */
package com.velbevan.workplus.file.office.x5.api

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.velbevan.workplus.file.office.x5.model.IX5ReaderView
import com.velbevan.workplus.file.office.x5.model.OpenFileReaderWithDialogEventCallback
import com.velbevan.workplus.file.office.x5.model.X5ReaderCallback
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IX5FileApi::class)
class X5FileApi : IX5FileApi {

    /**
     * Not part of IX5FileApi, so it is only reachable through a reference typed as X5FileApi.
     */
    fun createX5ReaderView(context: Context, x5ReaderCallback: X5ReaderCallback): IX5ReaderView {
        return com.velbevan.workplus.file.office.x5.createX5ReaderView(context, x5ReaderCallback)
    }

    override fun openFileReaderWithLayout(
        flReaderView: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        filePath: String,
        tempPath: String,
        x5ReaderCallback: X5ReaderCallback
    ): IX5ReaderView {
        return com.velbevan.workplus.file.office.x5.openFileReaderWithLayout(flReaderView, lifecycleOwner, filePath, tempPath, x5ReaderCallback)
    }

    override fun openFileReaderWithDialog(context: Context, filePath: String, eventCallback: OpenFileReaderWithDialogEventCallback) {
        com.velbevan.workplus.file.office.x5.openFileReaderWithDialog(context, filePath, eventCallback)
    }

    /**
     * Returns false regardless of any reader state.
     */
    override fun isLegal(): Boolean {
        return false
    }
}
