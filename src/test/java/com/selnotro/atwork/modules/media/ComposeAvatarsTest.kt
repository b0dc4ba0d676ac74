package com.selnotro.atwork.modules.media

import android.graphics.Bitmap
import android.graphics.Color
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.MediaEndpoints
import standin.server.StandInServer
import java.io.ByteArrayOutputStream

/**
 * Job 7, a discussion's avatar: the members' avatars are composed into one picture on the
 * server (compose-avatars), kept as a media the app loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeAvatarsTest {

    /**
     * JUnit builds a new test instance for each test method, so each run gets its own server and
     * store.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun membersAvatarsBecomeOnePicture() {
        val lucy = server.store.createAccount("lucy", "secret", "Lucy")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(lucy.user_id, lucy.domain_id, "lucy", "secret", "Lucy")
        val avatars = listOf(Color.RED, Color.BLUE).map { color ->
            val png = ByteArrayOutputStream()
            // NATIVE graphics mode makes compress write real PNG bytes. PNG is lossless, so the
            // quality argument of 100 has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, png)
            ImageCacheHelper.getMediaUrl(MediaEndpoints.keep(server.store, "avatar.png", png.toByteArray()).id)
        }

        val mediaId = runBlocking { composeAvatarsOrNull(getCtxApp(), avatars, false) }

        // The `!!` makes a failed or empty load fail the test right here, before any size check.
        val composed = ImageCacheHelper.loadImageSync(ImageCacheHelper.getMediaUrl(mediaId))!!
        assertEquals(composed.width, composed.height)
        // side by side in the middle row: red left, blue right
        val left = composed.getPixel(composed.width / 4, composed.height / 2)
        // The samples sit at the centre of each half of the middle row. For an 80-pixel-wide
        // result they are x=20 and x=60 at y=40. The thresholds of 200 and 60 leave room for
        // blending from scaling, and asserting a two-item list shows which side failed.
        val right = composed.getPixel(composed.width * 3 / 4, composed.height / 2)
        assertEquals(listOf(true, true), listOf(Color.red(left) > 200 && Color.blue(left) < 60, Color.blue(right) > 200 && Color.red(right) < 60))
    }
}
