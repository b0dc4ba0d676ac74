/*
 * Shows a quoted shared-link chat message in a favorite's detail screen, supplying title, cover,
 * summary, reply and author widgets from the binding. Tapping the link block hands the stored
 * message to ShareMsgHelper.jumpLinkShare. refreshUI stores the message before delegating, so the
 * handler sees the latest one.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentFavoriteReferenceShareLinkDetailBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper

class FavoriteReferenceShareLinkDetailView(context: Context): FavoriteReferenceDetailBasicView<ShareChatMessage>(context), IShareLinkChatView {

    lateinit var message: ShareChatMessage

    private val binding = inflate(ComponentFavoriteReferenceShareLinkDetailBinding::inflate)

    init {
        presenter = ShareLinkChatViewRefreshUIPresenter(this)

        // The handler reads message at tap time; a tap before the first refreshUI throws because
        // the lateinit property is still unset.
        binding.llLinkContentRoot.setOnClickListener {
            ShareMsgHelper.jumpLinkShare(context, message)
        }
    }
    override fun replyView(): TextView = binding.tvReply
    override fun getReferencingAuthorView(): TextView = binding.tvTitle
    override fun titleView(): TextView = binding.tvLinkTitle
    override fun coverView(): ImageView = binding.ivCover
    override fun summaryView(): TextView = binding.tvLinkSummary

    override fun refreshUI(message: ShareChatMessage) {
        this.message = message
        super.refreshUI(message)
    }
}
