/*
 * Builds chat item views for received replies through MessageChatViewFactory on a bare Robolectric
 * activity, fills each with refreshItemView and reads TextViews by id. Each test makes its own
 * Session, view and ReferenceMessage, and no server or database state is shared between the two
 * tests.
 */
package com.selnotro.atwork.modules.chat.component

import android.app.Activity
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.component.chat.BasicChatItemView
import com.selnotro.atwork.modules.chat.util.MessageChatViewDefinition
import com.selnotro.atwork.modules.chat.util.MessageChatViewFactory
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 6, a reply that quotes a message: the chat's item for a received reply quoting a sticker
 * shows who wrote the quoted message and the reply; one quoting an annotated file shows its sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ReferencedChatItemViewTest {

    @Test
    fun aReceivedReplyShowsTheQuotedAuthorAndTheReply() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The factory picks the view from the definition constant. The cast to BasicChatItemView
        // is what gives access to refreshItemView, and it throws ClassCastException if the factory
        // returns another type.
        val view = MessageChatViewFactory.getMsgChatView(activity, Session().apply { identifier = "bob" }, MessageChatViewDefinition.LEFT_REFERENCED_STICKER) as BasicChatItemView
        val reply = ReferenceMessage().apply {
            deliveryId = "r1"
            from = "bob"
            mMyName = "Bob"
            reply = "nice one"
            // The quoted sticker has its own sender and name. The first assertion expects tv_title
            // to show this quoted author, "Carol", and not the replier, "Bob".
            referencingChatMessage = StickerChatMessage().apply { from = "carol"; mMyName = "Carol" }
        }
        view.refreshItemView(reply)
        assertEquals("Carol", view.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("nice one", view.findViewById<TextView>(R.id.tv_reply).text.toString())
    }

    @Test
    fun aReceivedReplyQuotingAnAnnotatedFileShowsItsSender() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MessageChatViewFactory.getMsgChatView(activity, Session().apply { identifier = "bob" }, MessageChatViewDefinition.LEFT_REFERENCED_FILE_ANNO) as BasicChatItemView
        view.refreshItemView(ReferenceMessage().apply {
            deliveryId = "r2"
            from = "bob"
            mMyName = "Bob"
            reply = "see the notes"
            referencingChatMessage = AnnoFileTransferChatMessage().apply { from = "alice"; mMyName = "Alice" }
        })
        // findViewById returns null when the id is absent, and the safe calls turn that into a
        // null that fails the comparison instead of a crash. The expected name is the replier's,
        // not "Alice", the quoted file's sender.
        assertEquals("Bob", view.findViewById<TextView>(R.id.chat_left_text_username)?.text?.toString())
    }
}
