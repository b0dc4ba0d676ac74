package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.component.forwardDialog.ForwardMessageDialog
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.vm.VMStores
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.chat.LeftDocChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightDocChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightTextChatItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest
import com.velbevan.db.service.repository.EmployeeRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.time.Duration

/**
 * Job 30 from the launcher: what the app was given stays in its databases. Alice signs in, Bob's
 * card of Gina (who has no avatar), document and message come over the live connection, she forwards his
 * document back to him and answers. Then the app starts again with
 * its memory dropped (the session kept) and the server gone: the launcher opens the main screen, whose
 * Chat tab lists Bob's chat with her answer (the stored sessions), the chat shows the messages as they
 * were, hers on the right, her answer with its tick (the stored messages), and the Contacts tab the organisation
 * (the stored organisations), whose tree lists the colleague whose profile she opened (the stored employees).
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocalStorageJobTest {

    // (its stop leaves the session, as a network gone away does)
    private val server = StandInServer().apply { start() }
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        ApiSettingSupport.signOut()
    }

    @Test
    fun aReceivedMessageIsShownAgainAfterARestartWithoutTheServer() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        val org = server.store.createOrganization("Acme", alice.user_id)
        server.store.joinOrganization(org.org_code, bob.user_id)
        ApiSettingSupport.useApiUrl(server.baseUrl)
        val first = StartSupport.launch(StartSupport.signIn("alice", "secret"))
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = ImSocketServiceTest.RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id)
        try {
            bobClient.send("""{"delivery_id":"bob-card","delivery_time":${System.currentTimeMillis()},"to":"${alice.user_id}","to_type":"USER","to_domain":"${alice.domain_id}",
                "body_type":"SHARE","body":{"share_type":"BUSINESS_CARD","share_message":{"user_id":"gina","domain_id":"${alice.domain_id}","name":"Gina"}}}""")
            bobClient.nextPost()
            bobClient.send("""{"delivery_id":"bob-0","delivery_time":${System.currentTimeMillis()},"to":"${alice.user_id}",
                "to_type":"USER","to_domain":"${alice.domain_id}","body_type":"DOC","body":{"id":"d1","name":"Plan.docx","name_path":"/Plan.docx"}}""")
            bobClient.nextPost()
            bobClient.send("""{"delivery_id":"bob-1","delivery_time":${System.currentTimeMillis()},"to":"${alice.user_id}",
                "to_type":"USER","to_domain":"${alice.domain_id}","body_type":"TEXT","body":{"content":"See you at ten"}}""")
            bobClient.nextPost()
        } finally {
            bobClient.close()
        }
        StartSupport.waitUntil { null != StartSupport.findText(first.get().window.decorView, "See you at ten") }
        assertNotNull(StartSupport.findText(first.get().window.decorView, "See you at ten"))
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(first.get().window.decorView, "Bob") })
        val answer = StartSupport.next()
        // she forwards his document to him from its menu
        val chatList = answer.findViewById<RecyclerView>(R.id.chat_detail_list_view)
        val doc = StartSupport.await { chatList.measure(0, 0); chatList.layout(0, 0, 480, 1600); chatList.findViewById<View>(R.id.ll_chat_doc_link_content) }
        assertTrue(doc.performLongClick())
        StartSupport.waitUntil { null != shadowOf(app).latestPopupWindow }
        StartSupport.tapRow(StartSupport.findText(shadowOf(app).latestPopupWindow.contentView, MessageItemPopUpHelp.FORWARDING_ITEM)!!)
        val transfer = StartSupport.next()
        StartSupport.tapRow(StartSupport.findText(transfer.window.decorView, transfer.getString(R.string.task_select_contact_out_discussion))!!)
        val pick = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val picker = StartSupport.launch(pick).get()
        StartSupport.tapContact(StartSupport.await { picker.findViewById(R.id.rvEmployeeTree) }, "Bob")
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(transfer).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val forward = StartSupport.await { ShadowDialog.getLatestDialog() as? ForwardMessageDialog }
        // its Cancel and Send stand side by side as its two buttons, a finger high, and its words read over its own page
        val (cancel, send) = listOf(R.id.tvCancel, R.id.tvSend).map { forward.findViewById<TextView>(it) }
        assertTrue(cancel.top == send.top && cancel.right <= send.left && cancel.height >= 40 && cancel.currentTextColor != send.currentTextColor)
        assertEquals(emptyList<String>(), StartSupport.unreadable(forward))
        send.performClick()
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).let { 4 == it.size && ChatStatus.Sended == it.last().chatStatus } }
        // and answers; the server's echo gives it its tick
        answer.findViewById<EditText>(R.id.rich_edit_text).setText("Yes, here")
        answer.findViewById<View>(R.id.rich_input_send).performClick()
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).let { 5 == it.size && ChatStatus.Sended == it.last().chatStatus } }

        // she opens the organisation and Bob's profile there, which the device keeps
        StartSupport.openProfileOf(first.get(), "Bob")
        StartSupport.waitUntil(Duration.ofSeconds(30)) { null != EmployeeRepository.getInstance().queryEmployee(org.org_code, bob.user_id) }

        // the restart: the screens and the live connection go, the memory is dropped, the server is gone
        first.pause().stop().destroy()
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        VMStores.clear()
        server.stop()
        while (null != shadowOf(app).nextStartedActivity) Unit
        StartSupport.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val next = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        assertEquals(StartSupport.MAIN_ACTIVITY, next.component!!.className)
        val again = StartSupport.launch(next)
        try {
            val main = again.get() as MainActivity
            val root = main.window.decorView
            StartSupport.waitUntil { null != StartSupport.findText(root, "Yes, here") }
            assertNotNull(StartSupport.findText(root, "Yes, here"))
            StartSupport.tapRow(StartSupport.findText(root, "Bob")!!)
            val chat = StartSupport.next()
            assertEquals(ChatDetailActivity::class.java.name, chat.javaClass.name)
            assertEquals(listOf("Gina", "Plan.docx", "See you at ten", "Plan.docx", "Yes, here"), ChatSessionDataWrap.getInstance().getMessages(bob.user_id).map { it.searchAbleString })
            val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
            StartSupport.waitUntil { list.measure(0, 0); list.layout(0, 0, 480, 1600); null != StartSupport.findText(list, "Yes, here") }
            assertNotNull(StartSupport.findText(list, "See you at ten"))
            assertNotNull(StartSupport.findText(list, "Plan.docx"))
            // her own answer on the right, with its tick
            val mine = (0 until list.childCount).map { list.getChildAt(it) }.first { null != StartSupport.findText(it, "Yes, here") }
            assertEquals(RightTextChatItemView::class.java, mine.javaClass)
            assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.iv_some_status).visibility)
            // her document link on the right beside her avatar at the edge, his at the left
            val docs = (0 until list.childCount).map { list.getChildAt(it) }.filter { null != StartSupport.findText(it, "Plan.docx") }
            val myRow = docs.single { it is RightDocChatItemView }
            val (myDoc, myAvatar) = listOf(R.id.ll_chat_doc_link_content, R.id.chat_right_image_avatar).map { myRow.findViewById<View>(it) }
            val hisDoc = docs.single { it is LeftDocChatItemView }.findViewById<View>(R.id.ll_chat_doc_link_content)
            assertTrue(StartSupport.leftIn(list, myDoc) + myDoc.width <= StartSupport.leftIn(list, myAvatar) && StartSupport.leftIn(list, myAvatar) + myAvatar.width > list.width - 40)
            assertTrue(StartSupport.leftIn(list, hisDoc) < StartSupport.leftIn(list, myDoc))

            main.selectTab("contact")
            StartSupport.waitUntil { null != StartSupport.findText(root, "Acme") }
            assertNotNull(StartSupport.findText(root, "Acme"))
            // the organisation lists the people the device keeps of it
            assertNotNull(StartSupport.contactRow(StartSupport.openTree(main).findViewById(R.id.rvEmployeeTree), "Bob"))
        } finally {
            // the main screen is kept in a static until it is destroyed
            again.pause().stop().destroy()
        }
    }
}
