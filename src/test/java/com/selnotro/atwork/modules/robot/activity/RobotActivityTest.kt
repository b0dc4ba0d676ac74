/*
 * Drives RobotActivity in two ways. One test feeds contact-pick results in through reflection and
 * checks whether ChatDetailActivity is started. The other sets a voice SDK and taps the microphone
 * to check the retry prompt. SelectedContactList, the BeeWorks voice setting and
 * AtworkConfig.VOICE_CONFIG are static. tearDown resets them so that a later test does not inherit
 * this class's voice setup.
 */
package com.selnotro.atwork.modules.robot.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.voice.BeeworksVoice
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 10 (robot assistant): the robot screen opens, and a single contact picked from it opens the
 * chat with that contact; a cancelled pick opens nothing. Job 11: with no speech recogniser on the
 * device (V2TStrategyImpl answers -1) the robot asks to say it again and stops listening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RobotActivityTest {

    @After
    fun tearDown() {
        SelectedContactList.clear()
        // VOICE_CONFIG is parsed again from an "unknown" SDK, and only then is the BeeWorks field
        // cleared.
        BeeWorks.getInstance().config.beeworksVoice = BeeworksVoice(sdk = "unknown")
        AtworkConfig.VOICE_CONFIG.parse()
        BeeWorks.getInstance().config.beeworksVoice = null
    }

    /**
     * onActivityResult is protected on Activity, so it is looked up there and made accessible.
     * Invoking it on the activity runs RobotActivity's override. The data intent is null because
     * the picked contacts are read from SelectedContactList.
     */
    private fun deliverPick(activity: RobotActivity, resultCode: Int) {
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        onResult.isAccessible = true
        onResult.invoke(activity, 10001, resultCode, null)
    }

    @Test
    fun pickingOneContactOpensTheChatWithThem() {
        val activity = Robolectric.buildActivity(RobotActivity::class.java).setup().get()
        SelectedContactList.setContactList(listOf(User().apply { mUserId = "bob"; mDomainId = "w6s"; mName = "Bob" }))

        // The cancelled result comes first, so a null here shows it started nothing.
        deliverPick(activity, Activity.RESULT_CANCELED)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The same single-contact list with RESULT_OK must open Bob's chat and register a session
        // for "bob".
        deliverPick(activity, Activity.RESULT_OK)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatDetailActivity::class.java.name, started.component?.className)
        assertEquals("bob", started.getStringExtra(ChatDetailActivity.IDENTIFIER))
        assertNotNull(ChatSessionDataWrap.getInstance().getSession("bob"))
    }

    @Test
    fun withNoRecogniserTheRobotAsksToSayItAgain() {
        // The SDK is set and parsed before the activity is built, so the activity sees it.
        BeeWorks.getInstance().config.beeworksVoice = BeeworksVoice(sdk = "microsoft")
        AtworkConfig.VOICE_CONFIG.parse()
        val activity = Robolectric.buildActivity(RobotActivity::class.java).setup().get()
        // The audio permission is granted after setup and before the tap.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val loader = HighPriorityCachedTreadPoolExecutor.getInstance() // loads the talking animation
        // Waits until the executor has no running or queued task, so no loading work is still
        // running when the views are checked.
        StartSupport.waitUntil { 0 == loader.activeCount && loader.queue.isEmpty() }

        activity.findViewById<View>(R.id.ivRobotAudio).performClick()
        // Runs the main-thread work posted by the click before the prompt is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.robot_say_again), activity.findViewById<TextView>(R.id.tvRobotTip).text.toString())
        // The microphone is shown again and the animation is hidden, which is how the test tells
        // that listening stopped.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivRobotAudio).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.gifRobotAudio).visibility)
    }
}
