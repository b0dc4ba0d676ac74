/*
 * Left-aligned chat bubble for received template messages that maps the views of its inflated
 * layout onto the hooks its base class asks for. Subclasses get a view whose refresh stores the
 * message as a TemplateMessage before the base class runs. The base class can then read that
 * message through getMessage and the view getters. This layout has no emergency-confirm or
 * message-source view.
 */
package com.selnotro.atwork.modules.chat.component.chat.template

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.ChatLeftTemplateMessageViewBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.modules.chat.component.chat.LeftBasicUserChatItemView
import com.selnotro.atwork.modules.chat.component.chat.MessageSourceView
import com.selnotro.atwork.modules.chat.component.chat.SomeStatusView
import com.selnotro.atwork.modules.chat.component.chat.definition.IChatView

@SuppressLint("ViewConstructor")
abstract class LeftTemplateChatItemView(context: Context, attrs: AttributeSet) : LeftBasicUserChatItemView(context, attrs), IChatView {

    /**
     * Inflated when the view is constructed, so every getter below returns a view from this one
     * layout instance.
     */
    private val binding = inflate(ChatLeftTemplateMessageViewBinding::inflate)


    /**
     * Stays unset until the first refreshItemView, so calling getMessage before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: TemplateMessage

    override fun refreshItemView(message: ChatPostMessage?) {
        // The cast throws for null or for any message that is not a TemplateMessage. It runs
        // before super so that getMessage already returns this message while the base refresh is
        // running.
        this.message = message as TemplateMessage
        super.refreshItemView(message)
    }

    override fun getMessageRootView(): View {
        return binding.rlRoot
    }

    override fun getAvatarView(): ImageView {
        return binding.chatLeftTextAvatar
    }

    override fun getMessage(): ChatPostMessage {
        return message
    }

    override fun getContentRootView(): View? {
        // The content root is the same view that getSomeStatusView uses as its wrapper parent.
        return binding.llSomeStatusInfoWrapperParentInTemplateView
    }

    override fun getSelectView(): ImageView {
        return binding.leftTextSelect
    }


    override fun getNameView(): TextView? {
        return binding.chatLeftImageName
    }

    override fun getSubTitleView(): TextView? {
        return binding.chatLeftImageSubTitle
    }

    override fun getTagLinerLayout(): View? {
        return binding.llTags
    }

    override fun getSomeStatusView(): SomeStatusView? {
        // Builds a new SomeStatusView on each call, tying the time text and status row to the
        // content wrapper and tinting them with the skin theme's secondary text colour.
        return SomeStatusView.newSomeStatusView()
                .setVgSomeStatusWrapperParent(binding.llSomeStatusInfoWrapperParentInTemplateView)
                .setTvTime(binding.itemTimeInfo.tvTime)
                .setLlSomeStatusInfo(binding.itemTimeInfo.llSomeStatusInfo)
                .setContentTintColor(SkinThemeResource.getColor(context, R.color.skin_secondary_text))
    }

    override fun getConfirmEmergencyView(): TextView? {
        // Returns null because this layout has no emergency-confirm view.
        return null
    }

    override fun getMessageSourceView(): MessageSourceView? = null


}
