/*
 * Runs the media round trip against the server. Alice's ChatDetailFragment gets file and photo
 * picker results and a recorded voice, and the test waits until all three are sent. It then clears
 * local state, signs Bob in and opens his chat to check the downloaded bytes and how each row
 * behaves. Four smaller tests drive FileStatusFragment and ImageSwitchInChatActivity on bare host
 * activities: a failed download, opening a downloaded file through a content uri, saving an image
 * from the viewer's menu, and swiping between videos. tearDown closes the socket, clears the
 * ChatSessionDataWrap singleton and stops the server.
 */
package com.selnotro.atwork.modules.chat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.modules.chat.component.chat.LeftFileChatDetailView
import com.selnotro.atwork.modules.chat.component.chat.LeftImageChatItemView
import com.selnotro.atwork.modules.chat.component.chat.LeftVoiceChatItemView
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.SessionType
import android.graphics.Bitmap
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.time.Duration
import standin.server.StandInServer
import standin.server.Store
import java.io.File

/**
 * Job 6 (media): Alice sends Bob a file and an image (the pickers' answers) and a recorded voice from
 * her chat screen; each is uploaded and goes out over the live connection. Bob signs in, his chat
 * screen shows them: the voice downloads to where AudioRecord plays it, the file downloads from its
 * status dialog and the image's media is the uploaded copy, byte for byte. Their rows: the image shows
 * its picture and a tap opens the image viewer, a tap on the voice plays it and a second tap stops it,
 * the file shows its name and a tap opens its status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ChatMediaJobTest {

    private lateinit var server: StandInServer
    /**
     * Custom getters look the account up in the store on every access instead of caching it.
     */
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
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
    fun anImageAFileAndAVoiceReachTheOtherChatAndDownloadByteForByte() {
        val aliceChat = openChat(bob)
        // Messages go out over the live connection, so the test waits for it before handing the
        // fragment anything to send.
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val screen = aliceChat.get().supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()
        // 18 bytes times 400 gives 7200 bytes, a multi-kilobyte body that must come back byte for
        // byte.
        val fileBytes = "quarterly figures\n".repeat(400).toByteArray()
        val report = File(getCtxApp().filesDir, "report.txt").apply { writeBytes(fileBytes) }
        // The extra key must be the one the fragment reads for FILE_REQUEST. The FileData carries
        // the path, name and size of the file just written.
        screen.onActivityResult(ChatDetailFragment.FILE_REQUEST, Activity.RESULT_OK, Intent().putExtra("GET_FILE_LIST_FLAG",
            arrayListOf(FileData().apply { filePath = report.path; title = report.name; size = report.length() })))
        // Each byte is (index × 7) truncated to 8 bits; for example, index 40 gives 280, which
        // wraps to 24. The exact sequence must survive the upload and the download.
        val voiceBytes = ByteArray(3000) { (it * 7).toByte() }
        // The recording is written at the path VoiceChatMessage.getAudioPath gives for "recording"
        // and then passed to sendVoice with a second argument of 2.
        screen.sendVoice(File(VoiceChatMessage.getAudioPath(getCtxApp(), "recording")).apply { writeBytes(voiceBytes) }.path, 2)
        val photo = File(getCtxApp().filesDir, "photo.png")
        // A 40×30 ARGB bitmap is written as PNG. The quality value of 100 has no effect on PNG
        // output.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.onActivityResult(ChatDetailFragment.PHOTO_REQUEST, Activity.RESULT_OK,
            Intent().putExtra("GET_IMAGE_LIST_FLAG", arrayListOf<MediaItem>(ImageItem().apply { filePath = photo.path })))
        // Polls until all three messages reach Sended. The assertion on the next line repeats the
        // count, so a timeout fails with the actual number.
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).count { ChatStatus.Sended == it.chatStatus } == 3 }
        assertEquals(3, ChatSessionDataWrap.getInstance().getMessages(bob.user_id).count { ChatStatus.Sended == it.chatStatus })
        val sentImage = ChatSessionDataWrap.getInstance().getMessages(bob.user_id).filterIsInstance<ImageChatMessage>().single()
        // The sent image's original is stored under its deliveryId. These bytes are compared later
        // with what Bob downloads.
        val uploaded = File(ImageShowHelper.getOriginalPath(getCtxApp(), sentImage.deliveryId)).readBytes()
        // Alice's screen and connection are closed before switching accounts, so Bob's sign-in
        // starts from a closed connection.
        aliceChat.destroy()
        ImSocketService.closeConnection()

        // Bob: the posts queued for him come over his connection onto his chat screen.
        ChatSessionDataWrap.getInstance().clear()
        ApiSettingSupport.signIn(bob, "secret")
        val bobChat = openChat(alice)
        val list = bobChat.get().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        // each received post reaches the list through a refresh that the main thread runs after it is filed
        StartSupport.waitUntil { 3 == list.adapter!!.itemCount }
        val received = ChatSessionDataWrap.getInstance().getMessages(alice.user_id)
        val image = received.filterIsInstance<ImageChatMessage>().single()
        // Thumbnails travel inside the message and are compared directly. The full image is
        // fetched separately by its mediaId.
        assertArrayEquals(sentImage.thumbnails, image.thumbnails)
        val imageCopy = File(getCtxApp().filesDir, "image-copy")
        // syncDownloadFile downloads the media to imageCopy before returning, and its result must
        // report network success.
        assertTrue(MediaCenterNetManager.syncDownloadFile("image-copy", image.mediaId, imageCopy.path).isNetSuccess)
        assertArrayEquals(uploaded, imageCopy.readBytes())
        val voice = received.filterIsInstance<VoiceChatMessage>().single()
        val voiceFile = File(VoiceChatMessage.getAudioPath(getCtxApp(), voice.mediaId))
        // The voice downloads in the background, so the test waits until the file reaches the full
        // 3000 bytes before reading it.
        StartSupport.waitUntil { voiceFile.length() == voiceBytes.size.toLong() }
        assertArrayEquals(voiceBytes, voiceFile.readBytes())

        // Measuring with spec 0 (UNSPECIFIED) and laying out at 480×4800 makes all three rows
        // attached children with sizes.
        list.measure(0, 0); list.layout(0, 0, 480, 4800)
        val items = (0 until list.childCount).map { list.getChildAt(it) }
        val imageRow = items.single { it is LeftImageChatItemView } as LeftImageChatItemView
        assertNotNull(imageRow.contentView().drawable)
        imageRow.findViewById<View>(R.id.ll_chat_left_content).performClick()
        assertEquals(ImageSwitchInChatActivity::class.java.name, shadowOf(bobChat.get()).nextStartedActivity.component?.className)
        // the voice row: a tap plays the downloaded voice, a second tap stops it
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val voiceRow = items.single { it is LeftVoiceChatItemView }.findViewById<View>(R.id.ll_chat_left_content)
        voiceRow.performClick()
        // The message's own playing flag and AudioRecord's state for its play id must both be set.
        assertTrue(voice.playing && AudioRecord.isPlaying(voice.currentPlayId))
        voiceRow.performClick()
        assertFalse(voice.playing || AudioRecord.isAnyPlaying())
        val fileRow = items.single { it is LeftFileChatDetailView }
        assertEquals("report.txt", fileRow.findViewById<TextView>(R.id.tv_file_name).text.toString())
        fileRow.findViewById<View>(R.id.ll_chat_left_content).performClick()
        // The status dialog is a child fragment of the chat fragment, tagged FILE_DIALOG. await
        // polls until it has been added.
        val status = StartSupport.await { bobChat.get().supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("FILE_DIALOG") }
        // For a file with no local path, this button starts the download, and filePath is set once
        // it completes. The third test uses the same button to open a file that is already on the
        // device.
        status.requireView().findViewById<Button>(R.id.tv_open_dir).performClick()
        val file = received.filterIsInstance<FileTransferChatMessage>().single()
        StartSupport.waitUntil { null != file.filePath }
        assertArrayEquals(fileBytes, File(file.filePath).readBytes())
    }

    @Test
    fun aFileThatFailsToDownloadSaysSo() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The mediaId names media the server does not hold, so the download fails.
        val status = FileStatusFragment().apply { initBundle(null, FileTransferChatMessage().apply { name = "gone.txt"; mediaId = "no-such-media"; size = 10 }, null) }
        status.show(host.supportFragmentManager, "FILE_DIALOG")
        shadowOf(Looper.getMainLooper()).idle()
        val button = status.requireView().findViewById<Button>(R.id.tv_open_dir).apply { performClick() }
        // The button is disabled while the download runs and enabled again when it ends, so the
        // test waits on that.
        StartSupport.waitUntil { button.isEnabled }
        // After the failure, the progress text must be exactly the network_error string.
        assertEquals(host.getString(R.string.network_error), status.requireView().findViewById<TextView>(R.id.tv_progress).text.toString())
    }

    @Test
    fun aDownloadedFileOpensInAnotherAppThroughAUriItMayRead() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The file sits under filesDir/chat_files. The intent opening it must carry a content uri,
        // not a file path.
        val here = File(getCtxApp().filesDir, "chat_files/notes.txt").apply { parentFile!!.mkdirs(); writeText("notes") }
        val status = FileStatusFragment().apply { initBundle(null, FileTransferChatMessage().apply { name = "notes.txt"; filePath = here.path; size = 5 }, null) }
        status.show(host.supportFragmentManager, "FILE_DIALOG")
        shadowOf(Looper.getMainLooper()).idle()
        status.requireView().findViewById<Button>(R.id.tv_open_dir).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals("content", opened.data!!.scheme)
        // Checks that the intent flags include the read grant for the uri.
        assertTrue(0 != opened.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading through the host's content resolver must return the five bytes written above.
        assertEquals("notes", host.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }

    @Test
    fun anImageSavesToThePhoneFromTheViewersMenu() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val image = ImageChatMessage().apply { deliveryId = "img-save" }
        // The original is written at the path the viewer reads for this deliveryId, with parent
        // directories created first.
        File(ImageShowHelper.getOriginalPath(getCtxApp(), image.deliveryId)).apply { parentFile?.mkdirs() }.outputStream()
            .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageSwitchInChatActivity.showImageSwitchView(host, image, null)
        // The viewer is built from the intent that showImageSwitchView started on the host.
        val viewer = Robolectric.buildActivity(ImageSwitchInChatActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // a long press on the picture opens its menu
        val pager = viewer.findViewById<View>(R.id.image_switcher_view_paper)
        // Only ACTION_DOWN is sent and no UP. Advancing the looper by one second then lets the
        // long press fire.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = StartSupport.await { viewer.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag("VIEW_IMAGE_DIALOG")?.view }
        StartSupport.findText(menu, viewer.getString(R.string.save_to_mobile))!!.performClick()
        StartSupport.waitUntil { null != ShadowToast.getTextOfLatestToast() }
        // The success text is a format string, so only the part before its first "%" is compared,
        // as a prefix of the toast.
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith(viewer.getString(R.string.save_image_to_gallery_success).substringBefore("%")))
    }

    @Test
    fun videosSwipedForwardTwiceAndBackOnceEachHaveTheirOwnPlayerReleased() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // None of these mediaIds exist on the server, so no video loads and only the player state
        // is checked.
        val videos = (1..5).map { MicroVideoChatMessage().apply { deliveryId = "video-$it"; mediaId = "no-such-video-$it" } }
        // the second video of five is opened, then swiped forward twice and back once
        ImageSwitchInChatActivity.showImageSwitchView(host, videos[1], videos, null)
        val viewer = Robolectric.buildActivity(ImageSwitchInChatActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.image_switcher_view_paper)
        // Each pair gives a direction and the expected counter. Starting at 2/5 (index 1), forward
        // gives 3/5, forward again gives 4/5, and back gives 3/5.
        for ((forward, shown) in listOf(true to "3/5", true to "4/5", false to "3/5")) {
            // A forward swipe drags from 80% to 10% of the pager's width; for a width of 480, that
            // is 384 to 48. A backward swipe reverses the two.
            val (from, to) = if (forward) 0.8f * pager.width to 0.1f * pager.width else 0.1f * pager.width to 0.8f * pager.width
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 200f, 0))
            // Four moves in equal steps, 10 ms apart. Step 2 with the numbers above lands at 384 +
            // (48 − 384) × 2 / 4 = 216.
            for (step in 1..4) pager.dispatchTouchEvent(MotionEvent.obtain(0, 10L * step, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4, 200f, 0))
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to, 200f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // After the looper has run, computeScroll makes the pager advance its settling scroll,
            // and idling again handles the page change.
            pager.computeScroll()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(shown, viewer.findViewById<TextView>(R.id.counter).text.toString())
            // the page on the screen: its player is the one released before its video loads
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
            assertEquals(ShadowVideoView.STOP, shadowOf(page.findViewById<VideoView>(R.id.moviePlayView)).currentVideoState)
        }
    }
}
