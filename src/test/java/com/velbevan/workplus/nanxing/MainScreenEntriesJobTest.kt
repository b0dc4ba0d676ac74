package com.velbevan.workplus.nanxing

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.imuxuan.floatingview.FloatingMagnetView
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.manager.DomainSettingsHelper
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplatesActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity
import com.w6s.base.BasicApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.StandInServer

/**
 * Jobs 3, 4 and 28 from the main screen: the floating button's popup offers the tab's entries (chat:
 * scan; contacts: new group chat), the "me" tab's VPN entry picks the organisation's VPN, and a tab
 * shows the float view that the domain settings give it.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainScreenEntriesJobTest {

    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server = ApiSettingSupport.startSignedIn("zhangsan:secret123:Zhang San")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
    }

    @After
    fun signOut() {
        // The main screen is kept in a static (BasicApplication.sMainActivity) until it is destroyed.
        controller.pause().stop().destroy()
        LoginUserInfo.getInstance().clear(app)
        BasicApplication.sDomainSettings = null
        server.stop()
    }

    private fun tapText(root: View, text: String): String {
        StartSupport.waitUntil { null != StartSupport.findText(root, text) }
        StartSupport.findText(root, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun fabPopupOffersTheTabsEntries() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val popup = main.binding.vFabMainBottomPop.root
        main.binding.fabMain.performClick()
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals(QrcodeScanActivity::class.java.name, tapText(popup, main.getString(R.string.qrcode)))

        main.selectTab("contact")
        main.binding.fabMain.performClick()
        StartSupport.waitUntil { null == StartSupport.findText(popup, main.getString(R.string.qrcode)) }
        assertNull(StartSupport.findText(popup, main.getString(R.string.qrcode)))
        assertEquals(DiscussionTemplatesActivity::class.java.name, tapText(popup, main.getString(R.string.more_create_discussion_chat)))
    }

    @Test
    fun vpnEntryPicksTheOrganisationsVpn() {
        PersonalShareInfo.getInstance().setCurrentOrg(app, "org1")
        val vpns = Gson().fromJson("""[{"id":"v1","name":"Head office","type":"OPENVPN"},{"id":"v2","name":"Branch","type":"OPENVPN"}]""",
            Array<VpnSettings>::class.java).toList()
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(app, listOf(OrganizationSettings("org1", null, true, vpns)))

        main.selectTab("me")
        val vpnEntry = main.getString(R.string.start_vpn) + "  (v1)"
        assertEquals(VpnListActivity::class.java.name, tapText(main.binding.root, vpnEntry))
        val list = Robolectric.buildActivity(VpnListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rv_vpn_list)
        StartSupport.waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, main.getString(R.string.start_vpn) + "  (v2)") }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.iv_vpn_selected).visibility)
        assertEquals("Branch", list.getChildAt(1).findViewById<TextView>(R.id.tv_vpn_name).text.toString())
    }

    @Test
    fun tabShowsItsFloatView() {
        server.store.table("domain_settings").put("w6s", JsonParser.parseString("""{"settings":{"float_view_attachment":"app",
            "float_view_icon_app":"local://icon_app","float_view_route_url_app":"https://help.example.org/"}}"""))
        DomainSettingsHelper.getInstance().getDomainSettingsAndUpdateDataSync(app)
        val content = main.binding.clMainContent
        main.selectTab("app")
        StartSupport.waitUntil { null != content.findViewWithTag<View>("app") }
        val floating = content.findViewWithTag<FloatingMagnetView>("app")
        floating.magnetViewListener.onClick(floating)
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        main.selectTab("im")
        assertNull(content.findViewWithTag<View>("app"))
    }
}
