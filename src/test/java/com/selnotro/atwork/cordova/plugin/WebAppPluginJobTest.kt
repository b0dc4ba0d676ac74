package com.selnotro.atwork.cordova.plugin

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.velbevan.workplus.module.chat.activity.SelectMessagesActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.NativeToJsMessageQueue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 25: a web app page loaded from the stand-in server asks the contact plug-in for the user's
 * remark of a colleague, and the message plug-in for messages the user picks in a chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WebAppPluginJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun pageGetsARemarkAndThePickedMessages() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        runBlocking { UserRemarkService.setUserRemarkFlow(getCtxApp(), bob.user_id, "Bobby").first().join() }
        ChatDaoService.getInstance().insertOrUpdateMessage(getCtxApp(), TextChatMessage.newSendTextMessage(getCtxApp(), "lunch?",
            bob.user_id, bob.domain_id, ParticipantType.User, "", null, false, 0, 0, "").apply { deliveryId = "m1"; deliveryTime = 100 })

        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            WebViewActivity.getIntent(getCtxApp(), WebViewControlAction.newAction().setUrl(server.baseUrl + "app/index.html"))).setup().get()
        val webView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(page) as CordovaWebView
        val queue = webView.javaClass.getDeclaredField("nativeToJsMessageQueue").apply { isAccessible = true }.get(webView) as NativeToJsMessageQueue
        queue.setBridgeMode(0)

        webView.pluginManager.exec("WorkPlus_Contact", "fetchUserRemarks", "Contact1", """[{"user_ids":["${bob.user_id}"]}]""")
        val remarks = answer(queue)
        assertTrue(remarks, remarks.contains("Contact1") && remarks.contains("\"remark\":\"Bobby\""))

        // the chat's message comes pre-picked on the picking screen; OK hands it back to the page
        webView.pluginManager.exec("WorkPlus_Message", "selectMessages", "Msg1", """[{"session_id":"${bob.user_id}","delivery_ids":["m1"]}]""")
        val pick = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectMessagesActivity::class.java, pick.intent).setup().get()
        // (OK is pressed until the chat's messages have loaded)
        waitUntil { picker.findViewById<android.view.View>(R.id.title_bar_common_right_text).performClick(); picker.isFinishing }
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val picked = answer(queue)
        assertTrue(picked, picked.contains("Msg1") && picked.contains("\"delivery_ids\":[\"m1\"]"))
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun answer(queue: NativeToJsMessageQueue): String {
        var delivered: String? = null
        waitUntil { null != queue.popAndEncode(false).also { delivered = it } }
        return delivered ?: throw AssertionError("no answer from the plug-in")
    }
}
