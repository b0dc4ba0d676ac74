/*
 * Starts the media service under Robolectric with a route intent, then feeds it player events
 * through dispatchMediaEventSuspend and reads back what it publishes: the posted notification, the
 * media session's playback state, and the commands broadcast locally on the route's control
 * action. After each dispatch the test idles the main looper, because the assertions read results
 * that only appear once queued main-thread work has run. runBlocking lets each test call the
 * suspending dispatcher directly.
 */
package com.velbevan.workplus.video.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.video.event.MediaControlEvent
import com.velbevan.workplus.video.event.dispatchMediaEventSuspend
import com.velbevan.workplus.video.event.getMediaControlEventAction
import com.velbevan.workplus.video.model.MediaControlType
import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.model.MediaState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Background playback: the media service follows the player's events with its playback
 * notification, and the notification's pause button sends the player a pause command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MediaServiceJobTest {
    /**
     * A getter, so each access returns Robolectric's application for the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun playbackNotificationFollowsThePlayerAndPausesIt() = runBlocking {
        val route = MediaRouteAction(url = "http://127.0.0.1/talk.mp3", name = "Weekly talk")
        val controller = Robolectric.buildService(MediaService::class.java).create()
        // The service is started with this intent action and the route carried in the
        // MEDIA_ROUTER_ACTION extra, with flags 0 and start id 1.
        controller.get().onStartCommand(Intent("android.intent.action.media.MediaService")
            .putExtra("android.intent.data.MEDIA_ROUTER_ACTION", route), 0, 1)
        val commands = mutableListOf<MediaControlType>()
        // The receiver is registered on the local broadcast manager under the action derived from
        // route.playId, so it only collects control events for this route. Each event arrives as a
        // parcelable keyed by the toString of the MediaControlEvent class.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                commands.add(intent.getParcelableExtra<MediaControlEvent>(MediaControlEvent::class.java.toString())!!.mediaControlType)
            }
        }, IntentFilter(getMediaControlEventAction(route.playId)))

        // A RESUME event for the started route is expected to make the service post exactly one
        // notification titled with the route's name.
        context.dispatchMediaEventSuspend(route, MediaEventType.RESUME, false, MediaState(0, 60_000, 1f))
        shadowOf(Looper.getMainLooper()).idle()

        val notifications = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails if the service posted no notification or more than one.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("Weekly talk", notification.extras.getCharSequence("android.title").toString())
        // Fires the PendingIntent of the action titled "Pause", as a tap on it would, and the
        // service is expected to relay it as one PAUSE command over the local broadcast.
        notification.actions.first { "Pause" == it.title.toString() }.actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MediaControlType.PAUSE), commands)
    }

    /**
     * A second player's session: the first player's events no longer drive the notification, and
     * once the new player pauses, the session offers play.
     */
    @Test
    fun aNewPlayerTakesOverAndItsPauseOffersPlay() = runBlocking {
        val old = MediaRouteAction(url = "http://127.0.0.1/old.mp3", name = "Old talk")
        val route = MediaRouteAction(url = "http://127.0.0.1/talk.mp3", name = "Weekly talk")
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        // The service is started twice, with old first and route second, so route is the current
        // player when the events arrive.
        listOf(old, route).forEach {
            service.onStartCommand(Intent("android.intent.action.media.MediaService").putExtra("android.intent.data.MEDIA_ROUTER_ACTION", it), 0, 1)
        }
        // (the session's own controller: a controller built from the notification's token is a stand-in)
        val session = (MediaService::class.java.getDeclaredField("mMediaSessionCompat").apply { isAccessible = true }
            .get(service) as MediaSessionCompat).controller

        context.dispatchMediaEventSuspend(old, MediaEventType.RESUME, false, MediaState(0, 60_000, 1f))
        shadowOf(Looper.getMainLooper()).idle()
        // The RESUME from old leaves the session at STATE_NONE, so events from a player that is no
        // longer current change nothing.
        assertEquals(PlaybackStateCompat.STATE_NONE, session.playbackState!!.state)

        context.dispatchMediaEventSuspend(route, MediaEventType.RESUME, false, MediaState(0, 60_000, 1f))
        shadowOf(Looper.getMainLooper()).idle()
        context.dispatchMediaEventSuspend(route, MediaEventType.PAUSE, false, MediaState(0, 60_000, 1f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.playbackState!!.state)
        // The infix and binds tighter than !=, so the actions are masked with ACTION_PLAY first,
        // and a non-zero result means play is offered.
        assertTrue(0L != session.playbackState!!.actions and PlaybackStateCompat.ACTION_PLAY)
    }

    /** A playing player's position reaches the session in milliseconds, so the session's seek bar stands where the player is. */
    @Test
    fun thePlayingPositionReachesTheSessionInMilliseconds() = runBlocking {
        val route = MediaRouteAction(url = "http://127.0.0.1/talk.mp3", name = "Weekly talk")
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        service.onStartCommand(Intent("android.intent.action.media.MediaService").putExtra("android.intent.data.MEDIA_ROUTER_ACTION", route), 0, 1)
        val session = (MediaService::class.java.getDeclaredField("mMediaSessionCompat").apply { isAccessible = true }
            .get(service) as MediaSessionCompat).controller

        // The state's first value, 30_000, is expected on the session as a position of 30_000 ms
        // unchanged, with no unit conversion in between.
        context.dispatchMediaEventSuspend(route, MediaEventType.PLAYING, false, MediaState(30_000, 120_000, 1f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(30_000L, session.playbackState!!.position)
    }
}
