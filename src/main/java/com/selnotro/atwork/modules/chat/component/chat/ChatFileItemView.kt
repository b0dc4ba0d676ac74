package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.FileMediaTypeUtil

/** A file inside a chat item: type icon, name, size and its download/send state. */
class ChatFileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val ivCover = ImageView(context).apply { id = R.id.iv_cover }
    val tvFileName = TextView(context).apply { id = R.id.tv_file_name; textSize = 14f; maxLines = 2 }
    val tvFileSize = TextView(context).apply { id = R.id.tv_desc; textSize = 11f }
    val tvFileStatus = TextView(context).apply { id = R.id.tv_some_info; textSize = 11f }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(ivCover, LayoutParams(size, size))
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(16, 0, 0, 0) }
        texts.addView(tvFileName)
        texts.addView(tvFileSize)
        texts.addView(tvFileStatus)
        addView(texts)
    }

    fun refreshFileItem(message: FileTransferChatMessage) {
        ivCover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(message))
        tvFileName.text = message.name
        tvFileSize.text = when {
            message.size >= 1024 * 1024 -> String.format("%.1f MB", message.size / 1024f / 1024f)
            message.size >= 1024 -> String.format("%.1f KB", message.size / 1024f)
            else -> "${message.size} B"
        }
        tvFileStatus.text = when (message.fileStatus) {
            FileStatus.DOWNLOADED -> "✓"
            FileStatus.DOWNLOADING, FileStatus.SENDING -> "${message.progress}%"
            FileStatus.DOWNLOAD_FAIL, FileStatus.SEND_FAIL -> "!"
            else -> ""
        }
    }
}
