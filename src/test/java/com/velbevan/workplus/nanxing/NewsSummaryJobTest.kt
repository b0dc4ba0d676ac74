/*
 * Drives the app against a chat server created for each test. It writes an app record into the
 * signed-in user's single organisation, posts two text messages from that app over HTTP, then
 * checks three things: the chat list, the local message store, and the screen the chat row opens.
 * Posting waits until the IM socket is connected. The private rows helper forces a layout so the
 * RecyclerView's children exist to inspect.
 */
package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.selnotro.atwork.services.ImSocketService
import com.velbevan.db.service.repository.MessageAppRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

/**
 * Job 10 from the launcher: a service account (an app of Alice's organisation) sends her two
 * messages; the Chat tab gets the news summary's row, whose tap lists both, the newest first.
 */
@RunWith(StartRunner::class)
class NewsSummaryJobTest {

    /**
     * A fresh server, created for each test, with one account in "login:password:name" form placed
     * in an organisation.
     */
    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice")
    private val server get() = standIn.server

    @Test
    fun theServiceAccountsMessagesShowInTheNewsSummary() {
        val alice = server.store.accountByLoginName("alice")
        // single() fails the test unless the account belongs to exactly one organisation.
        val org = server.store.organizationsOf(alice.user_id).single().org_code
        // Writes the app row straight into the server's store. org_id ties the app to the user's
        // organisation, and name is the title the summary screen later shows.
        server.store.table("apps")["daily"] = JsonParser.parseString("""{"app_id":"daily","org_id":"$org","name":"Daily News"}""")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        for (text in listOf("Rain today", "Markets up")) {
            // Each message is a separate POST to the app-message endpoint for app id daily. They
            // are sent in order, so the second one becomes the newest.
            val http = URL(server.baseUrl + "app-message/daily").openConnection() as HttpURLConnection
            http.requestMethod = "POST"
            http.doOutput = true
            http.outputStream.use { it.write("""{"to":"${alice.user_id}","body_type":"TEXT","body":{"content":"$text"}}""".toByteArray()) }
            // Reading responseCode sends the request and waits for the reply.
            assertEquals(200, http.responseCode)
        }

        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        // Polls until one chat row shows both the summary label and the latest text, which proves
        // the row reflects the second message.
        val row = StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "News summary") && null != StartSupport.findText(it, "Markets up") } }
        // The local store must hold both messages before the tap, so the summary screen has both
        // to list.
        StartSupport.waitUntil { 2 == MessageAppRepository.getInstance().queryMessagesCount() }
        assertEquals(2, MessageAppRepository.getInstance().queryMessagesCount())
        row.performClick()

        // next() takes the activity started by the tap.
        val list = StartSupport.next().findViewById<RecyclerView>(R.id.rvNewsSummary)
        val shown = { rows(list).mapNotNull { it.findViewById<TextView>(R.id.tvContent)?.text?.toString() } }
        StartSupport.waitUntil { 2 == shown().size }
        // Newest first: the second message sent comes at the top.
        assertEquals(listOf("Markets up", "Rain today"), shown())
        assertEquals("Daily News", rows(list)[0].findViewById<TextView>(R.id.tvTitleName).text.toString())
    }

    private fun rows(list: RecyclerView): List<View> {
        // A layout pass at a fixed 480 by 1600 size is what makes the RecyclerView attach child
        // views. Without it, childCount stays zero.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
