/*
 * Installs and then removes one app entry through the app service functions against a test server.
 * Each step checks both the server's installed table and the local app repository. await turns
 * these callback-style calls into a blocking step by pumping the main looper until either callback
 * fires. tearDown stops the server and clears the login, so later tests start signed out.
 */
package com.selnotro.atwork.modules.app

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.service.manualInstallAppBundle
import com.selnotro.atwork.modules.app.service.manualRemoveAppBundle
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, installing from the app store: an installed entry is recorded on the server and the app
 * is stored with the entry marked installed; removing the app's only entry drops it on both sides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppInstallTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and tables.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    /**
     * Runs action with a done and a fail callback, then waits up to 5 s. It idles the main looper
     * every 10 ms so posted callbacks run. A fail, or no answer by the deadline, both fail the
     * assertion.
     */
    private fun await(action: (done: () -> Unit, fail: () -> Unit) -> Unit) {
        var result: Boolean? = null
        action({ result = true }, { result = false })
        val deadline = System.currentTimeMillis() + 5_000
        while (null == result && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, result)
    }

    @Test
    fun installThenRemoveAnEntry() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        // Seeds the server's apps table with one app of a single light-app bundle in the account's
        // organisation.
        server.store.table("apps")["crm"] = JsonObject().apply {
            addProperty("app_id", "crm")
            addProperty("org_id", org)
            addProperty("name", "CRM")
            add("bundles", JsonArray().apply {
                add(JsonObject().apply { addProperty("bundle_id", "crm-main"); addProperty("type", "LIGHT_APP") })
            })
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        // The token and the current organisation are set before any service call is made.
        ApiSettingSupport.saveLoginToken("alice", "secret")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
        // A set-up FragmentActivity hosts both calls.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val entry = AppBundles().apply { mAppId = "crm"; mBundleId = "crm-main"; mOrgId = org }

        await { done, fail -> manualInstallAppBundle(activity, entry, fail, done) }
        @Suppress("UNCHECKED_CAST")
        val installed = server.store.table("installed_apps")["${alice.user_id}/$org"] as Map<String, Set<String>>
        assertEquals(setOf("crm-main"), installed["crm"])
        val stored = AppRepository.getInstance().queryAccessApps(listOf("crm")).single()
        assertTrue(stored.mBundles.single { it.mBundleId == "crm-main" }.mIsAppInstalled)

        await { done, fail -> manualRemoveAppBundle(activity, entry, fail, done) }
        // The same map instance is checked after removal, so this passes only if the server
        // empties that map in place.
        assertTrue(installed.isEmpty())
        assertTrue(AppRepository.getInstance().queryAccessApps(listOf("crm")).isEmpty())
    }
}
