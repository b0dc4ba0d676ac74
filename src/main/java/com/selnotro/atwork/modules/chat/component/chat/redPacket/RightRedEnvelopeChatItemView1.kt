/*
 * Renders a sent red envelope message as a chat list item by inflating its own layout and handing
 * the base item view the portrait, avatar, selection, send-status and content views it asks for
 * through overrides. The envelope body's blessing text, state, cover, mask and icon views are
 * exposed through the red packet view interface, and a RedPacketChatViewRefreshUIPresenter built
 * with this view is installed as the refresh presenter. Each refresh stores the message before the
 * base class runs. Taps and long presses on the envelope body are routed differently depending on
 * whether the list is in select mode.
 */
package com.selnotro.atwork.modules.chat.component.chat.redPacket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ChatRightRedEnvelopeV2Binding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.definition.IRedPacketChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.RedPacketChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.wallet_1.component.GradientView

class RightRedEnvelopeChatItemView1(
    private val mContext: Context,
    attr: AttributeSet? = null
) : RightBasicUserChatItemView(mContext, attr), IRedPacketChatView{

/**
 * Declared before the init block, so the binding exists when registerListener attaches listeners
 * to its views.
 */
private val binding: ChatRightRedEnvelopeV2Binding = inflate(ChatRightRedEnvelopeV2Binding::inflate)

/**
 * Unset until the first refresh; getMessage or a click before then throws
 * UninitializedPropertyAccessException.
 */
private lateinit var message: RedEnvelopeChatMessage

init {
        registerListener()

        mChatViewRefreshUIPresenter = RedPacketChatViewRefreshUIPresenter(this)
    }

override fun refreshItemView(chatMessage: ChatPostMessage) {
        // Assigned before super so getMessage and the click handlers see the current message; any
        // other message type passed here throws ClassCastException.
        message = chatMessage as RedEnvelopeChatMessage
        super.refreshItemView(chatMessage)
    }

override fun getMessage(): ChatPostMessage {
        return message
    }
    
    override fun getPortraitView(): ImageView {
       return binding.ivPortrait
    }

    override fun getMessageRootView(): View {
        return binding.rlRoot
    }

    override fun getAvatarView(): ImageView {
        return binding.chatRightRedEnvelopeAvatar
    }

    /**
     * This item supplies no source view, so callers must handle null.
     */
    override fun getMessageSourceView(): MessageSourceView? {
        return  null
    }

    override fun getContentRootView(): View {
        return binding.rlRedEnvelopeMain
    }

    override fun getSelectView(): ImageView {
        return binding.rightRedEnvelopeSelect
    }

    override fun registerListener() {
        super.registerListener()

        binding.rlRedEnvelopeMain.setOnClickListenerDebounce {
            handleClick()
        }

        binding.rlRedEnvelopeMain.setOnLongClickListener {
            handleLongClick()
        }
    }

    /**
     * Returning true consumes the press; in select mode false lets the event pass on.
     */
    private fun handleLongClick(): Boolean {
        if (!mSelectMode) {
            mChatItemLongClickListener.redPacketLongClick(message, anchorView)
            return true
        }
        return false
    }

    /**
     * In select mode the message's own select flag is flipped first and select() then reflects it
     * in the view.
     */
    private fun handleClick() {
        if (mSelectMode) {
            message.select = !message.select
            select(message.select)
        } else {
            mChatItemClickListener?.redPacketClick(message)
        }
    }

    override fun getChatSendStatusView(): ChatSendStatusView {
        return binding.chatRightRedEnvelopeSendStatus
    }

    override fun summaryView(): TextView {
       return binding.viewRedEnvelopeBody.tvRedEnvelopeBlessingWords
    }

    override fun stateView(): TextView {
        return  binding.viewRedEnvelopeBody.tvRedEnvelopeState
    }

    override fun coverView(): ImageView {
      return binding.viewRedEnvelopeBody.ivRedEnvelopeBackground
    }
    override fun maskView(): GradientView {
        return  binding.viewRedEnvelopeBody.redEnvelopeMaskView
    }

    override fun redEnvelopeIcon(): ImageView {
       return binding.viewRedEnvelopeBody.ivRedEnvelopePacketIcon
    }
}
