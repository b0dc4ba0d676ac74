/*
 * Routes a PLENTIFUL media route from a blank activity, captures the intent that routeMediaPlayer
 * starts, and builds PlentifulPlayerActivity from that same intent, so the route's config reaches
 * the screen only through it. The test then reads the player view's speed, the speed label and the
 * player state from the built screen.
 */
package com.velbevan.workplus.video.ui.activity

import android.app.Activity
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.velbevan.workplus.video.PlentifulGSYVideoPlayer
import com.velbevan.workplus.video.R
import com.velbevan.workplus.video.model.MediaPlayConfig
import com.velbevan.workplus.video.model.MediaPlayerType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.route.routeMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A video routed to the full player opens its screen, which starts playing at the route's speed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class PlentifulPlayerJobTest {

    @Test
    fun routedVideoPlaysOnThePlayerScreenAtItsSpeed() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A speed of 1.5 is the value traced through: the player's speed is expected at 1.5f and
        // the label at "1.5X".
        val route = MediaRouteAction(url = "http://127.0.0.1/clip.mp4", name = "Clip", playerType = MediaPlayerType.PLENTIFUL,
            config = MediaPlayConfig(seekOn = null, looping = false, speedRate = 1.5f, autoClose = false, fullScreen = false))

        routeMediaPlayer(page, route)
        // Robolectric only records this intent and does not launch it, so the test builds the
        // activity from it.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(PlentifulPlayerActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PlentifulPlayerActivity::class.java, intent).setup().get()
        val player = activity.findViewById<PlentifulGSYVideoPlayer>(R.id.video_player)
        assertEquals(1.5f, player.speed, 0f)
        assertEquals("1.5X", activity.findViewById<TextView>(R.id.tv_speed).text.toString())
        // Any state other than CURRENT_STATE_NORMAL counts as playback having started.
        assertNotEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.currentState)
    }
}
