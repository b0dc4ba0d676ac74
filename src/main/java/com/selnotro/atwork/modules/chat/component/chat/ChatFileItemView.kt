/*
 * Builds a horizontal file row: a square icon, then a vertical column of name, size and status.
 * The IFileChatView getters hand these four views to FileChatViewRefreshUIPresenter, which fills
 * them. refreshFileItem creates a fresh presenter on each call and passes it the message.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter
import com.velbevan.workplus.nanxing.R

/** A file inside a chat item: type icon, name, size and its download/send state (FileChatViewRefreshUIPresenter fills them). */
class ChatFileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), IFileChatView {

    val ivCover = ImageView(context).apply { id = R.id.iv_cover }
    /**
     * The name wraps to at most two lines; size and status use the smaller 11sp text.
     */
    val tvFileName = TextView(context).apply { id = R.id.tv_file_name; textSize = 14f; maxLines = 2 }
    val tvFileSize = TextView(context).apply { id = R.id.tv_desc; textSize = 11f }
    val tvFileStatus = TextView(context).apply { id = R.id.tv_some_info; textSize = 11f }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 40 dp converted to pixels by the screen density, e.g. 40 × 2.0 = 80 px on a density-2
        // screen.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(ivCover, LayoutParams(size, size))
        // setPadding takes pixels, so the gap before the texts is 16 px at any density.
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(16, 0, 0, 0) }
        texts.addView(tvFileName)
        texts.addView(tvFileSize)
        texts.addView(tvFileStatus)
        addView(texts)
    }

    /**
     * No presenter is kept between calls; each refresh builds one around this view.
     */
    fun refreshFileItem(message: FileTransferChatMessage) = FileChatViewRefreshUIPresenter(this).refreshItemView(message)

    override fun coverView(): ImageView = ivCover

    override fun titleView(): TextView = tvFileName

    override fun sizeView(): TextView = tvFileSize

    override fun statusView(): TextView = tvFileStatus
}
