/*
 * Shows a quoted multipart chat message in a favorite's detail screen, exposing title,
 * description, reply and author widgets from its binding through the overrides. refreshUI records
 * the message before delegating to the base class, so message holds the last one rendered.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceMulpartDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter

@SuppressLint("ViewConstructor")
class FavoriteReferenceMultipartDetailView(context: Context) :
    FavoriteReferenceDetailBasicView<MultipartChatMessage>(context),
    IMultipartChatView {

    /**
     * Unset until the first refreshUI call; reading it earlier throws.
     */
    lateinit var message: MultipartChatMessage

    private val binding = inflate(ComponentFavoriteReferenceMulpartDetailBinding::inflate)

    /**
     * Runs after binding is initialized, since Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        presenter = MultipartChatViewRefreshUIPresenter(this)

        // Clicks on the content are consumed without any action
        binding.llChatLeftContent.setOnClickListener {
        }
    }

    override fun titleView(): TextView = binding.tvMultipartTitle

    override fun descView(): TextView = binding.tvMultipartContent
    override fun replyView(): TextView = binding.tvReply

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun refreshUI(message: MultipartChatMessage) {
        this.message = message
        super.refreshUI(message)
    }
}
