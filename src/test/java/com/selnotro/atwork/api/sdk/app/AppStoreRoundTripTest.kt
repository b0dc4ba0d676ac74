/*
 * Runs the app store's net calls and repositories against a StandInServer seeded with account
 * alice, organisation Acme and two apps, mail and hr, each with one bundle named after the app.
 * setUp keeps a set order: the app rows go into the store's apps table before start, the app is
 * pointed at the server's URL, alice signs in, and then Acme becomes the current organisation. The
 * tests cover installing, the store list with subscription counts, recently used apps, new apps,
 * searching on the server and on the device, and bot apps.
 */
package com.selnotro.atwork.api.sdk.app

import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.app.model.InstallOrDeleteAppRemoteRequest
import com.selnotro.atwork.api.sdk.app.requestJson.RecentAppsResp
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsOrRecentAppsResp
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.api.sdk.app.responseJson.AppListResponseJson
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.model.app.ServiceApp
import com.velbevan.db.service.repository.AppRepository
import com.selnotro.atwork.modules.bot.data.remote.remoteQueryAllBotAppsSync
import com.selnotro.atwork.modules.app.repository.MyAppsRepository
import com.selnotro.atwork.modules.appstore.api.AppStoreUrlConstantManager
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** The app store's list, installing an app and the recently used apps, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppStoreRoundTripTest {

    private lateinit var server: StandInServer
    /**
     * Acme's org code, set in setUp and used both in requests and in the seeded app rows.
     */
    private lateinit var org: String

    @Before
    fun setUp() {
        server = StandInServer()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        org = server.store.createOrganization("Acme", alice.user_id).org_code
        // Each row is raw JSON keyed by app id, in Acme, with one bundle named id-main; the tests
        // add more rows the same way.
        for (id in listOf("mail", "hr")) {
            server.store.table("apps")[id] = JsonParser.parseString(
                """{"app_id":"$id","org_id":"$org","name":"$id","bundles":[{"bundle_id":"$id-main"}]}""")
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)
        // Makes Acme the current organisation once sign-in has set up the user.
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Installs mail with its entry mail-main into the given org and returns the server's list of
     * installed entrances; if the server refuses, it throws HttpResultException, as the last check
     * of the first test shows.
     */
    private fun install(orgCode: String) = installOrRemoveAppFromRemoteSync(getCtxApp(), InstallOrDeleteAppRemoteRequest.createInstance(
        listOf(InstallOrDeleteAppRemoteRequest.AppEntrances().apply { appId = "mail"; entries = listOf("mail-main") }), orgCode, true, true))

    @Test
    fun installedAppShowsInTheStoreListAndOtherOrganisationsAreRefused() {
        assertEquals(listOf("mail-main"), install(org).single().entries)
        // The template is filled with the user id, the org code, 0, 20 and the access token, in
        // that order.
        val url = String.format(AppStoreUrlConstantManager.instance.fetchAppStoreAppsRemote(), LoginUserInfo.getInstance().getLoginUserId(getCtxApp()),
            org, 0, 20, LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp()))
        val page = (AppSyncNetService.getInstance().fetchAppStoreListRemote(url).resultResponse as AppListResponseJson).result
        // Both apps are accessible, only mail is subscribed after the install, and the counts give
        // mail 1 and hr 0.
        assertEquals(listOf("mail", "hr"), page.mAccessList.map { it.mAppId })
        assertEquals(listOf("mail"), page.mSubscribedList)
        assertEquals(mapOf("mail" to 1, "hr" to 0), page.mSubscribedCount.associate { it.appId to it.count })
        assertTrue(runCatching { install("someone-elses-org") }.exceptionOrNull() is HttpResultException)
    }

    @Test
    fun recentlyUsedAppsAreKeptPerOrganisation() {
        val service = AppSyncNetService.getInstance()
        // Saves mail as used at time 42 in Acme. Fetching with false then returns it among the
        // recent apps, with that time as a Long.
        assertTrue(service.saveRecentlyUsedAppsSync(getCtxApp(), listOf(RecentAppsResp("mail", "mail-main", org, 42))).isRequestSuccess)
        val recent = (service.fetchMyAppsSync(getCtxApp(), false).resultResponse as MyAppsOrRecentAppsResp).result
        assertEquals(listOf("mail" to 42L), recent.recentApps.map { it.appId to it.recentUsedTime })
        // Passing true gives my apps, which are empty because this test adds nothing there.
        assertTrue((service.fetchMyAppsSync(getCtxApp(), true).resultResponse as MyAppsOrRecentAppsResp).result.myApps.isEmpty())
    }

    @Test
    fun newAppsComeNewestFirstWithoutComponentApps() {
        // widget has component_mode 1, and the assertion below shows it is left out of the new
        // apps.
        server.store.table("apps")["widget"] = JsonParser.parseString(
            """{"app_id":"widget","org_id":"$org","name":"widget","component_mode":1,"bundles":[{"bundle_id":"widget-main"}]}""")

        val bundles = MyAppsRepository().fetchNewAppsFromRemote(getCtxApp())

        // The expected order, hr then mail, is the reverse of the order in which setUp wrote the
        // rows.
        assertEquals(listOf("hr-main", "mail-main"), bundles.map { it.mBundleId })
    }
    @Test
    fun searchFindsAppsByNameOnTheServerAndByServiceMenuOnTheDevice() {
        val context = getCtxApp()
        // Searching for "MA" matches only mail, whose name holds those letters in lower case, so
        // the server's name match ignores case.
        val url = String.format(UrlConstantManager.getInstance().searchAppRemoteUrl(), LoginUserInfo.getInstance().getLoginUserId(context),
            org, "MA", LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        val found = (AppSyncNetService.getInstance().searchAppRemote(url).resultResponse as AppListResponseJson).result
        assertEquals(listOf("mail"), found.mAccessList.map { it.mAppId })

        // hr and desk are written only to the device database. Below, each gets a menu, and only
        // hr has "Leave" inside a sub_menus entry, so the menu search must reach nested sub menus
        // to return hr alone.
        AppRepository.getInstance().batchInsertOrUpdateApp(listOf(ServiceApp().apply { mAppId = "hr"; mOrgId = org; mAppName = "HR" },
            ServiceApp().apply { mAppId = "desk"; mOrgId = org; mAppName = "Desk" }))
        AppRepository.getInstance().updateMenuJson("hr", """[{"name":"Forms","sub_menus":[{"name":"Leave request"}]}]""")
        AppRepository.getInstance().updateMenuJson("desk", """[{"name":"Book a desk"}]""")
        assertEquals(listOf("hr"), AppSyncNetService.getInstance().searchAppMenuSync(context, "Leave").map { it.mAppId })
    }
    @Test
    fun botAppsComeFromTheUsersOrganisationsOnly() {
        // helper is a robot app in Acme; elsewhere is a robot app in an org alice does not belong
        // to.
        server.store.table("apps")["helper"] = JsonParser.parseString(
            """{"app_id":"helper","org_id":"$org","name":"Helper","robot":true,"bundles":[{"bundle_id":"helper-main"}]}""")
        server.store.table("apps")["elsewhere"] = JsonParser.parseString(
            """{"app_id":"elsewhere","org_id":"other-org","name":"Elsewhere","robot":true,"bundles":[{"bundle_id":"e-main"}]}""")
        val bots = remoteQueryAllBotAppsSync(getCtxApp())
        assertEquals(listOf("helper"), bots.map { it.mAppId })
        // Only helper comes back, and it keeps its robot flag.
        assertTrue(bots.single().mIsRobot)
    }
}
