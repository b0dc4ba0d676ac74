/*
 * Exercises AppManager's remote query, local storage and cache, recent-use tracking and service
 * menu flow. It runs against a test server seeded in setUp with two apps of the current
 * organisation and one of another organisation. queryApp wraps the listener-based query into a
 * blocking call. That call idles the main looper until success, failure or a 10 s deadline, and
 * returns whatever arrived. AppManager and AppCache are shared for the whole process, so setUp
 * clears the cache and the tests wait past values an earlier test may have left.
 */
package com.selnotro.atwork.modules.app

import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.LightApp
import com.selnotro.atwork.infrastructure.model.app.ServiceApp
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.queryServiceMenuFlow
import com.velbevan.cache.AppCache
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, apps: an app the user may use is fetched from the server once, stored, and found locally
 * afterwards; an app of an organisation the user is not in is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppManagerTest {

    private val server = StandInServer()
    /**
     * Set in setUp to the code of the organisation the signed-in account created; queryApp always
     * queries in it.
     */
    private lateinit var org: String

    /**
     * Builds a server app record with one bundle, named id-main, of the given bundle type.
     */
    private fun app(id: String, org: String, bundleType: String) = JsonObject().apply {
        addProperty("app_id", id)
        addProperty("org_id", org)
        addProperty("name", "App $id")
        add("bundles", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("bundle_id", "$id-main")
                addProperty("type", bundleType)
            })
        })
    }

    @Before
    fun setUp() {
        // The app cache lives as long as the process: drop what earlier tests left.
        listOf("light", "service", "foreign").forEach { AppCache.getInstance().removeAppCache(it) }
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        org = server.store.createOrganization("Alice's", alice.user_id).org_code
        val otherOrg = server.store.createOrganization("Bob's", bob.user_id).org_code
        server.store.table("apps").apply {
            put("light", app("light", org, "LIGHT_APP"))
            // The service app also carries one menu named Help, which the menu test reads back.
            put("service", app("service", org, "SERVICE_APP").apply {
                add("menus", JsonArray().apply { add(JsonObject().apply { addProperty("name", "Help") }) })
            })
            // foreign belongs to the second account's organisation, which the signed-in account is
            // not part of.
            put("foreign", app("foreign", otherOrg, "LIGHT_APP"))
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.saveLoginToken("alice", "secret")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
    }

    @After
    fun tearDown() {
        server.stop()
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    /**
     * Returns the app or the error code; both are null on timeout.
     */
    private fun queryApp(appId: String): Pair<App?, Int?> {
        var found: App? = null
        var failure: Int? = null
        AppManager.getInstance().queryApp(getCtxApp(), appId, org, object : AppManager.GetAppFromMultiListener {
            override fun onSuccess(app: App) {
                found = app
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                failure = errorCode
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (null == found && null == failure && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return found to failure
    }

    @Test
    fun appIsFetchedOnceThenFoundLocally() {
        val (app, _) = queryApp("light")
        assertTrue(app is LightApp)
        assertEquals("light", app!!.mainBundle.mAppId)

        // Stopping the server and dropping the cache entry forces the next lookup onto the stored
        // copy, which proves the first query stored the app.
        server.stop()
        AppCache.getInstance().removeAppCache("light")
        assertEquals("App light", AppManager.getInstance().queryAppLocalSync("light")!!.mAppName)
        // The manager's bundle list holds just the fetched app's one bundle.
        assertEquals(listOf("light-main"), AppManager.getInstance().appBundleList.map { it.mBundleId })
    }

    @Test
    fun openedEntryBecomesTheRecentlyUsedOne() {
        val (app, _) = queryApp("light")
        val recent = AppManager.getInstance().appAnalyseVM.recentUsedApps
        val deadline = System.currentTimeMillis() + 10_000
        // the view model's own first load lands first, so that it can't overwrite the event's list
        while (null == recent.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        AppManager.getInstance().sendAppBundleAnalyseEvent(app!!.mainBundle)
        // the manager outlives a test: its list may still be an earlier test's until the event's comes
        while (listOf("light-main") != recent.value?.map { it.mBundleId } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("light-main"), recent.value!!.map { it.mBundleId })
    }

    @Test
    fun serviceAppKeepsItsKindAndMenu() {
        val (app, _) = queryApp("service")
        assertTrue(app is ServiceApp)
        // Collects the flow to completion. Its last emission holds the menus, here the single Help
        // menu.
        val menus = runBlocking { AppManager.getInstance().queryServiceMenuFlow(getCtxApp(), "service").toList() }
        assertEquals("Help", menus.last()!!.single().name)
    }

    @Test
    fun appOfAnotherOrganisationIsRefused() {
        // The server answers 403 for an app outside the user's organisations, and the app is not
        // stored locally.
        val (app, failure) = queryApp("foreign")
        assertNull(app)
        assertEquals(403, failure)
        assertNull(AppManager.getInstance().queryAppLocalSync("foreign"))
    }
}
