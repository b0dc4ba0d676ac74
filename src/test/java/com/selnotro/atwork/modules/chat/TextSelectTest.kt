/*
 * Drives SelectHelper over a plain TextView in a Robolectric activity. prepareAndStart on a
 * SelectBuilder highlights the whole text and reports it through the select-all callback of the
 * registered OnSelectListener; resetAll removes the highlight. The listener must be registered
 * before the start, because the assertions run straight after it with no looper idling. Each
 * callback is recorded so the test can check that only the select-all one fired.
 */
package com.selnotro.atwork.modules.chat

import android.app.Activity
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.chat.util.SelectHelper
import com.selnotro.atwork.utils.selecttext.OnSelectListener
import com.selnotro.atwork.utils.selecttext.SelectBuilder
import com.selnotro.atwork.utils.selecttext.SelectionInfo
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Selecting a message's text: starting a selection highlights the whole text in the app's
 * selection colour and asks for the whole message's menu; resetting clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TextSelectTest {

    @Test
    fun startSelectsTheWholeTextAndResetClearsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val textView = TextView(activity).apply { text = "Hello world" }
        activity.setContentView(textView)
        // Records callbacks in order; a partial-selection callback would add "part" and break the
        // single-entry assertion.
        val shown = mutableListOf<String>()
        // The listener is set on SelectHelper itself, not on an instance, so it stays in place for
        // later calls in the same process.
        SelectHelper.setOnSelectListener(object : OnSelectListener {
            override fun onSelectAllPopShow(anchor: TextView, selectionInfo: SelectionInfo) {
                // Start, end and content go into one string so a single comparison checks all
                // three.
                shown.add("all ${selectionInfo.mStart}-${selectionInfo.mEnd} ${selectionInfo.mSelectionContent}")
            }
            override fun onSelectAllPopDismiss() {}
            override fun onSelectPopShow(anchor: TextView, selectionInfo: SelectionInfo) { shown.add("part") }
            override fun onSelectPopDismiss() {}
            override fun onScrolling(scrolling: Boolean) {}
        })

        SelectHelper.prepareAndStart(SelectBuilder(textView))

        assertTrue(SelectHelper.isSelectShowing())
        // "Hello world" has 11 characters, so the whole-text range is 0-11.
        assertEquals(listOf("all 0-11 Hello world"), shown)
        // Each background span becomes (start to end) to colour; the text must already be
        // Spannable or the cast fails.
        val spans = (textView.text as Spannable).let { text -> text.getSpans(0, text.length, BackgroundColorSpan::class.java).map { text.getSpanStart(it) to text.getSpanEnd(it) to it.backgroundColor } }
        // Exactly one span, covering the whole text, in the selection colour from the app's
        // resources.
        assertEquals(listOf(0 to 11 to ContextCompat.getColor(activity, R.color.select_text_background_color)), spans)

        SelectHelper.resetAll()
        assertFalse(SelectHelper.isSelectShowing())
        // After the reset no background span remains anywhere in the 11 characters.
        assertEquals(0, (textView.text as Spannable).getSpans(0, 11, BackgroundColorSpan::class.java).size)
    }
}
