/*
 * Runs three parts of the red-envelope give path against a StandInServer with "alice" signed in:
 * RedEnvelopeChecker's pay-limit check, RedEnvelopeHelper.giveRedPacket, and the form on
 * GiveRedEnvelopeActivity. The two tests that call wallet endpoints install the remote and local
 * device-secret providers before starting the server; the form test only opens a screen. Each test
 * assigns the lateinit server in its opening lines, and tearDown stops it.
 */
package com.selnotro.atwork.modules.wallet_1

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJson
import com.selnotro.atwork.infrastructure.manager.setLocalDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.setRemoteDeviceSecretProvider
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.selnotro.atwork.modules.wallet_1.activity.GiveRedEnvelopeActivity
import com.selnotro.atwork.modules.wallet_1.fragment.GiveRedEnvelopeP2NFragment
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeChecker
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.Store

/**
 * Job 24 (wallet): giving a red envelope goes through the signed, encrypted wallet call; the
 * stand-in server has no payment provider, so the envelope is refused unpaid: nothing goes on to
 * payment and the giver is told.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RedEnvelopeGiveJobTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    /** The give screens check the amount against the domain's pay limits (payment-settings) first. */
    @Test
    fun anAmountOverTheDomainsLimitIsRefusedOnTheGiveScreen() {
        setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
        setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)
        // The argument reads as login name, password and display name, separated by ":".
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // Writes the limits directly into the server's payment-settings table under the default
        // domain: 20000 for a single payment and 50000 per day.
        server.store.table("payment-settings")[Store.DEFAULT_DOMAIN] = JsonParser.parseString("""{"payer_pay_amount_limit": 20000, "payer_pay_amount_per_day_limit": 50000}""")
        // A one-to-one chat with "bob", given to the check as the envelope's destination.
        val chat = SourceInfo(Session("bob", SessionType.User))

        // Runs the check for one envelope of the given amount, takes the first list the flow emits
        // and keeps only each problem's type, so an empty list means the amount passed.
        val check = { amount: Long -> runBlocking { RedEnvelopeChecker.checkPayLimit(getCtxApp(), chat, 1, amount, RedEnvelopeType.identical_red_packet).first().map { it.type } } }

        // 20000 equals the single-payment limit and passes, so the limit is inclusive.
        assertEquals(listOf<Int>(), check(20000))
        // 20001 is one over the limit and yields exactly one problem, of type 4; neither amount
        // reaches the daily 50000.
        assertEquals(listOf(4), check(20001))
    }

    @Test
    fun anUnpaidEnvelopeGoesNoFurtherAndTheGiverIsTold() {
        setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
        setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // A bare FragmentActivity, set up to the resumed state, gives giveRedPacket a host for the
        // toast it shows.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One envelope of the identical type with amount 500 and no cover.
        val request = AssetsGiveRedPacketsRequestJson(amount = 500, quantity = 1, summary = "Thanks", type = RedEnvelopeType.identical_red_packet)

        // toList gathers every value the flow emits until it ends; for a refused envelope it ends
        // without emitting any.
        val paid = runBlocking { RedEnvelopeHelper.giveRedPacket(activity, request).toList() }
        // Running the main looper's pending tasks lets the toast posted during the failure appear
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(paid.isEmpty())
        // The giver sees the app's common error text, not a payment screen.
        assertEquals(activity.getString(R.string.error_common), ShadowToast.getTextOfLatestToast())
    }

    /** In a group the amount row follows the type: the lucky type (already picked) keeps the total, the normal type shows its share. */
    @Test
    fun theGroupsAmountFollowsThePickedType() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // A Discussion session makes this a group give, which is why the screen hosts
        // GiveRedEnvelopeP2NFragment.
        val give = Robolectric.buildActivity(GiveRedEnvelopeActivity::class.java, GiveRedEnvelopeActivity.getIntent(getCtxApp(), SourceInfo(Session("team", SessionType.Discussion)))).setup().get()
        // single() fails the test if the screen holds none, or more than one, of these fragments.
        val form = give.supportFragmentManager.fragments.filterIsInstance<GiveRedEnvelopeP2NFragment>().single()
        val amount = give.findViewById<EditText>(R.id.et_red_envelope_amount)
        // The count of 2 is entered before the amount so the normal type has a number to divide
        // by.
        give.findViewById<EditText>(R.id.et_red_envelope_number).setText("2")
        amount.setText("3.00")

        // On the lucky type the row keeps the entered total, 3.00, now shown with the currency
        // prefix.
        form.switchRedPacketType(give.getString(R.string.lucky_red_envelope))
        assertEquals("\u00A53.00", amount.text.toString())
        form.switchRedPacketType(give.getString(R.string.normal_red_envelope))
        // The normal type shows each share: 3.00 over 2 envelopes is 1.50.
        assertEquals("\u00A51.50", amount.text.toString())
    }
}
