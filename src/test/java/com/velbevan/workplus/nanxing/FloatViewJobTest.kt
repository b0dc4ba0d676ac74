package com.velbevan.workplus.nanxing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.JsonParser
import com.imuxuan.floatingview.FloatingMagnetView
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.w6s.base.BasicApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Job 28 (float views): the domain's settings give the Apps tab a float view. Signed in through the
 * login screen, the chat tab shows none; a tap on the Apps tab shows it, and a tap on it opens its
 * page; back on the chat tab it goes.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FloatViewJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("zhangsan:secret123:Zhang San")
    private val server get() = standIn.server

    @After
    fun tearDown() {
        BasicApplication.sDomainSettings = null
    }

    /** Taps the main screen's tab with that id (its word in the tab bar). */
    private fun tapTab(main: MainActivity, tabId: String) =
        StartSupport.findText(main.binding.homeTabLayout, BeeWorks.getInstance().tabs.first { tabId == it.tabId }.name)!!.performClick()

    @Test
    fun theAppsTabsFloatViewOpensItsPage() {
        server.store.table("domain_settings").put("w6s", JsonParser.parseString("""{"settings":{"float_view_attachment":"app,contact",
            "float_view_icon_app":"local://icon_app","float_view_route_url_app":"https://help.example.org/","float_view_icon_contact":"local://icon_app"}}"""))
        val controller = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123"))
        val main = controller.get() as MainActivity
        try {
            // the domain's settings are fetched once signed in
            StartSupport.waitUntil { DomainSettingsManager.getInstance().floatViewAttachment.isNotEmpty() }
            val content = main.binding.clMainContent
            assertNull(content.findViewWithTag<View>("app"))

            tapTab(main, "app")
            val floating = StartSupport.await { content.findViewWithTag<FloatingMagnetView>("app") }
            val now = SystemClock.uptimeMillis()
            floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
            val page = StartSupport.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            assertEquals(WebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://help.example.org/",
                page.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!.mUrl)

            // the contacts tab's float view was given no page to open: that tab shows none
            tapTab(main, "contact")
            StartSupport.waitUntil { null == content.findViewWithTag<View>("app") }
            assertNull(content.findViewWithTag<View>("app"))
            assertNull(content.findViewWithTag<View>("contact"))
        } finally {
            // the main screen is kept in a static until it is destroyed
            controller.pause().stop().destroy()
        }
    }
}
