/*
 * Publishes two releases for a registered widget on a StandInServer, runs
 * WidgetManager.checkSyncWidgetData, and checks that the resolved entry moves from the local page
 * to the Android release. The API URL and AtworkConfig are set before publishing, so the releases
 * are filed under the domain the app uses. The sync's completion is awaited through a latch
 * counted down in its callback.
 */
package com.selnotro.atwork.modules.widget.manager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.widget.model.IWidgetConfig
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.WidgetEndpoints
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job 28 (widgets): a widget release the domain publishes reaches the app at the widget sync, and
 * the widget's entry then opens the released page instead of the module's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WidgetSyncJobTest {

    /**
     * Created with each test instance; the test starts it and tearDown stops it.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Builds one release object with version 1, a single platform and the given entry URL.
     */
    private fun release(id: String, platform: String, entry: String) = JsonObject().apply {
        addProperty("release_id", id)
        addProperty("widget_version", 1)
        add("widget_platforms", JsonArray().apply { add(platform) })
        addProperty("widget_entry", entry)
    }

    @Test
    fun aPublishedReleaseReplacesTheLocalEntry() {
        WidgetManager.registerWidget(object : IWidgetConfig {
            override val widget = "sync_widget"
            override val mainEntry = "local://sync/index.html"
        })
        // Clears stored widget data so the entry starts at the local page.
        CommonShareInfo.setWidgetDataLocal(RuntimeEnvironment.getApplication(), null)
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        AtworkConfig.initConfig(RuntimeEnvironment.getApplication()) // as the app's start does: the domain
        // Releases are filed under AtworkConfig.DOMAIN_ID, the domain initConfig has just set, so
        // the sync asks for the same domain.
        WidgetEndpoints.releaseWidget(server.store, AtworkConfig.DOMAIN_ID, "sync_widget", release("r1", "android", "https://widgets/sync/v1"))
        // An iOS-only release that the Android sync must skip.
        WidgetEndpoints.releaseWidget(server.store, AtworkConfig.DOMAIN_ID, "sync_widget", release("r2", "ios", "https://widgets/sync/ios"))
        // Publishing alone changes nothing; the app still serves its local page until it syncs.
        assertEquals("local://sync/index.html", WidgetManager.getWidgetEntryValue("sync_widget"))

        // A latch of one is counted down by the sync callback; await returns false after 10
        // seconds without it, and the assertion then fails.
        val synced = CountDownLatch(1)
        WidgetManager.checkSyncWidgetData { synced.countDown() }
        assertTrue(synced.await(10, TimeUnit.SECONDS))

        // r1 is the only Android release, so its URL replaces the local entry.
        assertEquals("https://widgets/sync/v1", WidgetManager.getWidgetEntryValue("sync_widget"))
    }
}
