/*
 * Drives AboutAtWorkActivity's check-update button against a signed-in server and reads each
 * result from the dialogs it shows. A newer release is offered by writing a row into the server's
 * app_releases table, keyed by package name, with a build number one above the app's own version
 * code; with no row, the check reports that the app is the latest version. dialogWithText pumps
 * the main looper in 50 ms steps and searches every showing dialog for an exact text, because
 * another dialog may sit on top of the one wanted. Tear-down dismisses any dialog still showing
 * and idles the looper before it stops the server.
 */
package com.selnotro.atwork.modules.aboutatwork

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.manager.WorkplusUpdateManager
import com.selnotro.atwork.modules.aboutatwork.activity.AboutAtWorkActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/**
 * The about screen's version check: with no newer release the app says it is the latest; with a
 * newer one it offers the upgrade with the release's notes; a forced upgrade stays on back, and back on an
 * optional one is handled once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AboutAtWorkUpdateTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
    }

    @After
    fun tearDown() {
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        // Dismissing posts work to the main looper, and idling runs that work before the server is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** The showing dialog with this text (another may show over it), waited for up to 20 s. */
    private fun dialogWithText(text: String): Dialog? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // idleFor also moves the looper clock forward by 50 ms, so delayed posts that fall due
            // within that time run as well, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && null != it.window?.decorView?.let { decor -> find(decor, text) } }?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun find(view: View, text: String): View? = when {
        // Matches the whole text only; a TextView whose text merely contains it is not found.
        view is TextView && text == view.text.toString() -> view
        // Searches children depth first and returns the first match.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun checkSaysLatestOrOffersTheNewerRelease() {
        val about = Robolectric.buildActivity(AboutAtWorkActivity::class.java).setup().get()
        // the manifest's version name
        assertEquals(about.getString(R.string.about_atwork_version, "1.0.0"), about.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.tv_check_update).performClick()
        val latest = dialogWithText(about.getString(R.string.tip_version_is_latest))
        assertNotNull("no dialog says this is the latest version (last toast: ${ShadowToast.getTextOfLatestToast()})", latest)
        latest!!.dismiss()

        // The store is locked while it is written, because the server reads it from its own
        // threads.
        synchronized(server.store) {
            server.store.table("app_releases")[about.packageName] = JsonObject().apply {
                // One above the installed version code, so the server offers this release as
                // newer, where the first check found none.
                addProperty("build_no", AppUtil.getVersionCode(about) + 1)
                addProperty("version", "9.0")
                addProperty("forced_update", false)
                addProperty("intro", "Faster sync")
            }
        }
        about.findViewById<View>(R.id.tv_check_update).performClick()
        // Finding the intro text in a dialog shows that the offered release's notes were
        // displayed.
        assertNotNull(dialogWithText("Faster sync"))
    }

    @Test
    fun backOnAnOptionalUpgradeIsHandledOnce() {
        val about = Robolectric.buildActivity(AboutAtWorkActivity::class.java).setup().get()
        synchronized(server.store) {
            server.store.table("app_releases")[about.packageName] = JsonObject().apply {
                addProperty("build_no", AppUtil.getVersionCode(about) + 1)
                addProperty("version", "9.0")
                addProperty("forced_update", false)
                addProperty("intro", "Bug fixes")
            }
        }
        var refreshes = 0
        // Counts ACTION_REFRESH_UPDATE_TIP broadcasts; the test requires exactly one after a
        // single back press.
        LocalBroadcastManager.getInstance(about).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { refreshes++ }
        }, IntentFilter(WorkplusUpdateManager.ACTION_REFRESH_UPDATE_TIP))
        about.findViewById<View>(R.id.tv_check_update).performClick()
        val optional = dialogWithText("Bug fixes")
        assertNotNull(optional)
        // Both the down and the up event are sent, as a real key press would send them, so a
        // handler that acted on both would bring the count to 2.
        optional!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        optional.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, refreshes)
    }

    @Test
    fun aForcedUpgradeStaysWhenBackIsPressed() {
        val about = Robolectric.buildActivity(AboutAtWorkActivity::class.java).setup().get()
        synchronized(server.store) {
            server.store.table("app_releases")[about.packageName] = JsonObject().apply {
                addProperty("build_no", AppUtil.getVersionCode(about) + 1)
                addProperty("version", "9.0")
                addProperty("forced_update", true)
                addProperty("intro", "Security fix")
            }
        }
        about.findViewById<View>(R.id.tv_check_update).performClick()
        val forced = dialogWithText("Security fix")
        assertNotNull(forced)
        // Back is pressed twice, so a forced dialog that ignored only the first press would still
        // fail the check.
        repeat(2) {
            forced!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            forced.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The forced dialog must still be showing after both back presses.
        assertTrue(forced!!.isShowing)
    }
}
