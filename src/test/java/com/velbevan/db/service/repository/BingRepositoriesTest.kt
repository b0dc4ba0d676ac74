/*
 * Covers the repositories that keep bing data in the user database. BingMessageRepository holds
 * bings received as messages, BingReplyRepository holds replies sent into a bing's chat,
 * BingReceiptRepository holds confirm receipts, and BingDbRepository holds Bing records. The
 * search test writes two bings and a reply, then searches through BingDaoService, whose answer
 * arrives on a callback. It checks the order of the results and that an undone reply drops out.
 * The read-status test rewrites a bing and checks that its content changes while its read status
 * stays, and that each user keeps one receipt.
 */
package com.velbevan.db.service.repository

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage
import com.selnotro.atwork.modules.chat.dao.BingDaoService
import com.w6s.model.bing.Bing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Bings that came as chat messages, their replies and confirm receipts, in the user database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BingRepositoriesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun bing(id: String, text: String, time: Long) = BingTextMessage().apply { deliveryId = id; mBingId = id; mContent = text; deliveryTime = time }

    /**
     * Builds a reply addressed to the bing as a ParticipantType.Bing chat. Its id, time and sender
     * are then overwritten so the ids and the search order are fixed.
     */
    private fun reply(bingId: String, id: String, text: String, time: Long) =
        TextChatMessage.newSendTextMessage(app, text, bingId, "w6s", ParticipantType.Bing, "org", null, false, 0, 0, "")
            .apply { deliveryId = id; deliveryTime = time; from = "bob" }

    /**
     * Polls for up to 5 seconds, idling the main looper so the callback can run. found!! throws if
     * no answer came in that time.
     */
    private fun search(value: String): List<SearchBingItem> {
        var found: List<SearchBingItem>? = null
        BingDaoService.getInstance().searchBingMessages(app, "key", value) { _, items -> found = items }
        val deadline = System.currentTimeMillis() + 5000
        while (null == found && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return found!!
    }

    @Test
    fun searchFindsBingsAndRepliesNewestFirstAndARecalledReplyDropsOut() {
        BingMessageRepository.getInstance().insertOrUpdateBingMessage(bing("b1", "fire drill at noon", 100))
        BingMessageRepository.getInstance().insertOrUpdateBingMessage(bing("b2", "lunch menu", 200))
        BingReplyRepository.getInstance().insertBingReply(app, reply("b1", "r1", "drill is done", 300))

        val found = search("drill")
        // Newest first: r1 at time 300 comes before b1 at 100, and b2 does not contain "drill".
        // Each item is named by its reply's id if it has a reply, else by its bing's id.
        assertEquals(listOf("r1", "b1"), found.map { it.mBingReplyPostMessage?.deliveryId ?: it.mBingPostMessage.deliveryId })
        // found[1] is the bing's own item, and it carries the bing's full content.
        assertEquals("fire drill at noon", found[1].mBingPostMessage.mContent)
        assertTrue(search("100%").isEmpty())

        // Undoing r1 keeps its row but marks it UnDo. The search leaves it out, while
        // queryBingReplyMessages still returns it.
        BingReplyRepository.getInstance().undoReplyMessage(app, BingUndoEventMessage.newUndoEventMessage(app, "b1", "w6s", "r1"))
        assertEquals(listOf("b1"), search("drill").map { it.mBingPostMessage.deliveryId })
        assertEquals(ChatStatus.UnDo, BingReplyRepository.getInstance().queryBingReplyMessages("b1").single().chatStatus)
    }

    @Test
    fun readStatusSurvivesARewriteAndEachUserKeepsOneReceipt() {
        val repository = BingMessageRepository.getInstance()
        repository.insertOrUpdateBingMessage(bing("b1", "drill", 100))
        assertEquals(ReadStatus.Unread, repository.queryBingMessage("b1").read)
        repository.updateReadStatus("b1", ReadStatus.AbsolutelyRead)
        repository.insertOrUpdateBingMessage(bing("b1", "drill moved to one", 150))
        // The content follows the rewrite at time 150, but the read status set before the rewrite
        // is kept.
        assertEquals(ReadStatus.AbsolutelyRead to "drill moved to one", repository.queryBingMessage("b1").let { it.read to it.mContent })

        fun receipt(user: String, time: Long) = ReceiptMessage().apply { msgId = "b1"; from = user; receiptTime = time }
        // Carol has two receipts in the batch, at 20 and 30. Only her later one is kept, next to
        // bob's single receipt at 10.
        assertTrue(BingReceiptRepository.getInstance().batchInsertConfirmReceipts(listOf(receipt("carol", 20), receipt("bob", 10), receipt("carol", 30))))
        assertEquals(listOf("bob" to 10L, "carol" to 30L), BingReceiptRepository.getInstance().queryConfirmReceipts("b1").map { it.from to it.receiptTime })
        // Receipts are kept per message id, and none were stored for b2.
        assertTrue(BingReceiptRepository.getInstance().queryConfirmReceipts("b2").isEmpty())
    }

    @Test
    fun aClosedBingIsReadBackClosed() {
        BingDbRepository.getInstance().insertBing(Bing(bingId = "c1", closed = true, bingCardType = 1))
        // The closed flag survives the round trip, read back among the bings of card type 1.
        assertTrue(BingDbRepository.getInstance().queryLocalBingByType(1).single().closed)
    }
}
