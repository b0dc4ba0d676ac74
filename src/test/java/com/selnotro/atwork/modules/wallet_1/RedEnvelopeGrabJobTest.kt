/*
 * Follows one envelope from giving to collection across two accounts on a StandInServer. Alice
 * gives two identical envelopes totalling 500, with a cover found by keyword. The test then sets
 * the stored record's paid flag, signs bob in, reads the envelope's detail and collects twice,
 * then checks bob's bills and statistics. The server's store is written directly, both to add
 * covers and to set the paid flag, so the test depends on the "red-packets" table name and its
 * "paid" and "id" fields.
 */
package com.selnotro.atwork.modules.wallet_1

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingListRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingStatisticsRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.TransactionCoversRequestJson
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.periodAll
import com.selnotro.atwork.infrastructure.manager.setLocalDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.setRemoteDeviceSecretProvider
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.selnotro.atwork.modules.wallet_1.service.getBillingListFlow
import com.selnotro.atwork.modules.wallet_1.service.getBillingStatisticsDetailsFlow
import com.selnotro.atwork.modules.wallet_1.service.getTransactionCoversFlow
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.RedPacketEndpoints
import standin.server.StandInServer

/**
 * Job 18 (wallet): an envelope in a chosen cover, once paid (the test stands in for the payment
 * provider, which the stand-in server has not), is grabbed and collected once by a member, whose
 * bills and statistics then show the share, while the envelope's balance drops by it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RedEnvelopeGrabJobTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aPaidEnvelopeIsCollectedOnceAndShowsInTheTakersBills() {
        setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
        setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)
        // Both accounts exist from the start; alice is signed in first and gives the envelope.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two covers in alice's domain; only "Spring" matches the keyword "spr" used below.
        RedPacketEndpoints.putCover(server.store, alice.domain_id, "Spring", "m-spring", "m-spring-open")
        RedPacketEndpoints.putCover(server.store, alice.domain_id, "Autumn", "m-autumn", "m-autumn-open")
        // single() on the flow and again on its covers asserts that exactly one cover matches
        // "spr".
        val cover = runBlocking { getTransactionCoversFlow(activity, TransactionCoversRequestJson(kw = "spr")).single() }.covers!!.single()
        // collect {} drains the flow so the give request completes before the store is read.
        runBlocking { RedEnvelopeHelper.giveRedPacket(activity, AssetsGiveRedPacketsRequestJson(amount = 500, quantity = 2,
            summary = "Thanks", type = RedEnvelopeType.identical_red_packet, cover = cover.transactionCoverId!!.id)).collect {} }
        // single() checks that the give left exactly one record in the red-packets table.
        val packet = server.store.table("red-packets").values.single() as JsonObject
        // Bob's detail and collect calls below run against this record with paid set to true.
        packet.addProperty("paid", true)

        // From here every call runs as bob, who has not collected anything yet.
        ApiSettingSupport.signIn(bob, "secret")
        // The detail is fetched by the id the server gave the stored record.
        val detail = runBlocking { RedEnvelopeHelper.redPacketsDetail(activity, packet.get("id").asString).single() }
        assertFalse(detail.redPacket!!.collectContainsMe(activity))
        // The detail carries the picked cover's "m-spring" value, not its "-open" one.
        assertEquals("m-spring", detail.redPacket!!.getCover())
        // Two identical envelopes totalling 500 hold 250 each, so bob takes 250 and 250 remains.
        val taken = runBlocking { RedEnvelopeHelper.redPacketsCheckAndCollect(activity, detail).single() }
        assertEquals(250L, taken.redPacket!!.self!!.amount)
        assertEquals(250L, taken.redPacket!!.redPacket!!.balance)
        // a second grab gets no ticket, so nothing more is collected
        val again = runBlocking { RedEnvelopeHelper.redPacketsCheckAndCollect(activity, detail).single() }
        // Still a single collect record, the one from bob's first grab.
        assertEquals(1, again.redPacket!!.collects!!.size)

        // The default billing request lists bob's transactions: only the 250 he received.
        val bills = runBlocking { getBillingListFlow(activity, BillingListRequestJson()).single() }
        assertEquals(listOf(250L), bills!!.transactions!!.map { it.amount })
        // periodAll spans every period, so the single bill info holds the 250 income and a receive
        // count of 1.
        val statistics = runBlocking { getBillingStatisticsDetailsFlow(activity, BillingStatisticsRequestJson(period = periodAll)).single() }
        assertEquals(250L to 1, statistics!!.billInfos!!.single().let { it.totalIncome to it.totalReceiveCount })
    }
}
