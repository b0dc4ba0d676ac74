/*
 * Puts five chat item views made by MessageChatViewFactory into one vertical LinearLayout,
 * refreshes each with its message, then checks the centre pixel of the pictures they show and
 * which click callbacks fire. The listener is a dynamic proxy that records each call's method name
 * and arguments in call order, so the last assertion checks both which callbacks arrive and their
 * sequence. The sticker is served by the signed-in server, which tearDown stops.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoImageChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IStickerChatView
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.util.MessageChatViewDefinition
import com.selnotro.atwork.modules.chat.util.MessageChatViewFactory
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import standin.server.StaticMapEndpoints
import standin.server.StickerEndpoints
import java.io.File
import java.lang.reflect.Proxy

/**
 * Job 6, pictures in a chat: the list's items (made by MessageChatViewFactory) show an image from
 * the file it was downloaded to, a sticker from the server's sticker image, a short video's cover
 * carried in the message and an image set with its comment; taps reach the chat's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureChatItemViewTest {

    /**
     * Assigned inside the test rather than in a setup method, so tearDown depends on the test
     * reaching the sign-in call.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() = server.stop()

    /**
     * Returns the middle pixel's RGB with the alpha byte masked off by "and 0xFFFFFF", or null
     * while the ImageView holds no BitmapDrawable. For example, a 64×48 bitmap is sampled at (32,
     * 24). The null result is what waitUntil polls on.
     */
    private fun centre(view: ImageView): Int? = (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) and 0xFFFFFF }

    @Test
    fun pictureItemsShowTheirPicturesAndTapsReachTheListener() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // The sticker image is stored under a theme and a name, and the sticker message below uses
        // the same two keys to find it.
        StickerEndpoints.putSticker(server.store, "cats", "wave", StaticMapEndpoints.png(48, 48, 0x3366FF))
        // The file is written before any view exists, so the image item can read it straight from
        // filePath.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "downloaded.png").apply { writeBytes(StaticMapEndpoints.png(64, 48, 0xFF0000)) }
        val image = ImageChatMessage().apply { filePath = file.path }
        val sticker = StickerChatMessage().apply { themeName = "cats"; stickerName = "wave" }
        val video = MicroVideoChatMessage().apply { thumbnails = StaticMapEndpoints.png(32, 32, 0x00FF00) }
        val shots = listOf(ImageContentInfo().apply { mediaId = "a" }, ImageContentInfo().apply { mediaId = "b" })
        val imageSet = AnnoImageChatMessage().apply { comment = "two shots"; contentInfos = shots }

        val taps = ArrayList<List<Any?>>()
        // Every interface call appends [method name, args...] to taps and returns null. args is
        // null for methods without parameters, hence orEmpty.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatItemClickListener::class.java)) { _, method, args ->
            taps.add(listOf(method.name) + args.orEmpty()); null
        } as ChatItemClickListener
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(list)
        // Local helper: each view is added to the list and given the same proxy listener before it
        // is refreshed with its message.
        fun item(type: Int, message: ChatPostMessage) = (MessageChatViewFactory.getMsgChatView(activity, Session().apply { identifier = "bob" }, type) as BasicChatItemView).apply {
            list.addView(this)
            setChatItemClickListener(listener)
            refreshItemView(message)
        }
        val imageItem = item(MessageChatViewDefinition.LEFT_IMAGE, image) as IImageChatView
        // A right-side GIF item reuses the image message. It is never asserted on or clicked, so
        // any callback from it would show up as an extra entry in taps.
        item(MessageChatViewDefinition.RIGHT_GIF, image)
        val stickerItem = item(MessageChatViewDefinition.RIGHT_STICKER, sticker) as IStickerChatView
        val videoItem = item(MessageChatViewDefinition.LEFT_MICRO_VIDEO, video) as IMicroVideoChatView
        val setItem = item(MessageChatViewDefinition.LEFT_IMAGE_ANNO, imageSet) as IAnnoImageChatView

        // The downloaded file and the sticker load asynchronously, so the test polls until both
        // centres are non-null. The video cover is checked at once because its bitmap comes from
        // the message's own thumbnails bytes.
        StartSupport.waitUntil { null != centre(imageItem.contentView()) && null != centre(stickerItem.contentView()) }
        assertEquals(0xFF0000, centre(imageItem.contentView()))
        assertEquals(0x3366FF, centre(stickerItem.contentView()))
        assertEquals(0x00FF00, centre(videoItem.coverView()))
        assertEquals("two shots", setItem.commentView().text.toString())

        // Each click goes to the picture's parent, not the picture itself. The expected order of
        // taps follows this loop's order.
        for (content in listOf(imageItem.contentView(), stickerItem.contentView(), videoItem.coverView())) {
            (content.parent as View).performClick()
        }
        // Measure and layout give the image set's children real sizes and positions before one is
        // clicked. A height spec of 0 means UNSPECIFIED with size 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        // Child 1 is the second shot, so the callback's last argument is expected to be shots[1].
        setItem.mediaContentView().getChildAt(1).performClick()
        // Four callbacks in click order, each carrying its message. The image set's callback also
        // carries the content info that was tapped.
        assertEquals(listOf(listOf("imageClick", image), listOf("stickerClick", sticker), listOf("microVideoClick", video), listOf("annoImageClick", imageSet, shots[1])), taps)
    }
}
