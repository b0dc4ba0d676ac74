/*
 * Exercises the launcher icon service and its local store under Robolectric, with setUp running
 * the app store provider init task before each test. The first test reads the app's local icon
 * list and stores a set of remote icon plans. It then checks which plans survive filtering, in
 * what order, and how a manual pick is resolved. The second test switches the enabled launcher
 * component between a picked icon's alias and the splash activity. The third signs in to a test
 * server, plans icons for the account's domain, starts the remote check and polls the local store
 * until the fetched plans arrive.
 */
package com.selnotro.atwork.modules.androidLauncherIcon

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon
import com.selnotro.atwork.modules.androidLauncherIcon.local.LauncherIconLocalData
import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateW6sService
import com.selnotro.atwork.modules.init.task.W6sAppstoreProviderInitTask
import com.selnotro.atwork.modules.main.activity.SplashActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.AppUpgradeEndpoints
import standin.server.StandInServer

/**
 * Job 4/28, app icon switch: the icon screen offers the app's logo and its local icons; of the
 * server's icon plans only those running now and with an icon in the app count, the latest first;
 * an icon picked by hand is the server's definition when there is one, else a local one that never
 * expires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class LauncherIconSettingsTest {

    /** The app's start hands the app store's rules to the infrastructure (W6sApplication's init). */
    @Before
    fun setUp() = W6sAppstoreProviderInitTask().action(getCtxApp())

    @Test
    fun iconPlansAndManualChoice() {
        // One timestamp anchors every plan below, so each window is relative to it. With now = T,
        // remote1 runs from T-20s to T+60s, and remote3 ended at T-1s.
        val now = System.currentTimeMillis()
        val icons = AndroidLaunchIconUpdateW6sService.getAppLocalLauncherIcons()
        // The local list holds six icons, and index 0 is the logo mipmap.
        assertEquals(6, icons.size)
        assertEquals(R.mipmap.icon_logo, icons[0])

        // There are four plans. remote1 and remote2 are running, and remote3 has already ended.
        // remote9 is running, but the assertion below shows it is dropped, since only icons the
        // app has count.
        LauncherIconLocalData.setAppIconRemoteSettings(getCtxApp(), listOf(
            LauncherAppUpdateIcon(iconCode = "ic_launcher_remote1", startTime = now - 20_000, endTime = now + 60_000),
            LauncherAppUpdateIcon(iconCode = "ic_launcher_remote2", startTime = now - 10_000, endTime = now + 60_000),
            LauncherAppUpdateIcon(iconCode = "ic_launcher_remote3", startTime = now - 60_000, endTime = now - 1_000),
            LauncherAppUpdateIcon(iconCode = "ic_launcher_remote9", startTime = now - 5_000, endTime = now + 60_000)
        ))
        // Surviving plans come back with the latest start first. remote2 started at now-10s, after
        // remote1 at now-20s, so remote2 leads. remote3 (ended) and remote9 are left out.
        assertEquals(listOf("ic_launcher_remote2", "ic_launcher_remote1"),
            AndroidLaunchIconUpdateW6sService.getLegalAppIconRemoteSettingsLocalData()!!.map { it.iconCode })
        // The icon to show now is the head of that filtered list.
        assertEquals("ic_launcher_remote2", AndroidLaunchIconUpdateW6sService.getRemoteShowMatchAppUpdateIcon()!!.iconCode)

        // A remote code picked by hand takes its stored plan's window, so its end time is that
        // plan's now+60s.
        val remote = AndroidLaunchIconUpdateW6sService.getAppUpdateIconManually("ic_launcher_remote1")
        assertEquals(now + 60_000, remote.endTime)
        // A local code has no plan, so it gets a manual entry whose end lies more than a century
        // ahead. 100 * 365 days in milliseconds is about 3.15e12.
        val local = AndroidLaunchIconUpdateW6sService.getAppUpdateIconManually("ic_launcher_local2")
        assertTrue(local.manual && local.endTime > now + 100L * 365 * 24 * 3600 * 1000)
    }

    /** A picked icon's launcher entry (an alias of the splash) takes the splash's place; no icon brings the splash back. */
    @Test
    fun pickedIconKeepsALauncherEntry() {
        val pm = getCtxApp().packageManager
        // The alias component is named by the package name plus the icon code, and its target
        // activity is the splash.
        val alias = ComponentName(getCtxApp(), getCtxApp().packageName + ".ic_launcher_local2")
        val splash = ComponentName(getCtxApp(), SplashActivity::class.java)
        // Picking the icon enables its alias and disables the splash, so the launcher entry moves
        // to the alias.
        refreshLauncherIcon("ic_launcher_local2")
        // MATCH_DISABLED_COMPONENTS lets the lookup find the alias whatever its current enabled
        // state.
        assertEquals(SplashActivity::class.java.name, pm.getActivityInfo(alias, PackageManager.MATCH_DISABLED_COMPONENTS).targetActivity)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash))

        // A null pick reverses both switches.
        refreshLauncherIcon(null)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(alias))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(splash))
    }

    /** Entering the app fetches the domain's icon plans that have not ended (app-update-icons). */
    @Test
    fun enteringTheAppFetchesTheDomainsPlans() {
        // The server is stopped in finally, so a failed assertion does not leave it running into
        // the next test.
        val server = StandInServer()
        try {
            val lucy = server.store.createAccount("lucy", "secret", "Lucy")
            server.start()
            // The API is pointed at this server and the account signed in before the check, whose
            // fetch is made for that account's domain.
            ApiSettingSupport.useApiUrl(server.baseUrl)
            ApiSettingSupport.signIn(lucy.user_id, lucy.domain_id, "lucy", "secret", "Lucy")
            val now = System.currentTimeMillis()
            // Both plans started a minute ago. remote1 ends a minute ahead, while remote2 ended 1
            // ms ago, so only remote1 should be fetched.
            for ((code, end) in listOf("ic_launcher_remote1" to now + 60_000, "ic_launcher_remote2" to now - 1)) {
                AppUpgradeEndpoints.planIcon(server.store, lucy.domain_id, JsonObject().apply {
                    addProperty("icon_code", code); addProperty("start_time", now - 60_000); addProperty("end_time", end)
                })
            }
            // The check does not finish before returning. A bare activity is built only to host
            // it.
            AndroidLaunchIconUpdateW6sService.checkRemoteLauncherAppIconUpdate(Robolectric.buildActivity(Activity::class.java).get())
            val end = System.currentTimeMillis() + 10_000
            // Polls every 20 ms for up to 10 s until anything is stored. An empty store at the
            // deadline fails the assertion below.
            while (LauncherIconLocalData.getAppIconRemoteSettings(getCtxApp()).isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20)
            }
            assertEquals(listOf("ic_launcher_remote1"), LauncherIconLocalData.getAppIconRemoteSettings(getCtxApp()).map { it.iconCode })
        } finally {
            server.stop()
        }
    }
}
