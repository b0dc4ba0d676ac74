/*
 * Robolectric tests that build route actions from parsed URIs and check what each one does: the
 * intent it starts, the action a producer returns, or the toast it shows. Each test drives the
 * route code directly. It reads results back from Robolectric's record of started activities, so
 * each read takes the next intent in the order the intents were started.
 */
package com.selnotro.atwork.modules.route

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.newsSummary.activity.NewsSummaryActivity
import com.selnotro.atwork.modules.route.action.PhoneRouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.route.other.OtherAppRouteAction
import com.selnotro.atwork.modules.route.other.OtherAppRouteActionProducer
import com.selnotro.atwork.modules.sms.SystemSmsRouteAction
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 26, routes: a tel: route opens the dialler, an sms route the messages app with the number
 * (a bare number gets the smsto: scheme); links of the white-listed other apps get their action,
 * other schemes none. A link in the app's own scheme opens the screen its host names, an unknown
 * host only says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RouteActionTest {

    /**
     * Builds RouteParams holding only the parsed URI, the single input that the route actions here
     * are given.
     */
    private fun params(uri: String) = RouteParams.newRouteParams().setUri(Uri.parse(uri)).build()

    /**
     * Takes the oldest activity start recorded on the application, so each call consumes one
     * intent, and a later call sees the next one or null.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun phoneAndSmsRoutesOpenTheSystemApps() {
        PhoneRouteAction(params("tel:10086")).action(getCtxApp())
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)

        SystemSmsRouteAction(params("sms:10010")).action(getCtxApp())
        assertEquals(Intent.ACTION_SENDTO, nextStarted().action)
        // With null params the SMS action starts nothing, which the null read from the same queue
        // confirms.
        SystemSmsRouteAction(null).action(getCtxApp())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun onlyWhiteListedAppsAreRouted() {
        assertTrue(OtherAppRouteActionProducer().produce(params("wemeet://join?id=1")) is OtherAppRouteAction)
        // A scheme outside the white list makes the producer return null instead of an action.
        assertNull(OtherAppRouteActionProducer().produce(params("unknownapp://x")))
    }

    @Test
    fun appSchemeLinkOpensTheScreenItsHostNames() {
        // routeUrl needs an activity to start from, so a bare, fully set up Activity serves as the
        // origin.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UrlRouteHelper.routeUrl(activity, "workplus://news_summary")
        assertEquals(NewsSummaryActivity::class.java.name, nextStarted().component!!.className)

        UrlRouteHelper.routeUrl(activity, "workplus://no_such_screen")
        // After the unknown host the queue of starts is empty, and the latest toast carries the
        // app's route-not-found string.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(getCtxApp().getString(com.velbevan.workplus.nanxing.R.string.route_action_not_found), ShadowToast.getTextOfLatestToast())
    }
}
