/*
 * Abstract bubble for template chat messages on the right side, built on
 * RightBasicUserChatItemView. It inflates ChatRightTemplateMessageViewBinding once when
 * constructed and answers the base class's view getters with views from that binding.
 * refreshItemView records the incoming message before handing it to the base refresh.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ChatRightTemplateMessageViewBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.RightBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IChatView

abstract class RightTemplateChatItemView(context: Context, attrs: AttributeSet) : RightBasicUserChatItemView(context, attrs), IChatView {

    /**
     * Set only by refreshItemView; calling getMessage() before the first refresh throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: TemplateMessage
    private val binding: ChatRightTemplateMessageViewBinding = inflate(ChatRightTemplateMessageViewBinding::inflate)

    override fun refreshItemView(message: ChatPostMessage?) {
        // The cast requires a TemplateMessage: any other type, or null, throws instead of being
        // stored. Assigning before super.refreshItemView means getMessage() already returns this
        // message during the base refresh.
        this.message = message as TemplateMessage
        super.refreshItemView(message)
    }

    override fun getMessageRootView(): View {
        return binding.rlRoot
    }

    override fun getAvatarView(): ImageView {
        return binding.chatRightTextAvatar
    }

    override fun getMessageSourceView(): MessageSourceView? {
        return binding.messageSrouceFrom
    }

    override fun getMessage(): ChatPostMessage {
        return message
    }

    override fun getContentRootView(): View {
        // The content root is the same wrapper that getSomeStatusView passes as its status wrapper
        // parent.
        return binding.llSomeStatusInfoWrapperParentInTemplateView
    }

    override fun getSelectView(): ImageView {
        return binding.rightTextSelect
    }

    override fun getChatSendStatusView(): ChatSendStatusView? {
        return binding.chatRightImageStatus
    }

    override fun getSomeStatusView(): SomeStatusView? {
        // Assembles the status helper on each call from the time row's icon, time text and status
        // row, the info text and the wrapper, with white tick icons and the skin's secondary text
        // color read at call time.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
                .setIvStatus(binding.itemTimeInfo.ivSomeStatus)
                .setTvInfo(binding.tvSomeInfo)
                .setTvTime(binding.itemTimeInfo.tvTime)
                .setIconDoubleTick(R.mipmap.icon_double_tick_white)
                .setIconOneTick(R.mipmap.icon_one_tick_white)
                .setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
                .setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
    }
}
