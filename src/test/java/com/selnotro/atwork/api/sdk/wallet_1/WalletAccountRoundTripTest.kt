/*
 * Tests the wallet account flow: the device secret exchange, the account's keys saved for the
 * device, and binding a fund account with a password check. setUp registers the local and remote
 * device secret providers before starting a signed-in server. Binding takes two steps. A pre-bind
 * checked against the password returns a nonce and a pin, and the bind then needs that pin
 * together with the nonce from the same pre-bind.
 */
package com.selnotro.atwork.api.sdk.wallet_1

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.setLocalDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.setRemoteDeviceSecretProvider
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.selnotro.atwork.modules.wallet_1.data.remoteGetAccountsInfoSync
import com.selnotro.atwork.modules.wallet_1.data.remotePostAccountDoBind
import com.selnotro.atwork.modules.wallet_1.data.remotePostAccountPreBind
import com.selnotro.atwork.modules.wallet_1.service.getAesSignKeySavedSync
import com.selnotro.atwork.modules.wallet_1.service.remoteGetAccountsInfoAndSaveSync
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.WalletEndpoints

/**
 * The wallet account: the device key exchange, the account's keys sent encrypted for the device,
 * and the signed, encrypted binding of a fund account, through the app's wallet code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WalletAccountRoundTripTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // as the app's start-up task registers them
        setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
        // Registered before the server start and sign-in, so both are in place before the first
        // wallet call.
        setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun accountIsMadeOnFirstUseAndAFundAccountIsBoundWithTheRightPassword() {
        // The first call creates the account and saves its data locally.
        val account = remoteGetAccountsInfoAndSaveSync(getCtxApp())
        assertNotNull(account.account_id?.id)
        // The saved AES key is Base64 without its padding. Adding one "=" restores it, since 32
        // bytes encode as 44 characters ending in a single "=".
        assertEquals(32, getAesSignKeySavedSync(getCtxApp())!!.aes_key!!.let { java.util.Base64.getDecoder().decode("$it=").size })

        // The nonce from this refused call is kept to try against the good pin below.
        val (badNonce, refused) = runBlocking { remotePostAccountPreBind(getCtxApp(), "wrong") }
        assertEquals(WalletEndpoints.WRONG_PASSWORD, refused!!.status)
        // A refused pre-bind carries no pin.
        assertNull(refused.pin_id)

        val (nonce, preBind) = runBlocking { remotePostAccountPreBind(getCtxApp(), "secret") }
        // a pin is good only with the nonce of its own pre-bind
        assertNull(runBlocking { remotePostAccountDoBind(getCtxApp(), badNonce, preBind!!) }?.fundAccountId())
        val bound = runBlocking { remotePostAccountDoBind(getCtxApp(), nonce, preBind!!) }
        // The bound account reports the app's configured wallet provider.
        assertEquals(WalletHelper.walletProvider, bound!!.provider)
        // The account info now lists exactly the one fund account just bound.
        assertEquals(listOf(bound.fundAccountId()), remoteGetAccountsInfoSync(getCtxApp()).fund_accounts!!.map { it.fundAccountId() })
    }
}
