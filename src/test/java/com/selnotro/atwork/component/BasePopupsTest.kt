/*
 * Checks two popup components inside one Robolectric activity. The selection dialog fragment must
 * tick the current entry, report a tapped entry through its listener, and close. The top notice
 * view must show a dialog pinned to the top that carries the given texts. Each step that shows a
 * dialog or clicks is followed by idling the main looper, so pending fragment transactions and
 * click handlers have run before the assertions.
 */
package com.selnotro.atwork.component

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.bing.component.W6sTopPopupView
import com.velbevan.workplus.nanxing.R
import com.w6s.model.interModel.TopPopupShower
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BasePopupsTest {

    /**
     * Built and set up once per test instance; it supplies the fragment manager and the context
     * for both popups.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The pick list ticks the current item; a tap reports the tapped item and closes the list. */
    @Test
    fun selectListTicksTheCurrentItemAndReportsTheTappedOne() {
        // Stays null unless the listener fires, so the later equality check also shows that the
        // click reached the listener.
        var picked: Pair<Int, String>? = null
        val fragment = CommonPopSelectListDialogFragment()
            .setData(CommonPopSelectData(listOf("1 min", "5 min"), "5 min"))
            .setOnClickItemListener(object : CommonPopSelectListDialogFragment.OnClickItemListener {
                override fun onClick(position: Int, item: String) {
                    picked = position to item
                }
            })
        fragment.show(activity.supportFragmentManager, "pick")
        ShadowLooper.idleMainLooper()

        // Both labels contain "min", so the search finds both label views in view-tree order; each
        // label's parent is cast to the item view, giving "1 min" at index 0 and "5 min" at index
        // 1.
        val items = fragment.dialog!!.window!!.decorView.let { root ->
            ArrayList<View>().also { root.findViewsWithText(it, "min", View.FIND_VIEWS_WITH_TEXT) }
        }.map { it.parent as CommonPopSelectItemView }
        // The current value is "5 min", so only the second item shows its tick; the first is
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, items[0].ivTick.visibility)
        assertEquals(View.VISIBLE, items[1].ivTick.visibility)

        items[0].performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0 to "1 min", picked)
        // Counts as closed either when the fragment no longer holds a dialog or when its dialog is
        // no longer showing.
        assertTrue(fragment.dialog == null || !fragment.dialog!!.isShowing)
    }

    /** The top notice shows at the top with its texts; summaries hide when both are empty. */
    @Test
    fun topPopupShowsTheNoticeAtTheTop() {
        val view = W6sTopPopupView(activity)
        // No summary texts are set, so both summaries are empty and the first summary is expected
        // to be GONE.
        view.onShow(TopPopupShower().apply {
            showerIconRes = R.mipmap.icon_task_pop_notice
            showerTitle = "Alice added you to a task"
            showerLeftBtnText = "Later"
            showerRightBtnText = "Open"
        })

        val dialog = view.getDialog()
        assertTrue(dialog.isShowing)
        assertEquals(Gravity.TOP, dialog.window!!.attributes.gravity)
        assertEquals("Alice added you to a task", dialog.findViewById<TextView>(R.id.tvTitleLabel).text.toString())
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tvSummary1).visibility)
    }
}
