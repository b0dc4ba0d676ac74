/*
 * Covers merged forwarding in both directions. The first test builds a merged message from two
 * texts and uploads it through MultipartMsgHelper, then fetches the stored file by the media id
 * and converts it back into messages. The upload helper turns the listener's callbacks into a
 * string and pumps the main looper until one arrives or 10 s pass. The second test opens the
 * merged-message screen with an id the server has no file for, pumps the looper until a toast
 * shows, then checks the toast and the dialog.
 */
package com.selnotro.atwork.modules.chat.util

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.module.chat.activity.ShowMultiMessagesActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.net.URL

/**
 * Forwarding messages merged into one: the merged messages go up as one file through the media
 * upload, the merged message carries the file's media id, and the file reads back as the messages;
 * a missing file closes the loading dialog and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MultipartMsgHelperTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // One account is enough: nothing here talks to a second user.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun mergedMessagesGoUpAsOneFileThatReadsBack() {
        // The same list is compared with what reads back, so both order and text must survive the
        // round trip.
        val texts = listOf("first", "second")
        // Each message gets its own delivery id (m0, m1) so the two stay distinct inside the
        // merged file.
        val merged = MultipartChatMessage.Builder().setContext(getCtxApp())
            .setMsgList(texts.mapIndexed { i, t -> TextChatMessage().apply { deliveryId = "m$i"; from = "alice"; text = t } })
            .build()
        val results = upload(merged)
        assertEquals("ok", results)
        val file = URL(ImageCacheHelper.getMediaUrl(merged.mFileId)).readText()
        // Each array element is converted back into a message. The cast fails the test if any
        // element does not come back as a text message.
        val read = JsonParser.parseString(file).asJsonArray.map { MessageCovertUtil.covertJsonToMessage(it.toString()) as TextChatMessage }
        assertEquals(texts, read.map { it.text })

        // A merged message with no messages in it must fail through onError with code -99, not
        // succeed.
        assertEquals("error -99", upload(MultipartChatMessage.Builder().setContext(getCtxApp()).setMsgList(emptyList()).build()))
    }

    @Test
    fun aMergedMessageWhoseFileIsMissingStopsLoadingAndSaysSo() {
        val intent = Intent(getCtxApp(), ShowMultiMessagesActivity::class.java).putExtra("DATA_MESSAGE_ACCUSATION_DETAIL", "no-such-file")
        Robolectric.buildActivity(ShowMultiMessagesActivity::class.java, intent).setup()
        val end = System.currentTimeMillis() + 10_000
        while (null == ShadowToast.getTextOfLatestToast() && System.currentTimeMillis() < end) {
            // Idling the main looper runs what the screen's work posted there, such as the toast
            // and closing the dialog. Without it, the loop would wait out its full 10 s.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        // The loading dialog must be closed as well, not just the toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Returns "ok", "error " plus the code, or "timed out" when neither callback arrives within 10
     * s.
     */
    private fun upload(message: MultipartChatMessage): String {
        var result: String? = null
        // The callbacks only record the outcome; the loop below pumps the main looper so that the
        // callbacks posted there can run.
        MultipartMsgHelper.doUploadMultiPartFile(getCtxApp(), message, null, object : MultipartMsgHelper.OnMessageFileUploadedListener {
            override fun onSuccess(msg: MultipartChatMessage) { result = "ok" }
            override fun onError(code: Int, errorMsg: String) { result = "error $code" }
        })
        val end = System.currentTimeMillis() + 10_000
        while (null == result && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: "timed out"
    }
}
