/*
 * Builds VpnSettings through the settings helper, which fixes the host and port, and checks
 * produceConnectElementOrNull, canEdit and shouldConnect. The user-account test first stores a
 * signed-in user in LoginUserInfo, and tearDown clears it after every test so that account does
 * not reach the next test.
 */
package com.velbevan.workplus.vpn

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnCredentials
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnParam
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.velbevan.workplus.vpn.model.W6sVpnContext
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4, VPN settings: the connection a VPN setting makes (the domain's account, or the signed-in
 * user's account through the setting's templates) and which apps it connects for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class VpnConnectElementTest {

    @After
    fun tearDown() {
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    /**
     * Every expected element joins host and port as "vpn.example.org:443". The params are the
     * templates, and apps is the allow list, null unless given.
     */
    private fun settings(credentials: VpnCredentials, vararg params: VpnParam, apps: List<String>? = null) =
        VpnSettings(id = "v1", name = "office", type = "SXFVPN", host = "vpn.example.org", port = 443,
            vpnCredentials = credentials, params = params.toList(), apps = apps)

    @Test
    fun userAccountGoesThroughTheTemplates() {
        LoginUserInfo.getInstance().setLoginUserBasic(getCtxApp(), "u1", "d1", "Bob", "bob", "Bob", null, null, null, null, null, null)
        LoginUserInfo.getInstance().setLoginUserInput(getCtxApp(), "Bob", "pw")
        // With type "user", the stored login fills the templates: {{username}} gives "bob",
        // {{username_input}} gives "Bob" and {{pwd}} gives "pw", producing "bob@corp/Bob" and
        // "xpw".
        val vpn = settings(VpnCredentials(type = "user"),
            VpnParam("CONNECT_USERNAME_TEMPLATE", "{{username}}@corp/{{username_input}}"), VpnParam("CONNECT_PWD_TEMPLATE", "x{{pwd}}"))

        assertEquals(VpnConnectElement("vpn.example.org:443", "bob@corp/Bob", "xpw"), vpn.produceConnectElementOrNull())
        // A name and password passed in replace the stored values: "ann" fills both username
        // placeholders, and "s" becomes "xs".
        assertEquals(VpnConnectElement("vpn.example.org:443", "ann@corp/ann", "xs"), vpn.produceConnectElementOrNull("ann", "s"))
    }

    @Test
    fun domainAccountAndUnknownTypes() {
        val global = settings(VpnCredentials(type = "GLOBAL", username = "shared", _password = "secret"))
        // Type GLOBAL uses the setting's own username and password and ignores the arguments.
        assertEquals(VpnConnectElement("vpn.example.org:443", "shared", "secret"), global.produceConnectElementOrNull("ignored", "ignored"))
        // An unrecognised type such as "certificate" produces null.
        assertNull(settings(VpnCredentials(type = "certificate")).produceConnectElementOrNull())
    }

    @Test
    fun aSettingWithoutCredentialsIsNotEditable() {
        assertFalse(VpnSettings(type = "SXFVPN").canEdit())
    }

    @Test
    fun listedAppsOnlyConnect() {
        val vpn = settings(VpnCredentials(type = "GLOBAL"), apps = listOf("mail"))
        assertTrue(vpn.shouldConnect(W6sVpnContext(appId = "mail", orgCode = "o1")))
        assertFalse(vpn.shouldConnect(W6sVpnContext(appId = "news", orgCode = "o1")))
        // intentConnect set to true connects even an app that is not on the list.
        assertTrue(vpn.shouldConnect(W6sVpnContext(appId = "news", orgCode = "o1", intentConnect = true)))
    }
}
