/*
 * Checks that per-chat settings sent for one participant merge on the server instead of replacing
 * each other. Two changes are posted for the same participant, each setting different switches.
 * The single stored entry read back must carry the values from both changes, plus whatever the
 * server returns for the switch neither change touched.
 */
package com.selnotro.atwork.api.sdk.configSetting

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.ConversionConfigSettingSyncNetService
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse
import com.selnotro.atwork.infrastructure.model.SessionType
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** A chat's switches kept on the server: each change keeps the switches it does not set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ConversationSettingRoundTripTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun changesOfOneChatAddUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val context = getCtxApp()
        // Each call builds a fresh request for Bob as a User-type participant, then lets the block
        // set only the fields under test. The assertion fails the test at once if the server
        // refuses the change.
        fun change(block: ConversionConfigSettingRequest.() -> Unit) = assertTrue(ConversionConfigSettingSyncNetService.setConversationSetting(context,
            ConversionConfigSettingRequest().apply { participant = ConversionConfigSettingParticipant("bob", "w6s", SessionType.User); block() }).isRequestSuccess)

        change { stickyEnabled = true }
        change { notifyEnabled = false; language = "en" }

        // single() also checks that both changes landed in one entry: a second entry for Bob would
        // throw here.
        val item = (ConversionConfigSettingSyncNetService.getConversationsSetting(context).resultResponse as ConversionConfigSettingsResponse).result!!.single()
        // The true and "en" values prove the second change kept the first. weixinSyncEnabled was
        // set by neither change, so its false is what the server reports for a switch never set.
        assertEquals(listOf("bob", "User", true, false, false, "en"),
            listOf(item.participantId, item.type, item.stickyEnabled, item.notifyEnabled, item.weixinSyncEnabled, item.language))
    }
}
