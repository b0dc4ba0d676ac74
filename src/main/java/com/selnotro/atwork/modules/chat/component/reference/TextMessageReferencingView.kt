/*
 * A view that shows a referenced text message: it inflates its text layout and hands refreshing to
 * a TextChatViewRefreshUIPresenter built on itself. It exposes the layout's title view as the
 * author view and its content view for the ITextChatView contract.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentMessageReferencingTextBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter

class TextMessageReferencingView(context: Context) : RefreshReferencingBasicView<ChatPostMessage>(context),
    ITextChatView {

    /**
     * Declared before the init block, so it is inflated first and the presenter created there can
     * already reach these text views.
     */
    private val binding: ComponentMessageReferencingTextBinding = inflate(ComponentMessageReferencingTextBinding::inflate)

    init {
        presenter = TextChatViewRefreshUIPresenter(this)
    }


    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    /**
     * Adds nothing to the inherited refresh and only passes the message on.
     */
    override fun refreshUI(message: ChatPostMessage) {
        super.refreshUI(message)
    }

    override fun contentView(): TextView {
        return binding.tvContent
    }
}
