/*
 * Wraps a TbsReaderView as IX5ReaderView, exposing it as a View for layout and opening a file only
 * after preOpen accepts its extension.
 */
package com.velbevan.workplus.file.office.x5.sdk

import android.os.Bundle
import android.view.View
import com.velbevan.workplus.file.office.x5.model.IX5ReaderView
import com.tencent.smtt.sdk.TbsReaderView

class X5ReaderView(private val tbsReaderView: TbsReaderView) : IX5ReaderView {

    fun getView(): View {
        return tbsReaderView
    }

    fun openFile(filePath: String, tempPath: String) {
        val bundle = Bundle()
        bundle.putString("filePath", filePath)
        bundle.putString("tempPath", tempPath)
        // A false preOpen skips openFile without reporting anything.
        if (tbsReaderView.preOpen(parseFormat(filePath), false)) {
            tbsReaderView.openFile(bundle)
        }
    }

    override fun onStop() {
        tbsReaderView.onStop()
    }

    /**
     * Takes the text after the last dot, so "/docs/report.docx" gives "docx"; with no dot, -1 + 1
     * = 0 returns the whole string.
     */
    private fun parseFormat(url: String): String {
        return url.substring(url.lastIndexOf(".") + 1)
    }

}
