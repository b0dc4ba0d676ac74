/*
 * Shows a room-name screen that launches a Jitsi Meet conference and logs every SDK broadcast it
 * hears. onCreate sets the layout, turns off the welcome page through process-wide default
 * options, and registers a local receiver for each BroadcastEvent action; onDestroy unregisters
 * it. The button handler reads the room name, rejects names shorter than three characters with a
 * Snackbar, and launches the SDK's JitsiMeetActivity against a fixed server URL.
 */
package com.velbevan.meet

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.snackbar.Snackbar

import java.net.MalformedURLException
import java.net.URL

import org.jitsi.meet.sdk.BroadcastEvent
import org.jitsi.meet.sdk.JitsiMeet
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

import timber.log.Timber

class MeetMainActivity : Activity() {

    companion object

    /**
     * Registered only with LocalBroadcastManager, so it hears broadcasts sent within this app's
     * process.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@MeetMainActivity.onBroadcastReceived(intent)
        }
    }

    /**
     * The handler for all broadcasts sent by the SDK, logs each received event.
     */
    private fun onBroadcastReceived(intent: Intent?) {
        if (intent != null) {
            val event = BroadcastEvent(intent)
            // Only joined conferences and joined participants log a detail from the data map;
            // every other type logs just its type.
            when (event.type) {
                BroadcastEvent.Type.CONFERENCE_JOINED -> {
                    Timber.i("Conference Joined with url%s", event.getData().get("url"))
                }
                BroadcastEvent.Type.PARTICIPANT_JOINED -> {
                    Timber.i("Participant joined%s", event.getData().get("name"))
                }
                else -> {
                    Timber.i("Received event: %s", event.getType())
                }
            }
        }
    }

    fun defaultJitsiMeetConfig() {
        val defaultOptions = JitsiMeetConferenceOptions.Builder()
                .setFeatureFlag("welcomepage.enabled", false)
                .build()
        // The default applies process-wide, so conferences launched later also start without the
        // welcome page unless their own options set the flag.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions)
    }

    /**
     * Starts the meeting functionality by opening the internal activity designed to show a conference.
     */
    private fun startMeeting() {
        val serverURL: URL
        serverURL = try {
            URL("https://meet.example")
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            throw RuntimeException("Invalid server URL!")
        }

        // Example: "ab" (2 characters) shows the Snackbar and returns without launching, while
        // "abc" passes; the text is not trimmed, so spaces count.
        if (getRoomNo().length < 3) {
            Snackbar.make(findViewById(android.R.id.content), "房间号不能少于3个字符", Snackbar.LENGTH_SHORT).show()
            return
        }

        // Build options object for joining the conference.
        val options = JitsiMeetConferenceOptions.Builder()
                .setRoom(getRoomNo())
                .setServerURL(serverURL)
                .build()
        // Launches the plain SDK activity rather than JitsiMeetActivityWithCallback, so no
        // MeetConferenceCallback is invoked for this conference.
        JitsiMeetActivity.launch(this, options)
    }

    private fun getRoomNo(): String {
        return findViewById<EditText>(R.id.conferenceName).text.toString()
    }

    /**
     * Registers for Jitsi Meet broadcast events using a custom Intent filter.
     */
    private fun registerForBroadcastMessages() {
        val intentFilter = IntentFilter()
        // Adding one action per BroadcastEvent.Type means the receiver gets every event type the
        // SDK defines.
        for (type in BroadcastEvent.Type.values()) {
            intentFilter.addAction(type.getAction())
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * Unregisters from Jitsi Meet broadcast events.
     */
    override fun onDestroy() {
        // Pairs with the registration in onCreate so the manager drops its reference to this
        // activity's receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    /**
     * The View parameter matches an XML onClick handler signature; the view itself is ignored.
     */
    fun onButtonClick(v: View?) {
        startMeeting()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meet_main)
        // Both steps run once per activity creation and must precede the first button click.
        defaultJitsiMeetConfig()
        registerForBroadcastMessages()
    }
}
