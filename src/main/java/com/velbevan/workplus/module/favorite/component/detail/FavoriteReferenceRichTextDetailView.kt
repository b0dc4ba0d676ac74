/*
 * Shows a quoted text chat message in a favorite's detail screen: the text presenter is attached
 * at construction, and the content, reply and author widgets are supplied from the binding. Unlike
 * the other detail views here, it keeps no copy of the message and sets no click handler.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceTextDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.TextChatViewRefreshUIPresenter

@SuppressLint("ViewConstructor")
class FavoriteReferenceRichTextDetailView(context: Context) :
    FavoriteReferenceDetailBasicView<ChatPostMessage>(context), ITextChatView {

    private val binding = inflate(ComponentFavoriteReferenceTextDetailBinding::inflate)

    init {
        presenter = TextChatViewRefreshUIPresenter(this)
    }

    override fun contentView(): TextView = binding.tvContent
    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle
}
