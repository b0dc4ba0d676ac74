/*
 * Declares the file-reader service: open a file inside a caller-supplied FrameLayout tied to a
 * LifecycleOwner, or in a dialog, plus a legality check.
 */
package com.velbevan.workplus.file.office.x5.api

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.velbevan.workplus.file.office.x5.model.IX5ReaderView
import com.velbevan.workplus.file.office.x5.model.OpenFileReaderWithDialogEventCallback
import com.velbevan.workplus.file.office.x5.model.X5ReaderCallback

interface IX5FileApi {
    /**
     * Returns an IX5ReaderView whose onStop the caller can invoke.
     */
    fun openFileReaderWithLayout(
        flReaderView: FrameLayout,
        lifecycleOwner: LifecycleOwner,
        filePath: String,
        tempPath: String,
        x5ReaderCallback: X5ReaderCallback
    ): IX5ReaderView

    fun openFileReaderWithDialog(context: Context, filePath: String, eventCallback: OpenFileReaderWithDialogEventCallback)

    fun isLegal(): Boolean
}
