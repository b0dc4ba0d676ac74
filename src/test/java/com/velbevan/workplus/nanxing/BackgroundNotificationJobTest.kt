package com.velbevan.workplus.nanxing

import android.app.Notification
import android.app.NotificationManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 29 (background services: notices, behaviour log): signed in through the login screen, Alice taps
 * the Apps tab and leaves the app; Bob's message then comes as a notification with his name and text,
 * and a tap on it opens the chat with Bob that shows the message. Back in the app, her tab click kept
 * on the device goes to the server (the behaviour log, on in the app's configuration).
 */
@RunWith(StartRunner::class)
class BackgroundNotificationJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Before
    fun logBehaviour() {
        // atwork.properties' BEHAVIOR_LOG_ENABLE; each entry to the app may upload
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = true
        AtworkConfig.BEHAVIOR_LOG_CONFIG.setLogRemoteRequestInterval(0)
    }

    @After
    fun tearDown() {
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = false
        AtworkConfig.BEHAVIOR_LOG_CONFIG.setLogRemoteRequestInterval(5 * 60 * 1000L)
        BehaviorLogService.getInstance().clear()
        BehaviorLogService.getInstance().stopVisitWorkplusTime()
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
    }

    @Test
    fun aMessageInTheBackgroundIsNotifiedAndItsTapOpensTheChat() {
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")
        val app = RuntimeEnvironment.getApplication()
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret"))
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id)
        fun bobSays(id: String, text: String) {
            bobClient.send(JsonObject().apply {
                addProperty("delivery_id", id); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", alice.user_id); addProperty("to_type", "USER"); addProperty("body_type", "TEXT")
                add("body", JsonObject().apply { addProperty("content", text); addProperty("my_name", "Bob") })
            }.toString())
            bobClient.nextPost()
        }
        try {
            // with the app in sight the message shows in the chat list, and no notice is raised
            bobSays("bob-0", "Are you there?")
            StartSupport.waitUntil { null != StartSupport.findText(main.get().window.decorView, "Are you there?") }
            assertNotNull(StartSupport.findText(main.get().window.decorView, "Are you there?"))
            assertTrue(notices.allNotifications.isEmpty())

            StartSupport.findText((main.get() as MainActivity).binding.homeTabLayout, "Apps")!!.performClick()
            main.pause().stop() // the home button: no screen of the app is in sight
            // leaving, the app restarts its IM service (the launcher icon check closes the connection)
            StartSupport.runStartedServices()
            StartSupport.waitUntil { ImSocketService.isConnected() }
            bobSays("bob-1", "Meeting moved to 3pm")
        } finally {
            bobClient.close()
        }

        val notice = StartSupport.await { notices.allNotifications.firstOrNull() }
        assertEquals("Bob", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Meeting moved to 3pm", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        notice.contentIntent.send()
        val opened = StartSupport.await { shadowOf(app).nextStartedActivity }
        assertEquals(ChatDetailActivity::class.java.name, opened.component!!.className)
        val list = StartSupport.launch(opened).get().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        StartSupport.await {
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            StartSupport.findText(list, "Meeting moved to 3pm")
        }
        StartSupport.await { uploaded(alice.user_id).firstOrNull { "TAB_CLICK" == it.asJsonObject["type"].asString } }
        main.destroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun uploaded(userId: String): List<JsonElement> = synchronized(server.store) {
        (server.store.table("behavior_logs")[userId] as? List<JsonElement>)?.toList() ?: emptyList()
    }
}
