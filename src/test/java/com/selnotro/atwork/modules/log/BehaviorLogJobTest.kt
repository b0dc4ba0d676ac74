package com.selnotro.atwork.modules.log

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.cordova.plugin.eventLog.EventLogPlugin
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import com.velbevan.db.service.repository.behavior.BehaviorLogRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import java.lang.reflect.Proxy

/**
 * Behaviour log (job 29): a web page reads the tab clicks kept on the device through the event log
 * plug-in (that a tab tap is kept and sent to the server: BackgroundNotificationJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BehaviorLogJobTest {

    /**
     * Set in setUp and stopped in tearDown.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // A static setting, so it is switched back off in tearDown to keep later tests unaffected.
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = true
    }

    @After
    fun tearDown() {
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = false
        BehaviorLogService.getInstance().clear()
        BehaviorLogService.getInstance().stopVisitWorkplusTime()
        server.stop()
    }

    @Test
    fun aKeptTabClickIsReadByTheWebPage() {
        BehaviorLogService.getInstance().logClickTab(BeeWorksTab().apply { tabId = "App"; name = "Apps" })
        // Polls until the row shows up instead of reading straight away, so the check does not
        // depend on when the write lands.
        StartSupport.waitUntil { BehaviorLogRepository.queryLogItems("TAB_CLICK", 0, 0).isNotEmpty() }
        val kept = BehaviorLogRepository.queryLogItems("TAB_CLICK", 0, 0).single()
        // The tab id "App" is stored as client id "TAB_APP".
        assertEquals("TAB_APP", kept.mClientId)

        val results = mutableListOf<PluginResult>()
        // The proxy stands in for every CordovaWebView method, returns null from all of them and
        // keeps only sendPluginResult's argument.
        val webView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CordovaWebView::class.java)) { _, method, args ->
            if ("sendPluginResult" == method.name) results.add(args[0] as PluginResult)
            null
        } as CordovaWebView
        // The JSON argument array asks only for TAB_CLICK logs.
        EventLogPlugin().execute("getEventLogs", """[{"type":"TAB_CLICK"}]""", CallbackContext("cb", webView))
        StartSupport.waitUntil { results.isNotEmpty() }
        // The result message is JSON with a "logs" array; it must hold exactly the one kept item,
        // with the same id.
        val logs = JSONObject(results.single().message).getJSONArray("logs")
        assertEquals(1, logs.length())
        assertEquals(kept.mId, logs.getJSONObject(0).getString("id"))
    }
}
