package com.selnotro.atwork.modules.log

import com.google.gson.JsonElement
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.cordova.plugin.eventLog.EventLogPlugin
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.log.service.BehaviorLogService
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
 * Behaviour log (job 29): a tab click is kept on the device, sent to the server when the user
 * enters the app, and a web page reads it through the event log plug-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BehaviorLogJobTest {

    private lateinit var server: StandInServer
    private lateinit var userId: String

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        userId = server.store.accountByLoginName("alice").user_id
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = true
    }

    @After
    fun tearDown() {
        AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable = false
        BehaviorLogService.getInstance().clear()
        BehaviorLogService.getInstance().stopVisitWorkplusTime()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun uploaded(): List<JsonElement> = synchronized(server.store) {
        (server.store.table("behavior_logs")[userId] as? List<JsonElement>)?.toList() ?: emptyList()
    }

    @Test
    fun tabClickIsUploadedAndReadByTheWebPage() {
        BehaviorLogService.getInstance().logClickTab(BeeWorksTab().apply { tabId = "App"; name = "Apps" })
        BehaviorLogService.getInstance().logEnterWorkplus(null, true)
        StartSupport.waitUntil { uploaded().isNotEmpty() }
        val sentLog = uploaded().single().asJsonObject
        assertEquals("TAB_CLICK", sentLog["type"].asString)
        assertEquals("TAB_APP", sentLog["client_id"].asString)

        val results = mutableListOf<PluginResult>()
        val webView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CordovaWebView::class.java)) { _, method, args ->
            if ("sendPluginResult" == method.name) results.add(args[0] as PluginResult)
            null
        } as CordovaWebView
        EventLogPlugin().execute("getEventLogs", """[{"type":"TAB_CLICK"}]""", CallbackContext("cb", webView))
        StartSupport.waitUntil { results.isNotEmpty() }
        val logs = JSONObject(results.single().message).getJSONArray("logs")
        assertEquals(1, logs.length())
        assertEquals(sentLog["id"].asString, logs.getJSONObject(0).getString("id"))
    }
}
