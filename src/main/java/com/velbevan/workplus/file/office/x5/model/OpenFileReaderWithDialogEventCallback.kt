package com.velbevan.workplus.file.office.x5.model

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

interface OpenFileReaderWithDialogEventCallback {
    /**
     * Passes the reader, its container, title and back button (when found) once the dialog reader is open.
     */
    fun fileReaderOpened(readerView: View, container: ViewGroup, titleView: TextView, backView: View?)
    fun onFileReaderClosed()
}
