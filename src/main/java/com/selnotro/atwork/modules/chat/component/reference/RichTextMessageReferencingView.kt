/*
 * Shows a quoted rich-text message using the text layout binding. A TextChatViewRefreshUIPresenter
 * is attached at construction and fills the view whenever refreshUI is called.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentMessageReferencingTextBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter

class RichTextMessageReferencingView(context: Context) : RefreshReferencingBasicView<ChatPostMessage>(context), ITextChatView {

    private val binding = inflate(ComponentMessageReferencingTextBinding::inflate)

    /**
     * The presenter is set in init, so it already exists when generateMessageReferencingViewCore
     * calls refreshUI right after construction.
     */
    init {
        presenter = TextChatViewRefreshUIPresenter(this)
    }

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    /**
     * This only delegates to the base, which runs the inherited handling and then the presenter.
     */
    override fun refreshUI(message: ChatPostMessage) {
        super.refreshUI(message)
    }

    /**
     * This exposes the binding's content TextView through ITextChatView.
     */
    override fun contentView(): TextView = binding.tvContent

}
