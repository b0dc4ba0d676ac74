package com.selnotro.atwork.modules.chat.fragment

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.services.ImSocketService
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.Store
import java.io.File

/**
 * Job 6 (media): Alice sends Bob a file (the file picker's answer) and a recorded voice from her chat
 * screen; both are uploaded and go out over the live connection. Bob signs in, his chat screen shows
 * them, the voice downloads to where AudioRecord plays it and the file downloads from its status
 * dialog, both byte for byte.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ChatMediaJobTest {

    private lateinit var server: StandInServer
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        ChatSessionDataWrap.getInstance().clear()
    }

    @After
    fun tearDown() {
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        server.stop()
    }

    /** Opens the chat with this person as the app's routes do: the session entered with the contact first. */
    private fun openChat(with: Store.Account) = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(),
        ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(with))).identifier)).setup()

    @Test
    fun aFileAndAVoiceReachTheOtherChatAndDownloadByteForByte() {
        val aliceChat = openChat(bob)
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val screen = aliceChat.get().supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()
        val fileBytes = "quarterly figures\n".repeat(400).toByteArray()
        val report = File(getCtxApp().filesDir, "report.txt").apply { writeBytes(fileBytes) }
        screen.onActivityResult(ChatDetailFragment.FILE_REQUEST, Activity.RESULT_OK, Intent().putExtra("GET_FILE_LIST_FLAG",
            arrayListOf(FileData().apply { filePath = report.path; title = report.name; size = report.length() })))
        val voiceBytes = ByteArray(3000) { (it * 7).toByte() }
        screen.sendVoice(File(VoiceChatMessage.getAudioPath(getCtxApp(), "recording")).apply { writeBytes(voiceBytes) }.path, 2)
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).count { ChatStatus.Sended == it.chatStatus } == 2 }
        assertEquals(2, ChatSessionDataWrap.getInstance().getMessages(bob.user_id).count { ChatStatus.Sended == it.chatStatus })
        aliceChat.destroy()
        ImSocketService.closeConnection()

        // Bob: the posts queued for him come over his connection onto his chat screen.
        ChatSessionDataWrap.getInstance().clear()
        ApiSettingSupport.signIn(bob, "secret")
        val bobChat = openChat(alice)
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(alice.user_id).size == 2 }
        val received = ChatSessionDataWrap.getInstance().getMessages(alice.user_id)
        val voice = received.filterIsInstance<VoiceChatMessage>().single()
        val voiceFile = File(VoiceChatMessage.getAudioPath(getCtxApp(), voice.mediaId))
        StartSupport.waitUntil { voiceFile.length() == voiceBytes.size.toLong() }
        assertArrayEquals(voiceBytes, voiceFile.readBytes())

        val list = bobChat.get().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_content)?.text?.contains("report.txt") == true }.performClick()
        val status = StartSupport.await { bobChat.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("FILE_DIALOG") }
        status.requireView().findViewById<Button>(R.id.tv_open_dir).performClick()
        val file = received.filterIsInstance<FileTransferChatMessage>().single()
        StartSupport.waitUntil { null != file.filePath }
        assertArrayEquals(fileBytes, File(file.filePath).readBytes())
    }
}
