/*
 * Renders a quoted file message inside a reply. The binding supplies the widgets, and the
 * constructor attaches a file presenter built around this view. The overrides hand the author,
 * name and cover views to the shared refresh logic and to that presenter.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentMessageReferencingFileBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.FileChatViewRefreshUIPresenter

class FileMessageReferencingView(context: Context) : RefreshReferencingBasicView<FileTransferChatMessage>(context), IFileChatView {

    private val binding = inflate(ComponentMessageReferencingFileBinding::inflate)

    init {
        // The binding property is initialised before this block runs, so the widgets already exist
        // when the presenter receives this view.
        presenter = FileChatViewRefreshUIPresenter(this)
    }

    /**
     * Header text view that IRefreshReferencingView.refreshUI fills with the sender's readable
     * name.
     */
    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    override fun titleView(): TextView {
        return binding.tvName
    }

    override fun coverView(): ImageView {
        return binding.ivCover
    }
}
