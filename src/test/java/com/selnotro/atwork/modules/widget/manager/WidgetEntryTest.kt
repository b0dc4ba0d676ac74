/*
 * Registers one widget config that has a main entry and a "detail" entry, then feeds WidgetManager
 * different widget data through CommonShareInfo and reads the entry it resolves. register runs
 * before each test and clears the stored data, so each test starts from the local entries, and a
 * test that needs releases writes its own data.
 */
package com.selnotro.atwork.modules.widget.manager

import com.google.gson.Gson
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.modules.widget.model.IWidgetConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Widget entries (the app's web modules): without a usable release the module's own local entries
 * serve; the newest enabled Android release that needs no download wins over them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WidgetEntryTest {

    /**
     * "test_widget" is the key that the records' "property" and getWidgetEntryValue both use;
     * multiEntries maps a sub-entry name to its local URL.
     */
    private val config = object : IWidgetConfig {
        override val widget = "test_widget"
        override val mainEntry = "local://test/index.html"
        override val multiEntries: HashMap<String, String> = hashMapOf("detail" to "local://test/detail.html")
    }

    @Before
    fun register() {
        WidgetManager.registerWidget(config)
        // null clears any widget data left by an earlier test.
        CommonShareInfo.setWidgetDataLocal(RuntimeEnvironment.getApplication(), null)
    }

    @Test
    fun withoutReleaseTheModulesLocalEntriesServe() {
        assertEquals("local://test/index.html", WidgetManager.getWidgetEntryValue("test_widget"))
        // The second argument picks a named entry from multiEntries instead of mainEntry.
        assertEquals("local://test/detail.html", WidgetManager.getWidgetEntryValue("test_widget", "detail"))
    }

    @Test
    fun newestEnabledAndroidReleaseWins() {
        // r1 and r2 are Android releases with the platform written in different case; r3 is iOS
        // only; r4 is the newest but disabled.
        val json = """{"records": [{"property": "test_widget", "releases": [
            {"release_id": "r1", "widget_platforms": ["Android"], "widget_entry": "https://widgets/old", "modify_time": 1},
            {"release_id": "r2", "widget_platforms": ["android"], "widget_entry": "https://widgets/new", "modify_time": 2},
            {"release_id": "r3", "widget_platforms": ["ios"], "widget_entry": "https://widgets/ios", "modify_time": 3},
            {"release_id": "r4", "widget_platforms": ["android"], "widget_entry": "https://widgets/off", "modify_time": 4, "disabled": true}
        ]}]}"""
        CommonShareInfo.setWidgetDataLocal(RuntimeEnvironment.getApplication(), Gson().fromJson(json, WidgetsData::class.java))

        // r2 wins: r4 is disabled, r3 is not Android, and r2's modify_time of 2 is newer than r1's
        // 1. The platform match ignores case.
        assertEquals("https://widgets/new", WidgetManager.getWidgetEntryValue("test_widget"))
    }

    @Test
    fun disabledWidgetFallsBackToLocalEntry() {
        // Here the whole record is disabled, not a release within it.
        val json = """{"records": [{"property": "test_widget", "disabled": true, "releases": [
            {"release_id": "r1", "widget_platforms": ["android"], "widget_entry": "https://widgets/new", "modify_time": 1}
        ]}]}"""
        CommonShareInfo.setWidgetDataLocal(RuntimeEnvironment.getApplication(), Gson().fromJson(json, WidgetsData::class.java))

        // The disabled record's Android release is ignored, and the main local entry serves.
        assertEquals("local://test/index.html", WidgetManager.getWidgetEntryValue("test_widget"))
    }
}
