/*
 * Builds the string shown for a chat message. The getShowText overloads pick a path by message
 * type. Text messages go through getOriginalShowText, which replaces the literal at-all token with
 * a localized string and shows a fixed unknown-message string for unknown content. resetText
 * writes that result back into the message itself.
 */
package com.selnotro.atwork.modules.chat.util

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.IAtContactMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.w6s.getCtxApp

object TextMsgHelper {

    fun resetText(textChatMessage: TextChatMessage) {
        // Only the original show text is stored; the auto-reply prefix added by getShowText is
        // not.
        textChatMessage.text = getOriginalShowText(textChatMessage)
    }

    @JvmStatic
    fun getShowText(chatChatMessage: PostTypeMessage): String? {
        // The text branch is checked first, so a TextChatMessage that also implements
        // IAtContactMessage takes the text path.
        if (chatChatMessage is TextChatMessage) {
            return getShowText(chatChatMessage)

        } else if (chatChatMessage is IAtContactMessage) {
            return chatChatMessage.getContent()
        }

        // Any other message type yields null.
        return null
    }

    @JvmStatic
    fun getShowText(textChatMessage: TextChatMessage): String {
        // Example: an auto-reply "hi" shows as "[<auto_reply string>] hi".
        return if (textChatMessage.isUserAutoReply) {
            "[" + getCtxApp().getString(R.string.auto_reply) + "] " + getOriginalShowText(textChatMessage)
        } else {
            getOriginalShowText(textChatMessage)
        }
    }

    private fun getOriginalShowText(message: TextChatMessage): String {
        with(message) {
            // atAll is tested before isUnknown and wins; with atAll set, text must not be null or
            // the !! throws.
            return (if (atAll) {
                text!!.replace("@全部人员", "@${ApplicationHelper.getResourceString(R.string.at_all_group)}", false)

            }else if(isUnknown){
                ApplicationHelper.getResourceString(R.string.unknown_message)

            }else if("==known message==" == text){
                ApplicationHelper.getResourceString(R.string.unknown_message)

            }else {
                // A null text falls through to the elvis below and becomes "".
                text
            }) ?: ""
        }

    }


    @JvmStatic
    fun getShowText(text : String): String {
        // Applies the same token swap as the atAll branch, with no flag check.
        return text.replace("@全部人员", "@${ApplicationHelper.getResourceString(R.string.at_all_group)}", false)
    }
}
