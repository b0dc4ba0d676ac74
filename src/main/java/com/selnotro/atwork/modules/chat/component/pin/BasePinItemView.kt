/*
 * Base row for a pinned message: construction inflates the subclass layout into itself, finds the
 * shared date and toggle views, then lets the subclass find the rest and attach listeners.
 * setMessage then fills avatar, name and date and passes the message to the optional presenter.
 */
package com.selnotro.atwork.modules.chat.component.pin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.component.chat.presenter.IChatViewRefreshUIPresenter
import com.selnotro.atwork.utils.AvatarHelper

abstract class BasePinItemView(ctx: Context) : RelativeLayout(ctx) {

    var messageItem: View? = null

    /**
     * Unset until setMessage runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var message: ChatPostMessage

    var avatar: ImageView? = null

    var nameLabel: TextView? = null

    var tvSentDate: TextView? = null

    var cbToggle: CheckBox? = null

    protected var chatViewRefreshUIPresenter: IChatViewRefreshUIPresenter<out ChatPostMessage>? = null

    /**
     * These abstract calls run before the subclass's own property initializers, so their
     * implementations must not rely on subclass fields.
     */
    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With this as root the layout is attached, so messageItem is this view itself, not the
        // inflated child.
        this.messageItem = inflater.inflate(getPinItemLayout(), this)

        tvSentDate = messageItem?.findViewById(R.id.favorite_date)
        cbToggle = messageItem?.findViewById(R.id.favorite_select_toggle)

        findOtherView(this.messageItem)
        registerListener()
    }

    abstract fun getPinItemLayout(): Int

    abstract fun findOtherView(v: View?)

    abstract fun registerListener()

    fun setMessage(context: Context, chatPostMessage: ChatPostMessage) {
        this.message = chatPostMessage
        AvatarHelper.setUserAvatarById(avatar, chatPostMessage.from, chatPostMessage.mFromDomain, true, true)
        nameLabel?.text = chatPostMessage.mDisplayName
        tvSentDate?.text = "2020-01-01"
        handlePresenter(chatPostMessage)
    }

    fun setChecked(isChecked: Boolean) {
        cbToggle?.isChecked = isChecked
    }

    /**
     * Does nothing while no presenter is assigned.
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun handlePresenter(chatPostMessage: ChatPostMessage) {
        (chatViewRefreshUIPresenter as? IChatViewRefreshUIPresenter<ChatPostMessage>)?.refreshItemView(chatPostMessage)
    }

}
