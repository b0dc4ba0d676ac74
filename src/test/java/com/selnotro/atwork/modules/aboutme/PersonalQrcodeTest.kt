package com.selnotro.atwork.modules.aboutme

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity
import com.w6s.getCtxApp
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config as ComponentConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 13, personal QR code: the card screen shows a QR code that reads back as the user's vCard
 * (name and the phone and email filled in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalQrcodeTest {

    @Test
    fun cardQrCodeReadsAsTheUsersVCard() {
        // the app's start registers the modules' services (the QR code drawer among them)
        Component.init(false, ComponentConfig.with(RuntimeEnvironment.getApplication()).autoRegisterModule(true).build())
        val user = User().apply {
            mName = "Alice"
            mPhone = "13800138000"
        }
        val activity = Robolectric.buildActivity(PersonalQrcodeActivity::class.java,
            PersonalQrcodeActivity.getIntent(getCtxApp(), user)).setup().get()

        val bitmap = (imageIn(activity.window.decorView)!!.drawable as BitmapDrawable).bitmap
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nFN:Alice\nTEL:13800138000\nEND:VCARD", decode(bitmap))
    }

    private fun imageIn(view: View): ImageView? = when (view) {
        is ImageView -> view.takeIf { it.drawable is BitmapDrawable }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { imageIn(view.getChildAt(it)) }
        else -> null
    }

    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
