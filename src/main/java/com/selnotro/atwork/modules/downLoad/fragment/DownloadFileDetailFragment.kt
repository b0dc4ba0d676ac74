/*
 * A dialog whose view is built in code. initBundle must run before it is shown so that
 * onCreateView finds the FileData in the arguments. The button resolves the stored path through
 * EncryptCacheDisk and passes the readable path and the file's type to IntentUtil.previewIntent,
 * which opens it in another app.
 */
package com.selnotro.atwork.modules.downLoad.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.utils.IntentUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment

/**
 * A downloaded file that the app does not preview itself: its name and size, and a button that
 * hands it to another app.
 */
class DownloadFileDetailFragment : BasicUIDialogFragment() {

    /**
     * This replaces any earlier arguments. A fragment's arguments are restored when it is
     * recreated, so the file survives a configuration change.
     */
    fun initBundle(fileData: FileData) {
        arguments = Bundle().apply { putParcelable(KEY_FILE_DATA, fileData) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val fileData = arguments?.getParcelable<FileData>(KEY_FILE_DATA)
        // This converts 16 dp to pixels, truncated. A density of 2.0 gives 32 px and 3.0 gives 48
        // px. The same value pads the layout and sets the gap above the button.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
        }
        // A size set as a plain float is in sp, so the title follows the user's font scale.
        root.addView(TextView(context).apply { text = fileData?.title ?: ""; textSize = 17f })
        root.addView(TextView(context).apply { text = FileUtil.formatFromSize(fileData?.size ?: 0) })
        root.addView(TextView(context).apply {
            text = getString(R.string.open_by_other_app)
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, 0)
            setOnClickListener { openByOther(fileData) }
        })
        return root
    }

    private fun openByOther(fileData: FileData?) {
        // With no file or no path, this returns before dismiss, so the tap does nothing and the
        // dialog stays open.
        val path = fileData?.filePath ?: return
        // The callback receives the readable path, which the preview intent uses together with the
        // file's own type.
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false) { originalPath ->
            IntentUtil.previewIntent(requireContext(), originalPath, fileData.fileType.fileType)
        }
        dismiss()
    }

    companion object {
        private const val KEY_FILE_DATA = "KEY_FILE_DATA"
    }
}
