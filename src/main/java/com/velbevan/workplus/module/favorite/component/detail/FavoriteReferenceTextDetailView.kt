/*
 * Shows a favorited text message that quotes another message. It hands the binding's content,
 * reply and quoted-author TextViews to a TextChatViewRefreshUIPresenter, which fills them in.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceTextDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter

class FavoriteReferenceTextDetailView(context: Context) : FavoriteReferenceDetailBasicView<ChatPostMessage>(context), ITextChatView {

    private val binding = inflate(ComponentFavoriteReferenceTextDetailBinding::inflate)

    init {
        // The presenter is created in init, so it already exists when the base view asks it to
        // refresh the UI.
        presenter = TextChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): TextView {
        return  binding.tvContent
    }

    override fun replyView(): TextView {
        return binding.tvReply
    }

    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }
}
