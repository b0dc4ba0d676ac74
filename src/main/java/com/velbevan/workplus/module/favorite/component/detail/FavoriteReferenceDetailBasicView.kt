/*
 * Base class for quoted-message views in a favorite's detail screen. refreshReferenceUI writes the
 * reply text and passes the quoted message to refreshUI. refreshUI runs the interface's default
 * handling and then the presenter that each subclass assigns after construction.
 */
package com.velbevan.workplus.module.favorite.component.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.reference.IRefreshReferencingView

abstract class FavoriteReferenceDetailBasicView<T : ChatPostMessage> : FrameLayout, IRefreshReferencingView<T> {

    /**
     * Null until a subclass assigns it. While it is null, refreshUI skips the presenter step.
     */
    var presenter: IChatViewRefreshUIPresenter<T>? = null

    constructor(context: Context) : super(context) {
        findViews(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        findViews(context)
    }

    /**
     * Both constructors call this hook, and it runs before any subclass property initializers. It
     * does nothing by default.
     */
    open fun findViews(context: Context) {}

    abstract override fun getReferencingAuthorView(): TextView

    abstract fun replyView(): TextView

    fun refreshReferenceUI(referenceMessage: ReferenceMessage) {
        replyView().text = referenceMessage.reply
        // T is erased, so this cast is unchecked. A message of the wrong type is caught only when
        // a subclass's typed refreshUI receives it.
        refreshUI(referenceMessage.referencingChatMessage as T)
    }

    override fun refreshUI(message: T) {
        super.refreshUI(message)
        presenter?.refreshItemView(message)
    }
}
