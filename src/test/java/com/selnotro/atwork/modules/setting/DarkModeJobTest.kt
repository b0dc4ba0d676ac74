package com.selnotro.atwork.modules.setting

import android.content.res.Configuration
import android.view.View
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.setting.activity.DarkModeSettingActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.dark.isDarkModeAuto
import com.velbevan.workplus.skin.theme.core.dark.isDarkThemeTrigger
import com.velbevan.workplus.skin.theme.core.dark.setDarkMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Dark theme (job 27): in the dark mode setting the user stops following the system and picks
 * dark; the screens opened after that run in night mode; picking normal turns the dark theme off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DarkModeJobTest {

    @After
    fun tearDown() {
        setDarkMode(auto = false, dark = false)
    }

    private fun nightOf(activity: DarkModeSettingActivity) =
        activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

    @Test
    fun pickingDarkOpensLaterScreensInNightMode() {
        val setting = Robolectric.buildActivity(DarkModeSettingActivity::class.java).setup().get()
        if (isDarkModeAuto()) {
            setting.findViewById<View>(R.id.swFollowSystem).performClick()
        }
        assertFalse(isDarkModeAuto())

        setting.findViewById<View>(R.id.layerSelectionDarkMode).performClick()
        assertTrue(isDarkThemeTrigger())
        assertEquals(View.VISIBLE, setting.findViewById<View>(R.id.ivSelectionDarkModeTick).visibility)
        val next = Robolectric.buildActivity(DarkModeSettingActivity::class.java).setup().get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightOf(next))

        next.findViewById<View>(R.id.layerSelectionNormalMode).performClick()
        assertFalse(isDarkThemeTrigger())
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.ivSelectionNormalModeTick).visibility)
    }
}
