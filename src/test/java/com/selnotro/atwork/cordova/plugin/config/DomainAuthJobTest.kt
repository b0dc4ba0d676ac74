/*
 * Checks ConfigCordovaPlugin's config action. A page presents an access key and a secret, the
 * server checks them, and the plugin records the page's origin as authorised in the PluginManager.
 * The server starts with a signed-in account and one access key under the app's domain. Both
 * device secret providers are set before any call. The web view is a dynamic proxy: it reports a
 * fixed page address, returns the real manager, and records sent results under a lock. The wrong
 * secret is tried first, so the test shows that a refusal leaves the origin unauthorised and that
 * the right secret then authorises it.
 */
package com.selnotro.atwork.cordova.plugin.config

import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.setLocalDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.setRemoteDeviceSecretProvider
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginManager
import org.apache.cordova.PluginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.server.DomainAuthEndpoints
import standin.server.StandInServer
import java.lang.reflect.Proxy

/**
 * Job 25, web apps: a page calls WorkPlus_Config.config with its light app's access key; the
 * server checks it through the device's key and the page's origin is authorised; a wrong secret
 * is refused and leaves the origin unauthorised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DomainAuthJobTest {

    /**
     * A new server for each test instance; tearDown stops it after each test.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Makes a dynamic proxy of interface T that passes each call's method name and arguments to
     * answer, whose value becomes the call's result.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun configAuthorisesThePageOnlyWithTheRightSecret() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        // Registers key "ak-1" with its secret under AtworkConfig.DOMAIN_ID, the domain the server
        // checks the key against.
        DomainAuthEndpoints.addAccessKey(server.store, AtworkConfig.DOMAIN_ID, "ak-1", "s3cret")
        // as the app's start hands the device keys to the encryption
        setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
        setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cordova = proxy<CordovaInterface> { name, _ -> if ("getActivity" == name) activity else null }
        val sent = mutableListOf<PluginResult>()
        // lateinit because the web view proxy returns the manager, while the manager's constructor
        // needs the web view; the proxy reads the field only when getPluginManager is called,
        // after it has been set.
        lateinit var manager: PluginManager
        val webView = proxy<CordovaWebView> { name, args ->
            when (name) {
                "getUrl" -> "https://page.example.com/app/index.html"
                "getPluginManager" -> manager
                "sendPluginResult" -> { synchronized(sent) { sent.add(args!![0] as PluginResult) }; null }
                else -> null
            }
        }
        // The manager gets no plugin entries; the test uses it only for its record of authorised
        // domains.
        manager = PluginManager(webView, cordova, emptyList())
        val plugin = ConfigCordovaPlugin()
        plugin.privateInitialize("WorkPlus_Config", cordova, webView, null)

        // Clears the recorded results, runs one config call, then waits up to 8 seconds while
        // idling the main looper; single() fails if no result arrived or if more than one did.
        fun config(secret: String): PluginResult {
            synchronized(sent) { sent.clear() }
            plugin.execute("config", """[{"access_key":"ak-1","access_secret":"$secret"}]""", CallbackContext("c-$secret", webView))
            val end = System.currentTimeMillis() + 8_000
            // Reads the list under the same lock the proxy uses when it adds a result.
            while (synchronized(sent) { sent.isEmpty() } && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            return synchronized(sent) { sent.single() }
        }

        assertEquals(PluginResult.Status.ERROR.ordinal, config("wrong").status)
        // The origin checked is the scheme and host of the address the web view proxy reports.
        assertFalse(manager.isDomainAuthOK("https://page.example.com"))
        assertEquals(PluginResult.Status.OK.ordinal, config("s3cret").status)
        assertTrue(manager.isDomainAuthOK("https://page.example.com"))
    }
}
