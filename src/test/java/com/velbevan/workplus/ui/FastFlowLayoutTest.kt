/*
 * Builds the tag header on a blank Robolectric activity with twelve tags, lays out its flow at a
 * fixed 150-pixel width, and checks how many children show when collapsed and when expanded, then
 * what one tap does. The local helpers layOut and shown have to run in that order after every
 * change, because visibility and positions are only current after a fresh measure and layout.
 */
package com.velbevan.workplus.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.module.chat.component.ServiceTagFlowHeader
import com.velbevan.workplus.nanxing.R
import com.w6s.model.MessageTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A service account's message tags in their flow: one row with the toggle until expanded, and a
 * tap checks one tag at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FastFlowLayoutTest {

    @Test
    fun tagsCollapseToOneRowAndATapChecksOneTag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = ArrayList<String>()
        val header = ServiceTagFlowHeader(activity, object : ServiceTagFlowHeader.OnMessageTagClickListener {
            override fun clickMessageTag(messageTag: MessageTags) {
                clicked += messageTag.tagId
            }
        })
        // The ids run t1 to t12, and the test relies on twelve tags not fitting in one 150-pixel
        // row, so collapsing has something to hide.
        val tags = ArrayList((1..12).map { MessageTags("t$it", "Tag number $it") })
        header.updateServiceTagList(tags)
        val flow = header.binding.tfServiceTagFlow

        fun layOut() {
            // The width is exactly 150 and the height unspecified, so the flow picks its own
            // height from its rows, and measuredHeight then sizes the layout call.
            flow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            flow.layout(0, 0, 150, flow.measuredHeight)
        }
        fun shown() = (0 until flow.childCount).map { flow.getChildAt(it) }.filter { View.VISIBLE == it.visibility }

        layOut()
        val collapsed = shown()
        // The toggle is expected as the last visible child, and the ivExpand view inside it
        // identifies it.
        val toggle = collapsed.last()
        assertTrue(null != toggle.findViewById<View>(R.id.ivExpand))
        assertTrue(collapsed.size < tags.size)
        assertTrue(collapsed.all { it.top == collapsed.first().top })

        toggle.performClick()
        layOut()
        // Once expanded, every tag shows along with the toggle: 12 + 1 = 13 visible children.
        assertEquals(tags.size + 1, shown().size)

        // Child index 2 is the third tag, t3, and its name is expected to show with a "#" in
        // front.
        flow.getChildAt(2).performClick()
        assertEquals(listOf("t3"), clicked)
        assertEquals(listOf("t3"), tags.filter { it.isChecked }.map { it.tagId })
        assertEquals("#Tag number 3", flow.getChildAt(2).findViewById<TextView>(R.id.tvTagName).text.toString())
    }
}
