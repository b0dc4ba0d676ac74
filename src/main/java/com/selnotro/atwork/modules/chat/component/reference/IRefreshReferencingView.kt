/*
 * Provides the default way a quoted message shows its sender. An implementer supplies only the
 * header TextView, and refreshUI writes the readable name into it. Bot senders go through
 * displayBotName, guarded by a per-call tag. Other senders go through ContactShowNameHelper, with
 * parameters built from the message's sender, domain and type.
 */
package com.selnotro.atwork.modules.chat.component.reference

import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.bot.ui.displayBotName
import com.selnotro.atwork.utils.ContactShowNameHelper
import java.util.UUID

interface IRefreshReferencingView<T :ChatPostMessage> {

    fun getReferencingAuthorView(): TextView

    fun refreshUI(message: T) {

        if (message.mFromType == ParticipantType.Bot) {

            val readableNameTag = UUID.randomUUID().toString()

            // The tag is stored on the view itself, so the newest refreshUI call on this view
            // always overwrites the tag left by an earlier one.
            getReferencingAuthorView().setTag(R.id.key_name_loading, readableNameTag)

            getReferencingAuthorView().displayBotName(message) {
                // The check is true only while the view still carries this call's tag. Once a
                // later refresh has replaced it, this request counts as outdated.
                readableNameTag == getReferencingAuthorView().getTag(R.id.key_name_loading)
            }

        } else {
            val params = SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(getReferencingAuthorView())
                    .setUserId((message as PostTypeMessage).from)
                    .setDomainId(message.mFromDomain)
                    .setUserType(message.mFromType)

            // Only messages in a discussion context add the recipient id as the discussion id; for
            // others that field stays unset.
            if (message.isContextW6sDiscussionChat) {
                params.setDiscussionId((message as PostTypeMessage).to)
            }
            ContactShowNameHelper.setReadableNames(params)
        }
    }
}
