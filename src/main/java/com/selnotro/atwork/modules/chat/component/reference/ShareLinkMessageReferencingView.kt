/*
 * Shows a referenced shared link. The presenter handed to the base class reaches this layout's
 * cover image, title and summary only through the IShareLinkChatView getters. The business card
 * referencing view inflates this same layout.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.databinding.ComponentMessageReferencingShareLinkBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced shared link; cover, title and summary are filled by
 * ShareLinkChatViewRefreshUIPresenter through IShareLinkChatView.
 */
class ShareLinkMessageReferencingView(context: Context) : RefreshReferencingBasicView<ShareChatMessage>(context), IShareLinkChatView {

    private val binding = inflate(ComponentMessageReferencingShareLinkBinding::inflate)

    init {
        // Runs after binding is inflated, so every getter already has a view to return.
        presenter = ShareLinkChatViewRefreshUIPresenter(this)
    }

    /**
     * The quote's author line; the link's own title goes to tvLinkTitle.
     */
    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun coverView(): ImageView = binding.ivCover

    override fun titleView(): TextView = binding.tvLinkTitle

    override fun summaryView(): TextView = binding.tvLinkDesc
}
