/*
 * Renders a quoted location message. It inflates its own layout and builds a location presenter
 * around itself during construction. Through its overrides it exposes the author header and the
 * description text view.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ComponentMessageReferencingLocationBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter

class LocationMessageReferencingView(context: Context) : RefreshReferencingBasicView<ShareChatMessage>(context), ILocationChatView {

    private val binding = inflate(ComponentMessageReferencingLocationBinding::inflate)

    init {
        // Assigned after the binding property is initialised, so descView already returns a real
        // widget when the presenter receives this view.
        presenter = LocationChatViewRefreshUIPresenter(this)
    }

    override fun getReferencingAuthorView(): TextView {
        return binding.tvTitle
    }

    override fun descView(): TextView {
        return binding.tvDesc
    }
}
