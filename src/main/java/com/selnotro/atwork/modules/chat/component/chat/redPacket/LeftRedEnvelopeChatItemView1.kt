/*
 * Displays a received red envelope message on the left side of the chat. It builds its layout from
 * a view binding and hands the base item view the widgets it asks for. Construction inflates the
 * binding, wires click and long-click handling on the envelope, and installs a presenter built
 * around this view. Each refresh stores the message as a RedEnvelopeChatMessage before the base
 * class refreshes, so the listeners and getters read the latest message.
 */
package com.selnotro.atwork.modules.chat.component.chat.redPacket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ChatLeftRedEnvelopeV2Binding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.definition.IRedPacketChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.RedPacketChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.wallet_1.component.GradientView

/**
 * <p> Description: RedEnvelopeLeftChat, 这里只处理 RedEnvelopeChatMessage 这一种红包类型的
 */
class LeftRedEnvelopeChatItemView1 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LeftBasicUserChatItemView(context, attributeSet) , IRedPacketChatView {

    private val mContext: Context = context
    /**
     * Because this is lateinit, reading it through getMessage or a click before the first
     * refreshItemView throws UninitializedPropertyAccessException.
     */
    private lateinit var message: RedEnvelopeChatMessage
    /**
     * This is declared above the init block so the binding already exists when registerListener
     * attaches to its views, since Kotlin runs initializers in source order.
     */
    private val binding: ChatLeftRedEnvelopeV2Binding = inflate(ChatLeftRedEnvelopeV2Binding::inflate)

    init {
        registerListener()
        mChatViewRefreshUIPresenter = RedPacketChatViewRefreshUIPresenter(this)
    }

    override fun refreshItemView(message: ChatPostMessage) {
        // The cast throws ClassCastException for any other message type. The field is set before
        // super so anything the base refresh reads through getMessage sees the new message.
        this.message = message as RedEnvelopeChatMessage
        super.refreshItemView(message)
    }

    protected override fun registerListener() {
        super.registerListener()

        binding.viewRedEnvelopeInChat.setOnClickListenerDebounce {
            // In select mode a tap flips the message's selected flag and passes the new state to
            // select; otherwise the tap goes to the item click listener.
            if (mSelectMode) {
                message.select = !message.select
                select(message.select)
            } else {
                mChatItemClickListener?.redPacketClick(message)
            }
        }

        binding.viewRedEnvelopeInChat.setOnLongClickListener {
            // Returning false leaves the long press unconsumed in select mode; otherwise the
            // listener gets the message and anchor view, and true marks the press handled.
            if (mSelectMode) {
                return@setOnLongClickListener false
            } else {
               mChatItemLongClickListener.redPacketLongClick(message, anchorView)
                return@setOnLongClickListener true
            }
        }
    }

    override fun getPortraitView(): ImageView {
        return binding.ivPortrait
    }

    override fun getMessageRootView(): View {
        return binding.rlRoot
    }

    override fun getAvatarView(): ImageView {
        return binding.chatLeftRedEnvelopeAvatar
    }

    override fun getMessage(): ChatPostMessage {
        return message
    }

    override fun getContentRootView(): View {
        return binding.viewRedEnvelopeInChat
    }

    override fun getSelectView(): ImageView {
        return binding.leftRedEnvelopeSelect
    }

    override fun getEmblemView(): ImageView? {
        return binding.ivEmblem
    }

    override fun getNameView(): TextView {
        return binding.chatLeftRedEnvelopeUsername
    }

    override fun getSubTitleView(): TextView? {
        return binding.chatLeftRedEnvelopeSubTitle
    }

    override fun getInfoView(): TextView? {
        return binding.tvLeftUserInfo
    }

    override fun getTagLinerLayout(): View? {
        return binding.llTags
    }

    override fun getMessageSourceView(): MessageSourceView? {
        // This item has no message source view.
        return null
    }

    /**
     * The IRedPacketChatView views from here down live in the nested envelope body layout.
     */
    override fun summaryView(): TextView {
        return binding.viewRedEnvelopeBody.tvRedEnvelopeBlessingWords
    }

    override fun stateView(): TextView {
        return binding.viewRedEnvelopeBody.tvRedEnvelopeState
    }

    override fun coverView(): ImageView {
        return binding.viewRedEnvelopeBody.ivRedEnvelopeBackground
    }

    override fun maskView(): GradientView {
        return binding.viewRedEnvelopeBody.redEnvelopeMaskView
    }

    override fun redEnvelopeIcon(): ImageView {
        return binding.viewRedEnvelopeBody.ivRedEnvelopePacketIcon
    }

    /**
     * This item has no emergency confirm view.
     */
    override fun getConfirmEmergencyView(): TextView? {
        return null
    }

}
