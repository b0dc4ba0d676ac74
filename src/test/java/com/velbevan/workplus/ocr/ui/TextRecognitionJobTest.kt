package com.velbevan.workplus.ocr.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.chat.component.chat.LeftImageChatItemView
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import com.velbevan.workplus.ocr.TextRecognizeInterfaceManager
import com.velbevan.workplus.ocr.model.TextRecognitionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.MediaEndpoints
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Job 23: of two pictures a colleague sent in a chat, the tapped one opens in the image viewer; a
 * long press there offers text recognition (the server's, or on a Huawei device its own engine, both
 * handing the picture to tesseract), which lists its lines, or says that a blank picture has none.
 * The recognition result screen lists the recognised lines; picking all and copying puts them on the
 * clipboard in reading order.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionJobTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun textInAPictureReceivedInAChatIsRead() {
        val server = StartSupport.startServerInOrganization("alice:secret:Alice", "bob:secret:Bob")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret"))
        try {
            val chat = StartSupport.openChatWith(main.get(), "Bob")
            StartSupport.waitUntil { ImSocketService.isConnected() }
            val bob = server.store.accountByLoginName("bob")
            val bobClient = RawImClient(server, server.store.issueToken(bob).access_token, bob.user_id)
            // Bob sends a blank picture (taller than wide), then one with printed words
            listOf(picture(300, 400), picture(600, 160, "Invoice 2047", "Total due Friday")).forEachIndexed { i, png ->
                bobClient.send(JsonObject().apply {
                    addProperty("delivery_id", "picture-$i"); addProperty("delivery_time", System.currentTimeMillis() + i)
                    addProperty("to", server.store.accountByLoginName("alice").user_id); addProperty("to_type", "USER"); addProperty("body_type", "IMAGE")
                    add("body", JsonObject().apply { addProperty("media_id", MediaEndpoints.keep(server.store, "picture-$i.png", png).id) })
                }.toString())
            }
            val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
            StartSupport.await { pictures(list).takeIf { 2 == it.size } }
            bobClient.close()
            assertEquals(listOf("Invoice 2047", "Total due Friday"), recognise(chat, 1, wide = true))
            assertNull(recognise(chat, 0, wide = false))
            assertEquals(context.getString(R.string.text_recognition_no_result), ShadowToast.getTextOfLatestToast())
            ShadowBuild.setManufacturer("HUAWEI")
            assertEquals(listOf("Invoice 2047", "Total due Friday"), recognise(chat, 1, wide = true))
        } finally {
            main.pause().stop().destroy()
            server.stop()
        }
    }

    /**
     * Taps the picture's row, checks that the viewer shows that picture (wide or not), long presses
     * it and picks "Recognize text" in the menu; gives the lines of the result screen that recognition
     * opens, or null when it opens none.
     */
    private fun recognise(chat: Activity, picture: Int, wide: Boolean): List<String>? {
        Thread.sleep(1000) // (the app ignores a tap within a second of an earlier one)
        val row = pictures(chat.findViewById(R.id.chat_detail_list_view))[picture]
        row.findViewById<View>(R.id.ll_chat_left_content).performClick()
        val viewer = StartSupport.launch(generateSequence { shadowOf(chat).nextStartedActivity }
            .first { ImageSwitchInChatActivity::class.java.name == it.component?.className }).get()
        val pager = viewer.findViewById<ViewPager>(R.id.image_switcher_view_paper)
        val shown = StartSupport.await {
            (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == pager.scrollX }
                .let { it as? ImageView }?.let { (it.drawable as? BitmapDrawable)?.bitmap }
        }
        assertEquals(wide, shown.width > shown.height)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pager.width / 2f, pager.height / 2f, 0)
        viewer.window.decorView.dispatchTouchEvent(down)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewer.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, pager.width / 2f, pager.height / 2f, 0))
        val entry = StartSupport.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?.let { StartSupport.findText(it, viewer.getString(R.string.text_recognition)) } }
        ShadowToast.reset()
        StartSupport.tapRow(entry)
        // (the recognition takes seconds, more on a loaded machine)
        StartSupport.waitUntil(Duration.ofSeconds(30)) { null != ShadowToast.getLatestToast() || null != shadowOf(viewer).peekNextStartedActivity() }
        return shadowOf(viewer).nextStartedActivity?.let { result ->
            assertEquals(TextRecognitionActivity::class.java.name, result.component!!.className)
            @Suppress("DEPRECATION")
            result.getParcelableArrayListExtra<TextRecognitionEntity>("DATA_RESPONSE")!!.map { it.text }
        }
    }

    /** The chat's rows of received pictures, in the list's order. */
    private fun pictures(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 3200)
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<LeftImageChatItemView>().sortedBy { list.getChildAdapterPosition(it) }
    }

    /** A white picture with black lines of text. */
    private fun picture(width: Int, height: Int, vararg lines: String): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, image.width, image.height)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 40)
            lines.forEachIndexed { i, line -> drawString(line, 20, 60 + 70 * i) }
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The server answers only after the screen was left (its state saved): the progress dialog closes, with no crash. */
    @Test
    fun anAnswerAfterTheScreenWasLeftClosesTheProgress() {
        ServerSocket(0).use { server ->
            ApiSettingSupport.useApiUrl("http://127.0.0.1:${server.localPort}/")
            val file = File(context.cacheDir, "words.png").apply { writeBytes(picture(200, 100, "Word")) }
            val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val fragments = screen.get().supportFragmentManager
            TextRecognizeInterfaceManager.startRecognizeByInterface(screen.get(), file.path, fragments)
            val request = server.accept()
            screen.pause().saveInstanceState(Bundle()).stop()
            request.close()
            StartSupport.waitUntil { null == fragments.findFragmentByTag("VIEW_TEXT_RECOGNIZE_PROGRESS") }
            assertNull(fragments.findFragmentByTag("VIEW_TEXT_RECOGNIZE_PROGRESS"))
        }
    }

    @Test
    fun selectAllAndCopyInReadingOrder() {
        val lines = arrayListOf(
            TextRecognitionEntity(0.9, "second line", TextRecognitionEntity.TextRectangles(top = 40, left = 0)),
            TextRecognitionEntity(0.8, "first line", TextRecognitionEntity.TextRectangles(top = 10, left = 5))
        )
        val intent = Intent(context, TextRecognitionActivity::class.java)
            .putParcelableArrayListExtra("DATA_RESPONSE", lines)
        val activity = Robolectric.buildActivity(TextRecognitionActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.ll_select_all).performClick()
        activity.findViewById<View>(R.id.ll_copy).performClick()

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("first line\nsecond line", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun nothingPickedCopiesNothing() {
        val lines = listOf(TextRecognitionEntity(0.9, "only", TextRecognitionEntity.TextRectangles()))
        assertEquals("", TextRecognitionFragment.selectedText(lines))
        assertFalse(lines[0].isSelected)
    }
}
