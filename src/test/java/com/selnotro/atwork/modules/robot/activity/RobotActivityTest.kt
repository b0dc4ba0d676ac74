package com.selnotro.atwork.modules.robot.activity

import android.app.Activity
import android.content.Intent
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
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
 * chat with that contact; a cancelled pick opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RobotActivityTest {

    @After
    fun tearDown() = SelectedContactList.clear()

    private fun deliverPick(activity: RobotActivity, resultCode: Int) {
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        onResult.isAccessible = true
        onResult.invoke(activity, 10001, resultCode, null)
    }

    @Test
    fun pickingOneContactOpensTheChatWithThem() {
        val activity = Robolectric.buildActivity(RobotActivity::class.java).setup().get()
        SelectedContactList.setContactList(listOf(User().apply { mUserId = "bob"; mDomainId = "w6s"; mName = "Bob" }))

        deliverPick(activity, Activity.RESULT_CANCELED)
        assertNull(shadowOf(activity).nextStartedActivity)

        deliverPick(activity, Activity.RESULT_OK)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatDetailActivity::class.java.name, started.component?.className)
        assertEquals("bob", started.getStringExtra(ChatDetailActivity.IDENTIFIER))
        assertNotNull(ChatSessionDataWrap.getInstance().getSession("bob"))
    }
}
