package com.velbevan.workplus.nanxing

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import com.google.gson.JsonParser
import com.imuxuan.floatingview.FloatingMagnetView
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.main.activity.SplashActivity
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity
import com.velbevan.workplus.video.service.mediaNotificationContentClick
import com.w6s.base.BasicApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.server.MediaEndpoints
import standin.server.Store
import standin.server.WidgetEndpoints
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 28 (float views, launcher icon service): the domain's settings give the Apps tab a float view.
 * Signed in through the login screen, the chat tab shows none; a tap on the Apps tab shows it, and a
 * tap on it opens its page (a widget's local:// page through the app's openlink route); back on the
 * chat tab it goes. A launcher icon that the domain's settings name is offered on the main screen.
 * A widget page that the domain releases as a package opens from the package's downloaded files.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FloatViewJobTest {

    /** The app fetches the domain's released pages once, as it starts: the profile page is released before the app is pointed at the server. */
    @get:Rule
    val standIn = ApiSettingSupport.StandInServerRule {
        StartSupport.startServer("zhangsan:secret123:Zhang San", "lisi:secret:Li Si").also { releaseProfilePage(it.store); StartSupport.pointAppAt(it.baseUrl) }
    }
    private val server get() = standIn.server

    @After
    fun tearDown() {
        BasicApplication.sDomainSettings = null
    }

    /** Taps the main screen's tab with that id (its word in the tab bar). */
    private fun tapTab(main: MainActivity, tabId: String) =
        StartSupport.findText(main.binding.homeTabLayout, BeeWorks.getInstance().tabs.first { tabId == it.tabId }.name)!!.performClick()

    /** Taps the Apps tab, then its float view: the url of the web page that opens. */
    private fun tapFloatViewOfAppsTab(main: MainActivity): String? {
        tapTab(main, "app")
        val floating = StartSupport.await { main.binding.clMainContent.findViewWithTag<FloatingMagnetView>("app") }
        val now = SystemClock.uptimeMillis()
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val page = StartSupport.await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        return page.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!.mUrl
    }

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

            assertEquals("https://help.example.org/", tapFloatViewOfAppsTab(main))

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

    /** A float view at a widget's local:// page opens that widget's entry (workplus://openlink?widget=..&entry=..);
     *  the media notification's bare workplus://openlink brings the main screen forward. */
    @Test
    fun aFloatViewAtAWidgetsPageOpensItsEntry() {
        server.store.table("domain_settings").put("w6s", JsonParser.parseString("""{"settings":{"float_view_attachment":"app",
            "float_view_icon_app":"local://icon_app","float_view_route_url_app":"local://complain/index.html#/complain?from=float"}}"""))
        val controller = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123"))
        val main = controller.get() as MainActivity
        try {
            StartSupport.waitUntil { DomainSettingsManager.getInstance().floatViewAttachment.isNotEmpty() }
            assertEquals("local://complain/index.html#/complain?from=float", tapFloatViewOfAppsTab(main))

            mediaNotificationContentClick(main)
            val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(SchemaRouteActivity::class.java.name, main.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            Robolectric.buildActivity(SchemaRouteActivity::class.java, link).setup()
            assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The domain's profile page, released as a package (a zip of index.html). */
    private fun releaseProfilePage(store: Store) {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("index.html")); it.write("<p>profile</p>".toByteArray()) }
        }.toByteArray()
        WidgetEndpoints.releaseWidget(store, "w6s", "personalInfo", JsonParser.parseString("""{"release_id":"r1","widget_version":1,
            "widget_platforms":["android"],"widget_entry":"local://index.html#/personal-info?userId={{userId}}",
            "widget_pkg":"${MediaEndpoints.keep(store, "profile.zip", zip).id}"}""").asJsonObject)
    }

    /** The domain releases its profile page as a package: a tap on a colleague in the chat info downloads it,
     *  and the web view opens the colleague's page (local://) from the package's files. */
    @Test
    fun aReleasedProfilePageOpensFromItsDownloadedPackage() {
        val store = server.store
        val lisi = store.accountByLoginName("lisi")
        store.joinOrganization(store.createOrganization("Acme", store.accountByLoginName("zhangsan").user_id).org_code, lisi.user_id)
        val controller = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123"))
        try {
            val chat = StartSupport.openChatWith(controller.get(), "Li Si")
            chat.findViewById<View>(R.id.title_bar_common_title).performClick()
            val members = StartSupport.next().findViewById<GridView>(R.id.chat_info_user_list)
            StartSupport.waitUntil { members.childCount > 1 }
            members.performItemClick(members.getChildAt(1), 1, 1)

            val page = StartSupport.next() as WebViewActivity
            val url = (page.mRlRoot.getChildAt(0) as WebView).url!!
            assertEquals("/personal-info?userId=${lisi.user_id}", url.substringAfter("index.html#"))
            assertEquals("<p>profile</p>", File(URI(url.substringBefore("#"))).readText())
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** Domain settings that name a launcher icon: back on the main screen a dialog offers it, and OK makes it the launcher entry. */
    @Test
    fun theDomainsLauncherIconIsOffered() {
        server.store.table("domain_settings").put("w6s", JsonParser.parseString(
            """{"envs":[{"key":"APP_CHANGE_LAUNCH_ICON_DYNAMICALLY","value":"ic_launcher_domain_setting_0"}]}"""))
        val controller = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123"))
        val main = controller.get() as MainActivity
        try {
            StartSupport.waitUntil { null != DomainSettingsManager.getInstance().getEnvSettingValueOrNull("APP_CHANGE_LAUNCH_ICON_DYNAMICALLY") }
            controller.pause().resume()
            StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.ok))!!.performClick()
            val pm = main.packageManager
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(ComponentName(main, main.packageName + ".ic_launcher_domain_setting_0")))
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(main, SplashActivity::class.java)))
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
