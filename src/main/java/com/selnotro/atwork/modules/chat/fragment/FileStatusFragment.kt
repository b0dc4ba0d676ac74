/*
 * Shows and acts on one file message, which initBundle must supply before the view is built, since
 * onCreateView reads its name and refreshUI its size. Whether the file counts as present comes
 * only from localFile, which checks the message's filePath on disk. onAction either opens that
 * file through a FileProvider content URI, or downloads the media on the IO dispatcher into
 * filesDir/chat_files. It then writes the new path and DOWNLOADED status back to the message store
 * and redraws.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * A file of a chat: its name and size, and a button that downloads it (into the app's files) or,
 * once it is on the device, opens it.
 */
class FileStatusFragment : DialogFragment() {

    private var sessionId: String? = null
    private var message: FileTransferChatMessage? = null
    /**
     * Null until onCreateView builds them, so refreshUI and the download callback write through
     * safe calls and do nothing before then.
     */
    private var tvStatus: TextView? = null
    private var btnAction: Button? = null

    /** The chat (session) of the file, the file message, and the screen it is opened from. */
    @JvmOverloads
    fun initBundle(sessionId: String?, message: FileTransferChatMessage, from: String?, type: Int = 0) {
        this.sessionId = sessionId
        this.message = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        root.addView(TextView(context).apply {
            id = R.id.tv_file_name
            textSize = 16f
            text = message?.name
        })
        tvStatus = TextView(context).apply { id = R.id.tv_progress }
        root.addView(tvStatus)
        btnAction = Button(context).apply {
            id = R.id.tv_open_dir
            setOnClickListener { onAction() }
        }
        root.addView(btnAction)
        refreshUI()
        return root
    }

    /**
     * A path kept in the message after the file was deleted counts as not downloaded, so the
     * button offers download again.
     */
    private fun localFile(): File? = message?.filePath?.takeIf { it.isNotEmpty() }?.let { File(it) }?.takeIf { it.exists() }

    /** Shows the size and whether the file is here (open) or not yet (download). */
    fun refreshUI() {
        val file = message ?: return
        val downloaded = null != localFile()
        tvStatus?.text = formatSize(file.size)
        btnAction?.text = if (downloaded) getString(R.string.preview) else getString(R.string.chat_file_download)
    }

    private fun onAction() {
        val file = message ?: return
        val local = localFile()
        if (null != local) {
            runCatching {
                // The authority is the package name plus ".fileprovider". Any failure here, such
                // as no matching provider or no app for the type, shows the open-fail text instead
                // of crashing.
                val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", local)
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }.onFailure { tvStatus?.setText(R.string.chat_file_open_fail) }
            return
        }
        val mediaId = file.mediaId ?: return
        // Disabled while fetching so a second tap cannot start a parallel download; it is enabled
        // again on success and failure alike.
        btnAction?.isEnabled = false
        lifecycleScope.launch {
            val target = withContext(Dispatchers.IO) {
                runCatching {
                    val dir = File(requireContext().filesDir, "chat_files").apply { mkdirs() }
                    // Only the last path part of the name is kept, so "a/b.pdf" is saved as
                    // chat_files/b.pdf. With no name, the media id is used, and an existing file
                    // of that name is overwritten.
                    val out = File(dir, File(file.name ?: mediaId).name)
                    val connection = URL(ImageCacheHelper.getMediaUrl(mediaId)).openConnection() as HttpURLConnection
                    connection.inputStream.use { input -> out.outputStream().use { input.copyTo(it) } }
                    out
                }.getOrNull()
            }
            btnAction?.isEnabled = true
            if (null != target) {
                // Persisting the path lets localFile find the file next time, which turns the
                // button to preview.
                file.filePath = target.absolutePath
                file.fileStatus = FileStatus.DOWNLOADED
                ChatDaoService.getInstance().updateMessage(file)
                refreshUI()
            } else {
                tvStatus?.setText(R.string.network_error)
            }
        }
    }

    /**
     * Thresholds are binary: 1536 gives "1.5 KB", 2097152 gives "2.0 MB", 1023 gives "1023 B".
     * String.format uses the default locale, so the decimal separator may differ.
     */
    private fun formatSize(size: Long): String = when {
        size >= 1024 * 1024 -> String.format("%.1f MB", size / 1024f / 1024f)
        size >= 1024 -> String.format("%.1f KB", size / 1024f)
        else -> "$size B"
    }
}
