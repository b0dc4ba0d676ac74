/*
 * Base for quoted-message views: a FrameLayout whose refreshUI first runs the interface's
 * inherited handling, then hands the same message to an optional presenter.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter

abstract class RefreshReferencingBasicView<T: ChatPostMessage>: FrameLayout, IRefreshReferencingView<T> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Stays null until a subclass sets it; while it is null, refreshUI does only the inherited
     * step.
     */
    var presenter: IChatViewRefreshUIPresenter<T>? = null

    override fun refreshUI(message: T) {
        super.refreshUI(message)
        presenter?.refreshItemView(message)
    }

    /**
     * Re-declared abstract so that every concrete subclass must supply its own TextView for this.
     */
    override abstract fun getReferencingAuthorView(): TextView

}
