/*
 * A dialog fragment that reads one FileData from its arguments and fills four text views: name,
 * formatted size, stored path and date. setData only builds the Bundle and does not attach it. The
 * caller must set it as the fragment's arguments before the dialog is shown, or every field comes
 * out empty.
 */
package com.selnotro.atwork.modules.downLoad.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment

/**
 * The attributes of a downloaded file: its name, size, where it lies on the device and when it
 * came. The file comes in the arguments made by [setData].
 */
class DownLoadFileAttrDialog : BasicUIDialogFragment() {

    fun setData(fileData: FileData?): Bundle = Bundle().apply { putParcelable(KEY_FILE_DATA, fileData) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_download_file_attr, container, false)
        // If the arguments or the file are missing, the name, path and date show empty text and
        // the size is formatted from 0.
        val fileData = arguments?.getParcelable<FileData>(KEY_FILE_DATA)
        view.findViewById<TextView>(R.id.tv_file_name).text = fileData?.title ?: ""
        view.findViewById<TextView>(R.id.tv_doc_size).text = FileUtil.formatFromSize(fileData?.size ?: 0)
        view.findViewById<TextView>(R.id.tv_docs_path).text = fileData?.filePath ?: ""
        // The date is shown only when it is positive, so a date of 0 or below leaves the field
        // blank rather than showing the epoch.
        view.findViewById<TextView>(R.id.tv_file_info).text =
            if (null != fileData && 0 < fileData.date) TimeUtil.getStringForMillis(fileData.date, TimeUtil.getTimeFormat2(requireContext())) else ""
        // Close only dismisses the dialog and hands nothing back.
        view.findViewById<View>(R.id.tv_left_close).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val KEY_FILE_DATA = "KEY_FILE_DATA"
    }
}
