/*
 * Shows a ShareChatMessage as a business card inside a multipart message detail. The view serves
 * IBusinessCardChatView by returning the cover, title, gender, job title and signature views from
 * its binding. refreshUI passes the message to a BusinessCardChatViewRefreshUIPresenter that was
 * given this view.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailBusinessCardBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.BusinessCardChatViewRefreshUIPresenter

class MultipartMessageDetailBusinessCardContentView : MultipartMessageDetailBasicContentView<ShareChatMessage>, IBusinessCardChatView {

    private val binding = inflate(ItemMultipartMessageDetailBusinessCardBinding::inflate)

    /**
     * Property initializers run in order, so binding is already set when the presenter is built
     * with this view.
     */
    private val presenter = BusinessCardChatViewRefreshUIPresenter(this)

    constructor(context: Context) : super(context)

    override fun coverView(): ImageView {
        return binding.chatLeftShareCoverCard
    }

    override fun titleView(): TextView {
        return binding.tvShareName
    }

    override fun genderView(): ImageView {
        return binding.ivGender
    }

    override fun jobTitleView(): TextView {
        return binding.tvJobTitle
    }

    /**
     * The interface allows null, but this view returns its binding's signature view.
     */
    override fun signatureView(): TextView? {
        return binding.tvSignature
    }

    /**
     * The presenter, not this class, decides what goes into each of the views returned above.
     */
    override fun refreshUI(message: ShareChatMessage) {
        presenter.refreshItemView(message)
    }

}
