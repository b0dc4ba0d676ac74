/*
 * Exercises BiometricAuthentication's protect settings and the router's setup prompt. The state
 * lives in statics and shared storage: the domain settings sit on
 * BasicApplication.sDomainSettings, and the chosen areas and the dismissed-prompt flag go through
 * PersonalShareInfo. Each test therefore sets the domain settings first, and tearDown clears them
 * and the router. A "FORCE" value for biometric_authentication overrides what the user has stored.
 */
package com.selnotro.atwork.modules.biometricAuthentication

import android.app.Activity
import android.content.Intent
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.base.BasicApplication
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5, biometric lock: the areas the lock protects (all by default, each switched on its own) and
 * when it protects; a FORCE domain setting protects everything at client start, whatever is stored,
 * and asks for the setup even once an earlier prompt was dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BiometricProtectSettingTest {

    @After
    fun tearDown() {
        BasicApplication.sDomainSettings = null
        BiometricAuthenticationRouter.clear(0)
    }

    @Test
    fun areasAreSwitchedOneByOne() {
        // An empty settings object forces nothing, so the stored choice of areas decides.
        BasicApplication.sDomainSettings = JsonUtil.fromJson("{}", DomainSettings::class.java)
        // With no choices stored, every area counts as protected, while the overall protect
        // setting is still NONE.
        assertTrue(BiometricAuthentication.havingBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.WALLET))
        assertEquals(BiometricAuthenticationProtectSettingType.NONE, BiometricAuthentication.biometricAuthenticationProtectSetting)

        // Unselecting WORKBENCH removes only that area: IM stays protected, and selecting
        // WORKBENCH again brings it back.
        BiometricAuthentication.unselectBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.WORKBENCH)
        assertFalse(BiometricAuthentication.havingBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.WORKBENCH))
        assertTrue(BiometricAuthentication.havingBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.IM))

        BiometricAuthentication.selectBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.WORKBENCH)
        assertTrue(BiometricAuthentication.havingBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.WORKBENCH))
        // Even with every area selected, isAnyBioProtectOpen stays false while the setting is
        // NONE.
        assertFalse(BiometricAuthentication.isAnyBioProtectOpen())
    }

    @Test
    fun forcedByDomainProtectsEverything() {
        BasicApplication.sDomainSettings = JsonUtil.fromJson("""{"settings":{"biometric_authentication":"FORCE"}}""", DomainSettings::class.java)
        // Stores 0 as the chosen areas, yet EMAIL still counts as protected and the setting is
        // START_CLIENT, so FORCE wins over the stored value.
        PersonalShareInfo.getInstance().setBiometricAuthenticationProtectContent(getCtxApp(), 0)
        assertTrue(BiometricAuthentication.havingBiometricAuthenticationProtectContent(BiometricAuthenticationProtectItemType.EMAIL))
        assertEquals(BiometricAuthenticationProtectSettingType.START_CLIENT, BiometricAuthentication.getBiometricAuthenticationProtectSetting())
    }

    @Test
    fun forcedSetupAsksEvenAfterAnEarlierPromptWasDismissed() {
        BasicApplication.sDomainSettings = JsonUtil.fromJson("""{"settings":{"biometric_authentication":"FORCE"}}""", DomainSettings::class.java)
        // Records that an earlier prompt was dismissed; under FORCE the router must show the
        // dialog anyway.
        PersonalShareInfo.getInstance().setIgnoreLockCode(getCtxApp(), true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BiometricAuthenticationRouter.checkBioAuthSetting(activity, Intent())

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog?.isShowing)
        // Local helper that finds the view in the dialog showing the given string resource's text,
        // or null.
        fun shown(text: Int) = StartSupport.findText(dialog.window!!.decorView, activity.getString(text))
        assertTrue(null != shown(R.string.force_to_set_biometric_authentication))
        // its "go to setting" opens the setup
        shown(R.string.go_to_setting)!!.performClick()
        // The tap starts BiometricAuthenticationSettingsActivity from the host activity, read from
        // the shadow's queue of started activities.
        assertEquals(BiometricAuthenticationSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
