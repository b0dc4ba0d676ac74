/*
 * Drives ServiceMainActivity against a StandInServer seeded with three messages from the service
 * app "news" to alice, plus an organization, the app record and its tag list. Seeding happens
 * before server.start(), and the app is pointed at the server and signed in before the activity is
 * built. waitFor polls the adapter's delivery ids while idling the main looper. It confirms the
 * full history, then the search page's full and filtered lists, then the list after the Sports tag
 * is chosen. tearDown stops the server after each test.
 */
package com.velbevan.workplus.module.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.velbevan.workplus.module.chat.activity.MessageByTagActivity
import com.velbevan.workplus.module.chat.activity.ServiceMainActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** A service account's main screen lists what it sent the user, its tags filter that history, and its search page finds a word in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ServiceMainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own server, stopped in tearDown.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Reads the delivery ids straight from the adapter's data, so layout and scrolling don't
     * affect what is compared.
     */
    private fun shown(list: RecyclerView): List<String> {
        val adapter = list.adapter as MessageHistoryAdapter
        return adapter.data.map { it.deliveryId }
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and idling the main looper each round so posted
     * results reach the adapter. On timeout, the final assertEquals reports the last list seen.
     */
    private fun waitFor(list: RecyclerView, expected: List<String>) {
        val end = System.currentTimeMillis() + 10_000
        while (shown(list) != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, shown(list))
    }

    @Test
    fun historyOfTheServiceAccountIsListedAndFilteredByItsTag() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        // The key puts the two participant ids in string order. For a user id "u1" that gives
        // "U:news:u1", since "news" sorts first.
        val key = if ("news" < alice.user_id) "U:news:${alice.user_id}" else "U:${alice.user_id}:news"
        // m1 to m3 get delivery times 100, 200 and 300, and only m2 carries the "sports" tag. The
        // lists are therefore expected newest first as m3, m2, m1, and the tag filter should leave
        // only m2.
        server.store.table("messages")[key] = (1..3).map { i ->
            """{"delivery_id":"m$i","delivery_time":${i * 100},"from":"news","from_type":"APP","to":"${alice.user_id}","to_type":"USER",""" +
                """"body_type":"TEXT","body":{"content":"issue $i","tags":[${if (i == 2) "\"sports\"" else ""}]}}"""
        }.toMutableList()
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.table("apps")["news"] = JsonParser.parseString("""{"app_id":"news","org_id":"$org","name":"News"}""")
        server.store.table("message_tags")["news"] = JsonParser.parseString("""[{"tag_id":"sports","name":"Sports","en_name":"Sports"}]""")
        // Started only after the tables are filled and before its baseUrl is handed to the app.
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, "w6s", "alice", "secret", "Alice")

        val app = AppBundles().apply { mBundleId = "news-bundle"; mAppId = "news"; mOrgId = "org"; mBundleName = "News"; mIntro = "daily news" }
        // The cast to Parcelable picks the putExtra overload under which the activity reads its
        // app.
        val intent = Intent(RuntimeEnvironment.getApplication(), ServiceMainActivity::class.java).putExtra("INTENT_SERVICE_APP", app as android.os.Parcelable)
        val activity = Robolectric.buildActivity(ServiceMainActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvMessageList)
        waitFor(list, listOf("m3", "m2", "m1"))

        // the search page of its history finds a word in it
        activity.findViewById<View>(R.id.title_bar_common_right_img2).performClick()
        // The right title-bar icon starts the search page. The started intent is taken through
        // StartSupport.await and used to build MessageByTagActivity.
        val search = Robolectric.buildActivity(MessageByTagActivity::class.java, StartSupport.await { shadowOf(activity).nextStartedActivity }).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.rl_msg_list)
        waitFor(found, listOf("m3", "m2", "m1"))
        // Typing "issue 2" should leave only m2, the one message whose content contains those
        // words.
        search.findViewById<EditText>(R.id.et_title).setText("issue 2")
        waitFor(found, listOf("m2"))

        // the tag header came with the account's tags; choosing one lists only its messages
        val laidOut = {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 480, 1600)
            findText(list, "#Sports")
        }
        // The tag header's text only becomes findable after a measure and layout pass, so each try
        // lays the list out again at 480 by 1600.
        StartSupport.waitUntil { laidOut() != null }
        var tag = laidOut()!!
        // The click listener may sit on an ancestor of the "#Sports" text, so the loop climbs
        // parents until it finds one with a listener.
        while (!tag.hasOnClickListeners()) tag = tag.parent as View
        tag.performClick()
        waitFor(list, listOf("m2"))
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given string
     * exactly, or null if none does.
     */
    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
