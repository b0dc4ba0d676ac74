/*
 * Runs ThemePlugin's changeTheme action against a stored login, one organisation and that
 * organisation's settings, and reads the outcome back from the settings store. The plugin's work
 * finishes after execute returns, so awaitUntil polls while idling the main looper. It waits until
 * the theme shows up or a result is sent. The first call names the user's own organisation: it
 * must store "theme" and keep the existing my_circle value. The second names an organisation the
 * user lacks: it must answer with an error and leave the settings as they were.
 */
package com.selnotro.atwork.cordova.plugin

import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.db.service.repository.OrganizationRepository
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * A web page changes the theme of one of the user's organisations (WorkPlus_Theme.changeTheme):
 * it is kept in that organisation's settings; another organisation's code is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ThemePluginTest {

    /**
     * Makes a dynamic proxy of interface T that passes each call's method name and arguments to
     * answer; the answer's return value becomes the call's result.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * Polls for at most 5 seconds and simply returns on timeout, so the assertion after it is what
     * fails.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun themeIsKeptForTheUsersOwnOrganisationOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The login, the single organisation "alpha" owned by this user, the current organisation
        // and its settings with my_circle on are all set before the plugin runs.
        LoginUserInfo.getInstance().setLoginUserBasic(activity, "alice", "w6s", "alice", "alice", "Alice", null, null, null, null, null, null)
        OrganizationRepository.getInstance().replaceOrganizations(listOf(Organization().apply { mOrgCode = "alpha"; mId = "id-alpha"; mName = "Alpha"; mOwner = "alice" }))
        PersonalShareInfo.getInstance().setCurrentOrg(activity, "alpha")
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(activity, listOf(OrganizationSettings("alpha", mapOf("my_circle" to "true"))))

        val plugin = ThemePlugin()
        // The Cordova proxy answers only getActivity; the web view and preferences passed here are
        // null, and each execute supplies its own CallbackContext with the recording web view.
        plugin.privateInitialize("WorkPlus_Theme", proxy<CordovaInterface> { name, _ -> if ("getActivity" == name) activity else null }, null, null)
        val sent = mutableListOf<PluginResult>()
        val webView = proxy<CordovaWebView> { name, args -> if ("sendPluginResult" == name) sent.add(args!![0] as PluginResult); null }
        // Reads through the same settings store the plugin writes to; it returns null until a
        // theme is stored for "alpha".
        fun theme() = PersonalShareInfo.getInstance().getCurrentUserOrganizationsSettings(activity)["alpha"]?.mSettings?.get("theme")

        assertTrue(plugin.execute("changeTheme", """[{"org_code":"alpha","theme":"dark"}]""", CallbackContext("c1", webView)))
        awaitUntil { null != theme() }
        assertEquals("dark", theme())
        // my_circle still reads true, so the theme was merged into the existing settings rather
        // than replacing them.
        assertTrue(OrganizationSettingsManager.getInstance().handleMyCircleFeature("alpha"))

        plugin.execute("changeTheme", """[{"org_code":"gamma","theme":"light"}]""", CallbackContext("c2", webView))
        // The refusal is awaited on the sent list, because nothing is expected to change in the
        // settings.
        awaitUntil { sent.isNotEmpty() }
        assertEquals(PluginResult.Status.ERROR.ordinal, sent.single().status)
        assertEquals("dark", theme())
        // No settings entry is created for the refused organisation.
        assertTrue(null == PersonalShareInfo.getInstance().getCurrentUserOrganizationsSettings(activity)["gamma"])
    }
}
