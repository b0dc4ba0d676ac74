/*
 * Shows a referenced merged-messages message. The presenter handed to the base class reaches this
 * layout only through IMultipartChatView's two getters, so a changed layout needs only new
 * getters.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.TextView
import com.selnotro.atwork.databinding.ComponentMessageReferencingMultipartBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * Shows a referenced merged-messages message; its title and first lines are filled by
 * MultipartChatViewRefreshUIPresenter through IMultipartChatView.
 */
class MultipartMessageReferencingView(context: Context) : RefreshReferencingBasicView<MultipartChatMessage>(context), IMultipartChatView {

    private val binding = inflate(ComponentMessageReferencingMultipartBinding::inflate)

    init {
        // Set after binding is inflated, so the views the getters return already exist.
        presenter = MultipartChatViewRefreshUIPresenter(this)
    }

    /**
     * The quote's author line, kept apart from the merged message's own title view.
     */
    override fun getReferencingAuthorView(): TextView = binding.tvTitle

    override fun titleView(): TextView = binding.tvMultipartTitle

    override fun descView(): TextView = binding.tvDesc
}
