package com.selnotro.atwork.modules.pin

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.pin.model.PinDataNewResponse
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.modules.pin.component.PinShareLocationChatView
import com.selnotro.atwork.modules.pin.component.PinStickerChatView
import com.selnotro.atwork.modules.pin.manager.PinMessageManagerV2
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import standin.server.StaticMapEndpoints
import standin.server.StickerEndpoints

/**
 * Jobs 24 and 6: in the pinned messages of a chat, a shared location shows its static map and a
 * sticker its image, both loaded from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinnedMapStickerJobTest {

    /**
     * A new server for each test instance. Accounts and the sticker are added to its store before
     * start.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun pinnedLocationAndStickerShowTheServersImages() {
        val context = RuntimeEnvironment.getApplication()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        // The sticker's image is the PNG that StaticMapEndpoints.png draws at the given size and
        // RGB value.
        StickerEndpoints.putSticker(server.store, "cats", "wave", StaticMapEndpoints.png(48, 48, 0x3366FF))
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")

        val chat = Session(bob.user_id, SessionType.User).apply { mDomainId = bob.domain_id }
        val location = ShareChatMessage().apply {
            mShareType = ShareChatMessage.ShareType.Loc.toString()
            mArticleItem.mAoi = "People's Square"
            mArticleItem.mLongitude = 121.47
            mArticleItem.mLatitude = 31.23
        }
        val sticker = StickerChatMessage().apply { themeName = "cats"; stickerName = "wave"; width = 48; height = 48 }
        val pins = arrayListOf<PinMessageData>()
        // The index gives the ids "m0" and "m1" and the times 100 and 101. Pins are added in list
        // order, so pins[0] is the location and pins[1] is the sticker.
        listOf(location, sticker).forEachIndexed { i, message ->
            message.deliveryId = "m$i"
            message.deliveryTime = 100L + i
            message.from = alice.user_id
            message.mFromDomain = alice.domain_id
            message.mMyAvatar = ""
            // The `!!` on result fails the test if the pin response carries no record. The record
            // is turned into PinMessageData for this chat's identifier.
            val pinned = runBlocking { PinMessageManagerV2.doPin(context, chat, message) }.resultResponse as PinDataNewResponse
            pins.add(pinned.result!!.toPinMessageData(chat.identifier))
        }

        // each pinned message's view, as the pinned messages list builds it
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.setContentView(LinearLayout(screen).apply {
            addView(PinShareLocationChatView(screen).apply { setData(pins[0].dataMessage as ShareChatMessage, chat) })
            addView(PinStickerChatView(screen).apply { setData(pins[1].dataMessage as StickerChatMessage) })
        })
        // Returns null until the ImageView holds a BitmapDrawable. The mask drops the alpha byte,
        // so an opaque 0xFF3366FF centre gives 0x3366FF.
        fun centre(id: Int): Int? = ((screen.findViewById<ImageView>(id)?.drawable as? BitmapDrawable)?.bitmap)
            ?.let { it.getPixel(it.width / 2, it.height / 2) and 0xFFFFFF }
        // Polls for at most 10 s, running main-looper work and sleeping 20 ms each round so that
        // asynchronous image loads land. On timeout the assertions below fail against null.
        val deadline = System.currentTimeMillis() + 10_000
        while ((null == centre(R.id.mapview_chat_left) || null == centre(R.id.sticker_content)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The map view must show the colour the static map endpoint paints, and the sticker must
        // show the colour it was stored with.
        assertEquals(StaticMapEndpoints.RGB, centre(R.id.mapview_chat_left))
        assertEquals(0x3366FF, centre(R.id.sticker_content))
    }
}
