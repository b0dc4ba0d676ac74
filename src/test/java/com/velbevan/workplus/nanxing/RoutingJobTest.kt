/*
 * Checks link handling inside chat and from outside the app, against a server with two accounts in
 * one organisation. The first test signs one account in and opens its chat with the other. A raw
 * IM client, using a token the store issues for the second account, pushes a share card and two
 * texts over the socket; each link is tapped in the list and the started intent checked. The
 * second test installs a light app in the organisation and hands the route activity an openApp
 * URI, expecting a web view on the app's URL. Both the card tap and tapLink lay the list out
 * before searching its rows.
 */
package com.velbevan.workplus.nanxing

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.newsSummary.activity.NewsSummaryActivity
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.time.Duration

/**
 * Job 26 from the launcher: a link card of the app's scheme that Bob sends Alice opens the screen
 * that its route names, and so do a web address and an app link in his texts (tapped in the text);
 * another app's workplus://openApp link opens the organisation's app.
 */
@RunWith(StartRunner::class)
class RoutingJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Test
    fun aLinkCardOrALinkInATextOpensTheScreenOfItsRoute() {
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")
        val chat = StartSupport.openChatWith(StartSupport.launch(StartSupport.signIn("alice", "secret")).get(), "Bob")
        StartSupport.waitUntil { ImSocketService.isConnected() }
        // Messages go through a raw socket client under the second account's token, so they arrive
        // as that user's messages.
        val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id)
        try {
            bobClient.send(JsonObject().apply {
                // Each message carries its own delivery id; the two texts later get distinct ids
                // as well.
                addProperty("delivery_id", "link-1"); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", alice.user_id); addProperty("to_type", "USER"); addProperty("body_type", "SHARE")
                add("body", JsonObject().apply {
                    addProperty("share_type", "LINK")
                    // A LINK share whose url uses the app's own scheme. The card shows its title,
                    // which is the text the test searches for.
                    add("share_message", JsonObject().apply { addProperty("url", "workplus://news_summary"); addProperty("title", "Our news") })
                })
            }.toString())
            val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
            // Polls until the card's title is found among the laid-out rows, then taps that row.
            StartSupport.tapRow(StartSupport.await {
                list.measure(0, 0); list.layout(0, 0, 480, 1600)
                (0 until list.childCount).firstNotNullOfOrNull { StartSupport.findText(list.getChildAt(it), "Our news") }
            })
            assertEquals(NewsSummaryActivity::class.java.name, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)

            // Two texts, one with a web address and one with an app-scheme link; both are sent
            // before either is tapped.
            for ((id, text) in listOf("text-1" to "See https://example.org/q3-plan", "text-2" to "Our news: workplus://news_summary")) {
                bobClient.send(JsonObject().apply {
                    addProperty("delivery_id", id); addProperty("delivery_time", System.currentTimeMillis())
                    addProperty("to", alice.user_id); addProperty("to_type", "USER"); addProperty("body_type", "TEXT")
                    add("body", JsonObject().apply { addProperty("content", text) })
                }.toString())
            }
            tapLink(list, "See https://example.org/q3-plan")
            val web = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
            // The web address opens the in-app web view, with the URL passed in its control-action
            // extra.
            assertEquals("https://example.org/q3-plan", web.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)?.mUrl)
            tapLink(list, "Our news: workplus://news_summary")
            assertEquals(NewsSummaryActivity::class.java.name, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        } finally {
            // The raw client is closed even when an assertion fails.
            bobClient.close()
        }
    }

    @Test
    fun anOpenAppLinkFromOutsideOpensTheApp() {
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.organizationsOf(alice.user_id)[0].org_code
        // Registers a LIGHT_APP with id notes in the organisation, pointing at a page on this
        // server.
        StartSupport.installApp(server, org, alice.user_id, "notes", "Notes", "LIGHT_APP", server.baseUrl + "app/index.html")
        StartSupport.launch(StartSupport.signIn("alice", "secret"))
        // The route activity is built directly with a VIEW intent, as another app's link would
        // deliver it.
        Robolectric.buildActivity(SchemaRouteActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("workplus://openApp?id=notes&orgCode=$org"))).setup()
        // Started activities are drained in 200 ms waits until one targets the web view; any other
        // intents started along the way are skipped.
        val opened = StartSupport.await { StartSupport.waitForStartedActivity(Duration.ofMillis(200))?.takeIf { WebViewActivity::class.java.name == it.component?.className } }
        val action = opened.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals(server.baseUrl + "app/index.html", action.mUrl)
    }

    /** Taps the one link in the message text that shows this text, as a tap on it would. */
    private fun tapLink(list: RecyclerView, text: String) {
        // Polls for the row showing the text, then fires the onClick of its clickable span.
        // single() fails if the text holds no span or more than one.
        val view = StartSupport.await {
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            (0 until list.childCount).firstNotNullOfOrNull { StartSupport.findText(list.getChildAt(it), text) }
        } as TextView
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
    }
}
