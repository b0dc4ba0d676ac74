package com.velbevan.workplus.ocr.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.component.chat.RightImageChatItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.infrastructure.utils.rom.RomUtil
import com.velbevan.workplus.textrecognize.api.ICharacterRecognizeApi
import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import com.velbevan.workplus.ocr.model.TextRecognitionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Job 23: a picture with text, sent in a chat after signing in, is opened in the image viewer; its
 * text recognition reads the lines (the server's recognition, or on a Huawei device its own engine,
 * both handing the picture to tesseract). The recognition result screen lists the recognised lines; picking all and
 * copying puts them on the clipboard in reading order.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionJobTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun textInAPictureSentInAChatIsRead() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        try {
            StartSupport.signIn("alice", "secret")
            val bob = server.store.accountByLoginName("bob")
            val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(context,
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(bob))).identifier)).setup().get()
            StartSupport.waitUntil { ImSocketService.isConnected() }
            val picture = File(context.filesDir, "note.png").apply { drawText(this, "Invoice 2047", "Total due Friday") }
            // (the photo picker's answer)
            chat.supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single().onActivityResult(ChatDetailFragment.PHOTO_REQUEST,
                Activity.RESULT_OK, Intent().putExtra("GET_IMAGE_LIST_FLAG", arrayListOf<MediaItem>(ImageItem().apply { filePath = picture.path })))
            StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(bob.user_id).any { ChatStatus.Sended == it.chatStatus } }
            val list = chat.findViewById<RecyclerView>(com.velbevan.workplus.nanxing.R.id.chat_detail_list_view)
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            (0 until list.childCount).map { list.getChildAt(it) }.single { it is RightImageChatItemView }
                .findViewById<View>(com.velbevan.workplus.nanxing.R.id.ll_chat_right_content).performClick()
            val viewer = Robolectric.buildActivity(ImageSwitchInChatActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

            assertEquals(listOf("Invoice 2047", "Total due Friday"), recognise(viewer, picture))
            ShadowBuild.setManufacturer("HUAWEI")
            assertEquals(listOf("Invoice 2047", "Total due Friday"), recognise(viewer, picture))
        } finally {
            server.stop()
        }
    }

    /**
     * What the viewer's text recognition entry runs for the picture: the server's recognition, or on
     * a Huawei device its own engine (the menu's long press is not driven here); the lines of the
     * result screen that it opens.
     */
    private fun recognise(viewer: ImageSwitchInChatActivity, picture: File): List<String> {
        val api = ICharacterRecognizeApi.getInstance()!!
        if (RomUtil.CHANNEL_HUAWEI == RomUtil.getRomChannel()) api.startRecognizeByHms(viewer, picture.path, viewer.supportFragmentManager)
        else api.startRecognizeByInterface(viewer, picture.path, viewer.supportFragmentManager)
        val result = StartSupport.await { shadowOf(viewer).nextStartedActivity }
        assertEquals(TextRecognitionActivity::class.java.name, result.component!!.className)
        @Suppress("DEPRECATION")
        return result.getParcelableArrayListExtra<TextRecognitionEntity>("DATA_RESPONSE")!!.map { it.text }
    }

    /** A white picture with black lines of text. */
    private fun drawText(file: File, vararg lines: String) {
        val image = BufferedImage(600, 80 * lines.size, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE; fillRect(0, 0, image.width, image.height)
            color = Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 40)
            lines.forEachIndexed { i, line -> drawString(line, 20, 60 + 70 * i) }
        }
        ImageIO.write(image, "png", file)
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
