/*
 * Stores two text messages sent by apps in MessageAppRepository, opens NewsSummaryActivity, and
 * lays out its RecyclerView by hand. The test then checks the item count and the order of the app
 * titles in the first two rows.
 */
package com.selnotro.atwork.modules.newsSummary

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.newsSummary.activity.NewsSummaryActivity
import com.velbevan.db.service.repository.MessageAppRepository
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The news summary screen lists the service apps' stored messages, the newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class NewsSummaryActivityTest {

    /**
     * Builds a text message with ParticipantType.App, then overrides its id, time, sender and
     * display name. In each message the sender is the app's name, so the row titles compare
     * against "news" and "weather".
     */
    private fun message(id: String, app: String, text: String, time: Long) =
        TextChatMessage.newSendTextMessage(RuntimeEnvironment.getApplication(), text, "me", "w6s", ParticipantType.App, "org", null, false, 0, 0, "")
            .apply { deliveryId = id; deliveryTime = time; from = app; mDisplayName = app }

    @Test
    fun listsTheAppsMessagesNewestFirst() {
        MessageAppRepository.getInstance().batchInsertMessages(listOf(message("m1", "weather", "rain at noon", 100), message("m2", "news", "market opens", 200)))

        val activity = Robolectric.buildActivity(NewsSummaryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvNewsSummary)
        // measure(0, 0) uses UNSPECIFIED specs, and the fixed layout gives the list a size with no
        // window. Without this, findViewHolderForAdapterPosition returns null for rows that were
        // never laid out.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)

        // The adapter reports three items for the two stored messages. Positions 0 and 1 hold the
        // message rows checked below.
        assertEquals(3, list.adapter!!.itemCount)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // "news" has time 200 and "weather" has time 100, so the newer one comes first.
        assertEquals("news", first.findViewById<TextView>(R.id.tvTitleName).text.toString())
        assertEquals("weather", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvTitleName).text.toString())
        // No assertion follows, so this only checks that clicking the first row does not throw.
        first.performClick()
    }
}
