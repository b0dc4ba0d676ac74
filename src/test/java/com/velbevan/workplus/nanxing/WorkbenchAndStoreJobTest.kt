package com.velbevan.workplus.nanxing

import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.appstore.ui.activity.AppStoreMainActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer

/**
 * Job 17 from the launcher: once signed in, the organisation's workbench (fetched with the
 * organisations) adds its tab to the main screen, and the Apps tab's store entry opens the app store.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WorkbenchAndStoreJobTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun workbenchTabComesWithTheOrganisationAndTheAppsTabOpensTheStore() {
        server = ApiSettingSupport.startServer("alice:secret:Alice")
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        server.store.table("workbenches")["1"] = JsonObject().apply {
            addProperty("id", 1); addProperty("org_code", org); addProperty("name", "Desk")
            add("definitions", JsonArray())
        }

        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.homeTabLayout, "Desk") }

        main.selectTab("app")
        shadowOf(Looper.getMainLooper()).idle()
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.mainViewpager, main.getString(R.string.app_store)) }
        StartSupport.findText(main.binding.mainViewpager, main.getString(R.string.app_store))!!.performClick()
        assertEquals(AppStoreMainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
