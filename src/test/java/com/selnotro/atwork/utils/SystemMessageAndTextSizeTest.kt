/*
 * Checks two UI helpers under Robolectric. For a discussion's new system message,
 * SystemMessageHelper must send a local broadcast naming the session to refresh, which the first
 * test catches with a receiver. WorkplusTextSizeChangeHelper resizes a view's layout width by a
 * given rate or by the text scale. Its setTextSizeTheme caps the configured font scale. The last
 * two tests check both at the default scale and under fontScale 2.0.
 */
package com.selnotro.atwork.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.velbevan.workplus.utils.WorkplusTextSizeChangeHelper
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class SystemMessageAndTextSizeTest {

    /** A new system line in a discussion redraws that discussion's session. */
    @Test
    fun systemMessageNoticeRefreshesItsSession() {
        val refreshed = ArrayList<String>()
        LocalBroadcastManager.getInstance(getCtxApp()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the ids extra adds nothing instead of failing on null.
                refreshed += intent.getStringArrayListExtra(SessionRefreshHelper.DATA_SESSION_IDS).orEmpty()
            }
        }, IntentFilter(SessionRefreshHelper.ACTION_REFRESH_SESSION))
        val message = SystemChatMessage(SystemChatMessage.TYPE_TODO, "Bob finished a todo", "bob", "g1", "w6s", "w6s")
        // The target type is set to Discussion, and g1, passed to the constructor, is the session
        // id the broadcast must name.
        message.mToType = ParticipantType.Discussion

        SystemMessageHelper.newSystemMessageNotice(getCtxApp(), message)
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the check.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("g1"), refreshed)
    }

    /**
     * A 40-pixel-wide icon with WRAP_CONTENT height, a negative constant that must come through
     * unchanged.
     */
    private fun icon(activity: Activity) = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT) }

    /** Icons beside text keep their size at the normal text size. */
    @Test
    fun iconsKeepTheirSizeAtNormalText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = icon(activity)
        // At the default font scale the 1.1 rate is not applied, so the width stays 40.
        WorkplusTextSizeChangeHelper.handleViewEnlargedTextSizeStatus(view, 1.1f)
        assertEquals(40, view.layoutParams.width)
    }

    /** Enlarged text grows icons (by the text's scale or the given rate) and is capped on screens. */
    @Test
    @Config(fontScale = 2.0f)
    fun enlargedTextGrowsIconsAndIsCapped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val byRate = icon(activity)
        WorkplusTextSizeChangeHelper.handleViewEnlargedTextSizeStatus(byRate, 1.1f)
        // At font scale 2.0 the rate is applied: 40 × 1.1 = 44.
        assertEquals(44, byRate.layoutParams.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, byRate.layoutParams.height)
        val byText = icon(activity)
        WorkplusTextSizeChangeHelper.handleViewEnlargedTextSizeStatus(byText)
        // Without a rate the text scale decides: 52 is 40 × 1.3, less than the configured 2.0.
        assertEquals(52, byText.layoutParams.width)

        WorkplusTextSizeChangeHelper.setTextSizeTheme(activity)
        // setTextSizeTheme lowers the activity's font scale of 2.0 to MAX_TEXT_SIZE_SCALE.
        assertEquals(WorkplusTextSizeChangeHelper.MAX_TEXT_SIZE_SCALE, activity.resources.configuration.fontScale, 0.001f)
    }
}
