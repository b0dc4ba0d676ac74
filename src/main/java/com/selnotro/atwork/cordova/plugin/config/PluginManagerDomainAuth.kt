package com.selnotro.atwork.cordova.plugin.config

import android.content.res.XmlResourceParser
import com.selnotro.atwork.modules.auth.DomainAuthManager
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginManager
import org.xmlpull.v1.XmlPullParser
import java.net.URI
import java.util.WeakHashMap

/*
 * Domain authorisation of the pages a web view's plug-ins serve: the origin (scheme://host:port)
 * of the page now loaded, whether a config call authorised it, and which actions a plug-in
 * declares (res/xml/config.xml, <param name="actions" value="a,b"/> under its <feature>).
 */

private val domainAuthResults = WeakHashMap<PluginManager, HashMap<String, Boolean>>()

private val pluginActions = HashMap<String, List<String>>()

private val PluginManager.webView: CordovaWebView?
    get() = runCatching {
        PluginManager::class.java.getDeclaredField("app").run {
            isAccessible = true
            get(this@webView) as? CordovaWebView
        }
    }.getOrNull()

/** The origin (scheme://host[:port]) of the page the web view shows now, "" when none. */
val PluginManager.currentOrigin: String
    get() {
        val url = webView?.url ?: return ""
        return runCatching {
            val uri = URI.create(url)
            if (uri.host.isNullOrEmpty()) url else "${uri.scheme}://${uri.host}" + (if (uri.port > 0) ":${uri.port}" else "")
        }.getOrDefault(url)
    }

/** The domain of the page the web view shows now, as DomainAuthManager finds it. */
val PluginManager.currentDomain: String
    get() = DomainAuthManager.findDomain(webView?.url) ?: ""

fun PluginManager.isDomainAuthOK(origin: String): Boolean = synchronized(domainAuthResults) {
    domainAuthResults[this]?.get(origin) ?: false
}

fun PluginManager.authDomain(origin: String, result: Boolean) = synchronized(domainAuthResults) {
    domainAuthResults.getOrPut(this) { HashMap() }[origin] = result
}

/** The actions the plug-in declares for its service in config.xml. */
val CordovaPlugin.actions: List<String>
    get() = synchronized(pluginActions) {
        val service = serviceName ?: return emptyList()
        if (pluginActions.isEmpty()) {
            loadPluginActions(this)
        }
        pluginActions[service] ?: emptyList()
    }

private fun loadPluginActions(plugin: CordovaPlugin) {
    val activity = plugin.cordova?.activity ?: return
    val id = activity.resources.getIdentifier("config", "xml", activity.packageName)
    if (0 == id) return
    val parser: XmlResourceParser = activity.resources.getXml(id)
    var feature: String? = null
    var event = parser.eventType
    while (event != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG) {
            when (parser.name) {
                "feature" -> feature = parser.getAttributeValue(null, "name")
                "param" -> if ("actions" == parser.getAttributeValue(null, "name")) {
                    feature?.let { f ->
                        pluginActions[f] = parser.getAttributeValue(null, "value").orEmpty()
                            .split(",").map { it.trim() }.filter { it.isNotEmpty() }
                    }
                }
            }
        } else if (event == XmlPullParser.END_TAG && "feature" == parser.name) {
            feature = null
        }
        event = parser.next()
    }
    parser.close()
}
