package com.velbevan.workplus.nanxing

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.appstore.ui.activity.AppStoreMainActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.workbench.fragment.WorkbenchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer

/**
 * Job 17 from the launcher: once signed in, the organisation's workbench (fetched with the
 * organisations) adds its tab to the main screen, and the Apps tab's store entry opens the app store and an app's detail;
 * the workbench's common app card shows the user's apps, and a tap opens one.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WorkbenchAndStoreJobTest {

    /**
     * Set at the start of each test and read by tearDown, so it must be assigned before anything
     * in the test can throw.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun workbenchTabComesWithTheOrganisationAndTheAppsTabOpensTheStore() {
        server = ApiSettingSupport.startServer("alice:secret:Alice")
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        StartSupport.installApp(server, org, alice.user_id, "notes", "Notes", "LIGHT_APP", server.baseUrl + "app/index.html")
        // A workbench with no widget definitions still gets a tab, and the first test relies on
        // that.
        server.store.table("workbenches")["1"] = JsonObject().apply {
            addProperty("id", 1); addProperty("org_code", org); addProperty("name", "Desk")
            add("definitions", JsonArray())
        }

        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.homeTabLayout, "Desk") }

        main.selectTab("app")
        // With the looper paused, the tab switch's posted work runs only when the main looper is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle()
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.mainViewpager, main.getString(R.string.app_store)) }
        StartSupport.findText(main.binding.mainViewpager, main.getString(R.string.app_store))!!.performClick()
        // The store screen should be the next activity started after the tap.
        val store = StartSupport.next()
        assertEquals(AppStoreMainActivity::class.java, store.javaClass)
        // the organisation's app opens its detail, whose texts no download ring covers
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(store.window.decorView, "Notes") })
        val detail = StartSupport.next()
        val name = detail.findViewById<TextView>(R.id.tvAppName)
        StartSupport.waitUntil { "Notes" == name.text.toString() }
        val ring = detail.findViewById<View>(R.id.appLoadingProgress)
        // The check passes when the ring is hidden. When it is shown, its on-screen rectangle must
        // not overlap the app name's rectangle.
        assertFalse(ring.isShown && Rect().also { ring.getGlobalVisibleRect(it) }.intersect(Rect().also { name.getGlobalVisibleRect(it) }))
    }

    @Test
    fun workbenchCommonAppCardShowsTheUsersAppAndOpensIt() {
        server = ApiSettingSupport.startServer("alice:secret:Alice")
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        StartSupport.installApp(server, org, alice.user_id, "notes", "Notes", "LIGHT_APP", server.baseUrl + "app/index.html")
        // The widget's id 2 is the widget_id that the workbench definition below points to, and
        // COMMON_APP makes it the card listing the user's apps.
        server.store.table("workbench_widgets")["2"] = JsonObject().apply {
            addProperty("id", 2); addProperty("org_code", org); addProperty("name", "My apps"); addProperty("type", "COMMON_APP")
        }
        server.store.table("workbenches")["1"] = JsonObject().apply {
            addProperty("id", 1); addProperty("org_code", org); addProperty("name", "Desk")
            // With sort_order 1, this widget is the workbench's only card.
            add("definitions", JsonArray().apply { add(JsonObject().apply { addProperty("widget_id", 2); addProperty("sort_order", 1) }) })
        }

        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.homeTabLayout, "Desk") }
        StartSupport.findText(main.binding.homeTabLayout, "Desk")!!.performClick()
        // The fragment is looked up only after the tab tap, so its view may still be missing.
        val workbench = main.supportFragmentManager.fragments.first { it is WorkbenchFragment }
        // The view is checked for null before calling requireView, which throws while no view
        // exists.
        StartSupport.waitUntil { null != workbench.view && null != StartSupport.findText(workbench.requireView(), "Notes") }
        assertNotNull(StartSupport.findText(workbench.requireView(), "My apps"))
        var entry = StartSupport.findText(workbench.requireView(), "Notes")!!
        // The text view itself may not be clickable, so the loop climbs parents to the first view
        // with a click listener.
        while (!entry.hasOnClickListeners()) entry = entry.parent as android.view.View
        entry.performClick()
        // Notes was installed as a LIGHT_APP with a page URL, so the tap is expected to start the
        // web view screen.
        assertEquals(WebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
