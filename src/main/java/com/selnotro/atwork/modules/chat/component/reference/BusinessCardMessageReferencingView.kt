/*
 * Reuses the shared-link referencing layout to show a referenced business card. The presenter
 * handed to the base class reaches the card only through the IBusinessCardChatView getters, which
 * map the avatar, name and job title onto the link's cover, title and description views. Views
 * this layout lacks come back as a detached ImageView or as null.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.databinding.ComponentMessageReferencingShareLinkBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.BusinessCardChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced business card in the shared-link layout: avatar as cover, name as title and
 * job title as summary; filled by BusinessCardChatViewRefreshUIPresenter.
 */
class BusinessCardMessageReferencingView(context: Context) : RefreshReferencingBasicView<ShareChatMessage>(context), IBusinessCardChatView {

    private val binding = inflate(ComponentMessageReferencingShareLinkBinding::inflate)

    /**
     * Created here but never added to the layout, so whatever the presenter puts in the gender
     * view stays off screen.
     */
    private val ivGender = ImageView(context)

    init {
        // Runs after binding is inflated, so the getters the presenter uses already return views.
        presenter = BusinessCardChatViewRefreshUIPresenter(this)
    }

    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun coverView(): ImageView = binding.ivCover

    override fun titleView(): TextView = binding.tvLinkTitle

    override fun genderView(): ImageView = ivGender

    override fun jobTitleView(): TextView = binding.tvLinkDesc

    /**
     * The layout has no signature view, so the presenter is given null.
     */
    override fun signatureView(): TextView? = null
}
