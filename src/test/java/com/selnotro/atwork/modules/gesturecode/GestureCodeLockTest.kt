/*
 * Tests the gesture lock screen in verify mode against a code saved before the screen starts.
 * startLock saves "14789" and only then builds the activity, so the lock has a code to compare
 * against. Drawings reuse the draw helper from GestureCodeInputTest. The results are read from the
 * finishing state, the result code, the continuous-failure count in PersonalShareInfo and the next
 * started activity.
 */
package com.selnotro.atwork.modules.gesturecode

import android.app.Activity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.gesturecode.component.GestureCodeView
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 5, gesture lock: the right code answers RESULT_OK (switching the code off); three wrong codes
 * in a row leave only the password (fallback login).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class GestureCodeLockTest {

    private fun startLock(): GestureCodeLockActivity {
        // Must run before buildActivity, so the saved code is already in place when the lock
        // screen starts.
        GestureCodeInputActivity.saveGestureCode(getCtxApp(), "14789")
        return Robolectric.buildActivity(GestureCodeLockActivity::class.java,
            GestureCodeLockActivity.getIntent(getCtxApp(), GestureCodeLockActivity.MODE_VERIFY)).setup().get()
    }

    @Test
    fun rightCodeAnswersOk() {
        val activity = startLock()
        // Dots 1,4,7,8,9 give the same digits as the saved "14789".
        activity.findViewById<GestureCodeView>(R.id.gestureCodeView).draw(1, 4, 7, 8, 9)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun threeWrongCodesLeaveOnlyThePassword() {
        val activity = startLock()
        val view = activity.findViewById<GestureCodeView>(R.id.gestureCodeView)
        // "1236" differs from the saved code, so each of the three attempts fails.
        repeat(3) { view.draw(1, 2, 3, 6) }

        // The failure count goes up once per wrong drawing: 3 after three tries.
        assertEquals(3, PersonalShareInfo.getInstance().getGestureCodeLockFailContinuousCount(getCtxApp()))
        // After the third failure the lock hands over to the fallback (password) login screen.
        assertEquals(BiometricAuthenticationFallbackLoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }
}
