package com.selnotro.atwork.cordova.plugin

import android.os.Looper
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.velbevan.workplus.module.chat.activity.SelectMessagesActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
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
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.net.URLDecoder

/**
 * Job 25: after signing in, the Apps tab lists the organisation's app that the user has (fetched from
 * the server); a tap opens its address in the web view, whose page asks the contact plug-in for the
 * user's remark of a colleague, the message plug-in for messages the user picks in a chat, and the
 * network plug-in to post to its server.
 */
@RunWith(StartRunner::class)
class WebAppPluginJobTest {

    private val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")

    @After
    fun tearDown() = server.stop()

    @Test
    fun anAppOfTheAppsTabOpensItsPageWhichGetsARemarkAndThePickedMessages() {
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        StartSupport.installApp(server, org, alice.user_id, "notes", "Notes", "LIGHT_APP", server.baseUrl + "app/index.html")
        val opened = StartSupport.openFromAppsTab("alice", "secret", "Notes")
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        runBlocking { UserRemarkService.setUserRemarkFlow(getCtxApp(), bob.user_id, "Bobby").first().join() }
        ChatDaoService.getInstance().insertOrUpdateMessage(getCtxApp(), TextChatMessage.newSendTextMessage(getCtxApp(), "lunch?",
            bob.user_id, bob.domain_id, ParticipantType.User, "", null, false, 0, 0, "").apply { deliveryId = "m1"; deliveryTime = 100 })

        val page = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        val webView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(page) as CordovaWebView
        assertEquals(server.baseUrl + "app/index.html", webView.url)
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

        // the page posts a note; its server answers 201 Created, and the page gets that status and body
        server.route("POST", "notes") { StandInServer.Reply.http(201, "created") }
        webView.pluginManager.exec("WorkPlus_Network", "request", "Net1", """[{"url":"${server.baseUrl}notes","method":"POST","data":{"text":"lunch"}}]""")
        val posted = answer(queue)
        assertTrue(posted, posted.contains("Net1") && posted.contains("\"statusCode\":201") && posted.contains("created"))

        // a fetch that its server answers 200 with no Content-Type reaches the page as that status and the body's bytes
        server.route("GET", "notes") { StandInServer.Reply.bytes(200, "lunch".toByteArray(), null) }
        webView.pluginManager.exec("WorkPlus_Network", "request", "Net2", """[{"url":"${server.baseUrl}notes"}]""")
        val fetched = answer(queue)
        assertTrue(fetched, fetched.contains("Net2") && fetched.contains("\"statusCode\":200") && fetched.contains("bHVuY2g"))

        // a form whose values hold "&" and "=" reaches its server as typed; its text answer of two lines reaches the page with both lines
        var form = ""
        server.route("POST", "notes") { form = it.body; StandInServer.Reply.bytes(200, "lunch\nat noon".toByteArray(), "text/plain") }
        webView.pluginManager.exec("WorkPlus_Network", "request", "Net3", """[{"url":"${server.baseUrl}notes","method":"POST","header":{"Content-Type":"application/x-www-form-urlencoded"},"data":{"text":"fish & chips","to":"a=b"}}]""")
        val answered = answer(queue)
        assertEquals(mapOf("text" to "fish & chips", "to" to "a=b"), form.split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") })
        assertTrue(answered, answered.contains("Net3") && answered.contains("lunch\\nat noon"))

        // the page asks "Leave?" and shows a toast meanwhile: Leave answers the call that asked
        webView.pluginManager.exec("WorkPlus_Dialog", "showModal", "Ui1", """[{"title":"Leave?","confirm_text":"Leave"}]""")
        webView.pluginManager.exec("WorkPlus_Dialog", "showToast", "Ui2", """[{"title":"Saved"}]""")
        waitUntil { true == ShadowDialog.getLatestDialog()?.isShowing }
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, "Leave").performClick()
        val left = answer(queue)
        assertTrue(left, left.contains("Ui1") && left.contains("\"confirm\":true"))
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + StartSupport.SLOW * 10_000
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
