/*
 * Tests the route-to-map flow and one-shot location fixes in Robolectric. A bare FragmentActivity
 * serves as the launch point. install adds fake packages to the shadow package manager so the map
 * chooser treats them as installed. textViews walks a view tree so labels can be found and clicked
 * by their text. The route test goes from ShowLocationActivity's route label, through the
 * "show_maps" dialog, to the map intent. The other tests cover the case with no map app installed,
 * and a GPS fix that is reported once or fails after the timeout.
 */
package com.selnotro.atwork.modules.location

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.modules.location.manager.LocationHelper
import java.time.Duration

/**
 * Job 24 (location): a shared location's route offers the map apps that are installed and opens the
 * chosen one with the destination's coordinates and address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RouteMapLocationJobTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun install(packageName: String) {
        // The package name is set on both the PackageInfo and its ApplicationInfo.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    /**
     * Depth-first, in child order. Subclasses of TextView, such as buttons, are included.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun routeOpensTheChosenInstalledMapWithTheDestination() {
        // Only Baidu Map is installed, which is why Amap must be missing from the offered list.
        install("com.baidu.BaiduMap")
        // a shared location opened from a chat, its route asked for
        ShowLocationActivity.startActivity(activity, "", null, ShareChatMessage.LocationBody().apply {
            // Latitude 31.2, longitude 121.5, reused in the expected destination below.
            mName = "Square"; mAddress = "People's Square"; mLongitude = 121.5; mLatitude = 31.2
        })
        // Builds the real ShowLocationActivity from the intent that startActivity recorded.
        val show = Robolectric.buildActivity(ShowLocationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        textViews(show.window.decorView).first { it.text == show.getString(R.string.location_route) }.performClick()
        // Runs pending main-thread work so the dialog fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = show.supportFragmentManager.findFragmentByTag("show_maps") as DialogFragment
        val offered = textViews(dialog.requireView()).map { it.text.toString() }
        assertTrue(offered.contains(activity.getString(R.string.map_baidu)))
        assertFalse(offered.contains(activity.getString(R.string.map_amap)))
        textViews(dialog.requireView()).first { it.text == activity.getString(R.string.map_baidu) }.performClick()

        val started = shadowOf(show).nextStartedActivity
        assertEquals("baidumap", started.data!!.scheme)
        // The destination puts latitude first, then longitude, then the address: 31.2,121.5 and
        // "People's Square".
        assertEquals("latlng:31.2,121.5|addr:People's Square", started.data!!.getQueryParameter("destination"))
    }

    @Test
    fun withNoMapAppThereIsNoRouteAndNoDialog() {
        // No map package is installed in this test, so routeMapLocation returns false.
        assertFalse(routeMapLocation(activity, RouteMapLocationAction(address = "People's Square")))
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first makes sure no dialog was queued to be shown later either.
        assertNull(activity.supportFragmentManager.findFragmentByTag("show_maps"))
    }

    @Test
    fun googleSourceFixReportsOnceOrFailsAfterTheTimeout() {
        val locationManager = activity.getSystemService(LocationManager::class.java)
        // The provider must be enabled before the request, or the fix simulated below would have
        // nothing to go to.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Idling six seconds below runs past this timeout of 5.
        val request = GetLocationRequest.newRequest().apply { mSource = GetLocationRequest.Source.GOOGLE.toString(); mTimeout = 5 }
        val results = mutableListOf<GetLocationInfo>()

        LocationHelper.getOneShotLocation(request) { results.add(it) }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 })
        // Idling past the timeout after a fix must not add a second, failed report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(listOf(true), results.map { it.isSuccess })
        assertEquals(121.5, results[0].longitude, 0.0)

        // No fix is simulated for this request, so only the timeout can end it, with isSuccess
        // false.
        LocationHelper.getOneShotLocation(request) { results.add(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(listOf(true, false), results.map { it.isSuccess })
    }
}
