/*
 * Checks OrganizationSettingsManager's per-organisation reads from settings stored for the current
 * user. The JSON list is parsed with a Gson TypeToken and handed to PersonalShareInfo, and the
 * current organisation is set to org1. The manager then answers from that stored list. org1
 * carries VPN entries and every setting read here. org2 has only my_circle off, and "unknown" has
 * no entry at all, and both must give the same defaults.
 */
package com.selnotro.atwork.infrastructure.manager

import com.google.gson.reflect.TypeToken
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.w6s.ctxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Organisation settings as the server sends them, kept per user and read per organisation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class OrganizationSettingsManagerTest {

    /**
     * Only org1 has vpn_enabled, VPN entries and the other settings; org2 sets just my_circle to
     * false.
     */
    private val json = """[
        {"org_code":"org1","vpn_enabled":true,
         "vpn_settings":[{"id":"v1","name":"a","type":"IPSEC"},{"id":"v2","name":"b","chief":true}],
         "settings":{"my_circle":"true","internal_discussion_owner":"Customer",
                     "pinned_app_bundle_ids":" b1, b2 ,,","beeworks_meeting_url":"https://meet/"}},
        {"org_code":"org2","settings":{"my_circle":"false"}}
    ]"""

    @Test
    fun settingsArePerOrganizationWithDefaults() {
        val list: List<OrganizationSettings> = JsonUtil.fromJson(json, object : TypeToken<List<OrganizationSettings>>() {}.type)
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(ctxApp, list)
        // getVpnSettingsList(ctxApp) takes a context rather than an organisation code, so it
        // relies on this current organisation being org1.
        PersonalShareInfo.getInstance().setCurrentOrg(ctxApp, "org1")
        val manager = OrganizationSettingsManager.getInstance()

        assertTrue(manager.onOrgVpnFeatureOpen("org1"))
        assertEquals(listOf("v1", "v2"), manager.getVpnSettingsList(ctxApp).map { it.id })
        assertTrue(manager.handleMyCircleFeature("org1"))
        // The owner value "Customer" is what makes this check true.
        assertTrue(manager.isInternalDiscussionOwnerCustomer("org1"))
        // " b1, b2 ,," is split at commas, each part is trimmed and empty parts are dropped,
        // leaving [b1, b2].
        assertEquals(listOf("b1", "b2"), manager.getPinnedAppBundleIds("org1"))
        assertEquals("https://meet/", manager.getBeeWorksMeetingBasicUrl("org1"))

        // an organisation without these settings, and one the user has no settings for
        for (org in listOf("org2", "unknown")) {
            assertFalse(manager.onOrgVpnFeatureOpen(org))
            assertTrue(manager.getVpnSettingsList(org).isEmpty())
            assertFalse(manager.handleMyCircleFeature(org))
            assertFalse(manager.isInternalDiscussionOwnerCustomer(org))
            // When the setting is missing the result is null, not an empty list.
            assertNull(manager.getPinnedAppBundleIds(org))
            assertNull(manager.getBeeWorksMeetingBasicUrl(org))
        }
    }
}
