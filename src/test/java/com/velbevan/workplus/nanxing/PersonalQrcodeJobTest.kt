/*
 * Runs two users through one server. The first signs in, opens her QR card from the me tab, checks
 * the name, organisation and job title shown, and decodes the bitmap with ZXing to check it
 * carries her profile link. The bitmap is saved as a PNG and served through a gallery provider
 * registered under the media store's authority. The first session is then torn down and the login
 * cleared. The second user opens the scanner from the chat tab's floating button and picks that
 * picture through the album and preview screens; the scan must open the first user's profile.
 * Native graphics mode gives bitmaps real pixels, which both the decoding and the PNG export rely
 * on.
 */
package com.velbevan.workplus.nanxing

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity
import com.selnotro.atwork.modules.image.activity.MediaSelectActivityTest
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowContentResolver
import standin.server.OrganizationEndpoints
import java.io.File
import java.time.Duration

/**
 * Job 13, QR codes: "My QR code" on the Me tab shows the code the server issued for the user; a
 * colleague who scans a picture of it (the scanner from the Chat tab's button, its album) sees the
 * user's profile.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalQrcodeJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun myCodeFromTheServerOpensMyProfileWhenScanned() {
        // Started here rather than by a rule, so the finally block is what stops it.
        val server = StartSupport.startServer("alice:secret:Alice Wang", "bob:secret:Bob")
        try {
            StartSupport.pointAppAt(server.baseUrl)
            val alice = server.store.accountByLoginName("alice")
            // Creates an organisation for the first user and gives her a job title in it; the card
            // is expected to show both.
            val acme = server.store.createOrganization("Acme", alice.user_id)
            OrganizationEndpoints.setJobTitle(server.store, acme.org_code, alice.user_id, "Engineer")

            val mainScreen = StartSupport.launch(StartSupport.signIn("alice", "secret"))
            val main = mainScreen.get() as MainActivity
            main.selectTab("me")
            StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.start_my_qrcode)) }
            StartSupport.findText(main.window.decorView, main.getString(R.string.start_my_qrcode))!!.performClick()
            // The card screen is started by the tap; its intent is awaited for up to 5 seconds and
            // then launched.
            val card = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get()
            val qrcode = card.findViewById<ImageView>(R.id.ivQrcode)
            // The code image is set asynchronously; the drawable becomes a BitmapDrawable once it
            // is in place.
            StartSupport.waitUntil { qrcode.drawable is BitmapDrawable }
            assertEquals("Alice Wang", card.findViewById<TextView>(R.id.tvName).text.toString())
            // her organisation and job title, as the server has them
            StartSupport.waitUntil { "Acme" == card.findViewById<TextView>(R.id.tvOrg).text.toString() }
            assertEquals("Acme", card.findViewById<TextView>(R.id.tvOrg).text.toString())
            assertTrue(card.findViewById<TextView>(R.id.tvJobTitle).text.toString().contains("Engineer"))
            val code = decode((qrcode.drawable as BitmapDrawable).bitmap)
            // Only the prefix is fixed: the link must name this user id and may carry more query
            // parameters after the ampersand. The decoded text serves as the failure message.
            assertTrue(code, code.startsWith("workplus://user/profile?user_id=${alice.user_id}&"))
            // the phone holds a picture of it
            val picture = File(app.filesDir, "code.png")
            // The quality value is ignored for lossless PNG, so the saved picture holds the same
            // pixels and decodes to the same code.
            picture.outputStream().use { (qrcode.drawable as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // The album lists this file through the provider registered for the media store
            // authority.
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, MediaSelectActivityTest.Gallery(listOf(picture.path)))

            // Bob scans it: the scanner from the Chat tab's button opens Alice's profile.
            mainScreen.pause().stop().destroy()
            // Clearing the stored login, after destroying the first main screen, lets the second
            // user sign in fresh in the same process.
            LoginUserInfo.getInstance().clear(app)
            val bobMain = StartSupport.launch(StartSupport.signIn("bob", "secret")).get() as MainActivity
            // Camera and storage permissions are granted before the scanner opens.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The floating button opens a bottom pop-up. Its QR code entry is awaited, then
            // tapped.
            bobMain.binding.fabMain.performClick()
            StartSupport.waitUntil { null != StartSupport.findText(bobMain.binding.vFabMainBottomPop.root, bobMain.getString(R.string.qrcode)) }
            StartSupport.findText(bobMain.binding.vFabMainBottomPop.root, bobMain.getString(R.string.qrcode))!!.performClick()
            val scanIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))
            assertEquals(QrcodeScanActivity::class.java.name, scanIntent.component!!.className)
            val scanner = StartSupport.launch(scanIntent).get() as QrcodeScanActivity

            // the album shows the picture; a tap on its cell, then the preview's OK, reads the code
            scanner.findViewById<TextView>(R.id.photo_album).performClick()
            val pickPicture = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))!!
            assertEquals(MediaSelectActivity::class.java.name, pickPicture.component!!.className)
            val album = StartSupport.launch(pickPicture).get()
            // Waits until the grid has created its first cell, which shows the saved picture.
            val cell = StartSupport.await { album.findViewById<GridView>(R.id.media_select_grid).getChildAt(0) }
            // A zero-height cell would leave the tap's coordinates on no cell.
            assertTrue(cell.height > 0)
            // A down and then an up event at the cell's centre go to the parent grid, which works
            // out the touched item from the coordinates.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                (cell.parent as View).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.left + cell.width / 2f, cell.top + cell.height / 2f, 0))
            }
            val showPicture = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))!!
            val preview = StartSupport.launch(showPicture).get()
            preview.findViewById<View>(R.id.media_preview_confirm).performClick()
            // Results are delivered by hand, innermost first: the preview's result goes to the
            // album, then the album's result goes to the scanner, which then reads the picture.
            shadowOf(album).receiveResult(showPicture, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
            shadowOf(scanner).receiveResult(pickPicture, shadowOf(album).resultCode, shadowOf(album).resultIntent)
            val profileIntent = StartSupport.waitForStartedActivity(Duration.ofSeconds(5))
            assertEquals(PersonalInfoActivity::class.java.name, profileIntent.component!!.className)
            val profile = StartSupport.launch(profileIntent).get()
            val name = profile.findViewById<TextView>(R.id.tv_name)
            // The profile's details load after the screen opens, so the name is polled.
            StartSupport.waitUntil { "Alice Wang" == name.text.toString() }
            assertEquals("Alice Wang", name.text.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * Reads every pixel into an ARGB array and decodes it. PURE_BARCODE tells ZXing the image
     * holds only the code, as the generated bitmap does. The decode throws, failing the test, if
     * no code is found.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
