/*
 * Shared base for favorite items that show a reference message. handlePresenter unwraps the
 * ReferenceMessage and passes the quoted message on to the inherited handling. showContent lets
 * the base render first and then fills the author name and reply text through two abstract views
 * that each subclass maps to its own layout. Both methods skip any message that is not a
 * ReferenceMessage, although showContent still runs the base rendering first.
 */
package com.velbevan.workplus.module.favorite.component.reference

import android.content.Context
import android.widget.TextView
import com.velbevan.workplus.module.favorite.component.FavoriteBaseItemView
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.utils.ContactShowNameHelper
import org.json.JSONObject

abstract class FavoriteReferenceBasicItemView : FavoriteBaseItemView {

    override fun handlePresenter(message: PostTypeMessage?) {
        if (message !is ReferenceMessage) {
            return
        }

        // The quoted message, not the wrapper, is handed to the base, so inherited handling works
        // on the original message's content.
        super.handlePresenter(message.referencingChatMessage as PostTypeMessage?)
    }

    /**
     * Receives the readable name of the quoted message's sender.
     */
    abstract fun authorNameView(): TextView

    abstract fun replyView(): TextView

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        super.showContent(context, favId, data, message)

        if (message !is ReferenceMessage) {
            return
        }

        setAuthorNameView(message)
        replyView().text = message.reply
    }

    /**
     * Builds name-lookup parameters from the quoted message's sender and domain, with
     * authorNameView() as the target, and lets ContactShowNameHelper resolve and show the name.
     */
    private fun setAuthorNameView(message: ReferenceMessage) {
        val params = SetReadableNameParams.newSetReadableNameParams().apply {
            setTextView(authorNameView())
            setUserId((message.referencingChatMessage as PostTypeMessage).from)
            setDomainId(message.referencingChatMessage.mFromDomain)

            // The chat type is read from the outer reference message, but the discussion id comes
            // from the quoted message's recipient. In any other chat type no discussion id is set.
            if (ParticipantType.Discussion == message.mToType) {
                setDiscussionId((message.referencingChatMessage as PostTypeMessage).to)

            }
        }

        ContactShowNameHelper.setReadableNames(params)
    }

    constructor(context: Context) : super(context)
}
