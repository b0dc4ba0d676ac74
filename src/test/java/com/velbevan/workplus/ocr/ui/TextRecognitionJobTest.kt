package com.velbevan.workplus.ocr.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.character.recognition.R
import com.velbevan.workplus.ocr.model.TextRecognitionEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The recognition result screen lists the recognised lines; picking all and copying puts them on
 * the clipboard in reading order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TextRecognitionJobTest {

    @Test
    fun selectAllAndCopyInReadingOrder() {
        val context = RuntimeEnvironment.getApplication()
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
