package com.velbevan.workplus.nanxing

import android.Manifest
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.bing.activity.BingMainActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.calendar.activity.CalendarActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplatesActivity
import com.selnotro.atwork.modules.emblem.activity.EmblemWallActivity
import com.selnotro.atwork.modules.emblem.activity.MyEmblemActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.modules.robot.activity.RobotActivity
import com.selnotro.atwork.modules.robot.activity.RobotSwitchActivity
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.modules.setting.activity.PwdModifyActivity
import com.selnotro.atwork.modules.task.activity.TaskMainActivity
import com.selnotro.atwork.modules.voip.activity.VoipHistoryActivity
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusActivity
import com.velbevan.workplus.module.docs_center.activity.DocsCenterActivity
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity
import com.selnotro.atwork.modules.vpn.activity.ModifyVpnSettingActivity
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest
import com.w6s.base.BasicApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * Jobs 3 and 4 from the main screen, signed in through the login screen: the chat tab's entries
 * (the row above the list, the title bar's search and "more" popup) and the "me" tab's rows open
 * their screens, the floating button's popup offers the tab's entries (chat: scan; contacts: new
 * group chat), the "me" tab's VPN entry picks the organisation's VPN, and its Log out leaves the
 * next account none of the last one's chats or messages.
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
        server = ApiSettingSupport.startServer("zhangsan:secret123:Zhang San", "lisi:secret:Li Si", "wangwu:secret:Wang Wu")
        val mainIntent = StartSupport.signIn("zhangsan", "secret123")
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        controller = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup()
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

    /** Taps the row that shows text (the view that takes the tap, e.g. a popup item around its title). */
    private fun tapRow(root: View, text: String): String {
        StartSupport.waitUntil { null != StartSupport.findText(root, text) }
        var row: View = StartSupport.findText(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return StartSupport.await { shadowOf(app).nextStartedActivity }.component!!.className
    }

    private fun tapText(root: View, text: String): String {
        StartSupport.waitUntil { null != StartSupport.findText(root, text) }
        StartSupport.findText(root, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return StartSupport.waitForStartedActivity(java.time.Duration.ofSeconds(8))!!.component!!.className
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
        Thread.sleep(2_000) // a second tap within 2 s of the first is dropped as a double tap
        assertEquals(DiscussionTemplatesActivity::class.java.name, tapText(popup, main.getString(R.string.more_create_discussion_chat)))
    }

    @Test
    fun chatTabEntriesAndMeTabRowsReachTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val chat = main.binding.root
        // A message from Li Si (carrying no names) gives a row that shows her name, not her id.
        val lisi = server.store.accountByLoginName("lisi")
        StartSupport.waitUntil { ImSocketService.isConnected() }
        sendText("lisi", "zhangsan", "Hello")
        StartSupport.waitUntil { null != StartSupport.findText(chat, "Li Si") }
        assertNotNull(StartSupport.findText(chat, "Hello"))
        assertNotNull(StartSupport.findText(chat, "Li Si"))
        assertNull(StartSupport.findText(chat, lisi.user_id))
        // The row above the chat list (the first five legal entries), with the chat tab's title.
        assertEquals("Chat", (StartSupport.findText(chat, "Chat") as TextView).text.toString())
        assertEquals(BingMainActivity::class.java.name, tapRow(chat, main.getString(R.string.bing)))
        assertEquals(CalendarActivity::class.java.name, tapRow(chat, main.getString(R.string.calendar_schedule)))
        assertEquals(TaskMainActivity::class.java.name, tapRow(chat, main.getString(R.string.task)))
        assertEquals(WebViewActivity::class.java.name, tapRow(chat, main.getString(R.string.video_meeting)))
        assertEquals(VoipHistoryActivity::class.java.name, tapRow(chat, main.getString(R.string.session_title_voip_voice)))

        // The title bar: search, and the "more" popup with the rest.
        chat.findViewById<View>(R.id.v_item_0_layout_flow_in_title_bar_federation).performClick()
        assertEquals(NewSearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val more = chat.findViewById<View>(R.id.v_item_last_layout_flow_in_title_bar_popup_more_federation)
        fun popupRow(title: Int): String {
            more.performClick()
            return tapRow(shadowOf(app).latestPopupWindow.contentView, main.getString(title))
        }
        assertEquals(DiscussionTemplatesActivity::class.java.name, popupRow(R.string.more_create_discussion_chat))
        // tapped again at once (a double tap), it opens no second screen
        more.performClick()
        StartSupport.tapRow(StartSupport.findText(shadowOf(app).latestPopupWindow.contentView, main.getString(R.string.more_create_discussion_chat))!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(QrcodeScanActivity::class.java.name, popupRow(R.string.qrcode))
        assertEquals(WorkStatusActivity::class.java.name, popupRow(R.string.work_status))

        main.selectTab("me")
        val me = main.binding.root
        assertEquals(FavoriteActivity::class.java.name, tapRow(me, main.getString(R.string.favorite)))
        assertEquals(MyWalletActivity::class.java.name, tapRow(me, main.getString(R.string.wallet)))
        assertEquals(MyEmblemActivity::class.java.name, tapRow(me, main.getString(R.string.my_emblem)))
        assertEquals(EmblemWallActivity::class.java.name, tapRow(me, main.getString(R.string.start_emblem_wall)))
        assertEquals(WorkStatusActivity::class.java.name, tapRow(me, main.getString(R.string.work_status)))
        assertEquals(DocsCenterActivity::class.java.name, tapRow(me, main.getString(R.string.docs_center)))
        assertEquals(PwdModifyActivity::class.java.name, tapRow(me, main.getString(R.string.modify_pwd_title)))

        // The robot, once turned on in its settings, is offered in the chat tab's popup.
        assertEquals(RobotSwitchActivity::class.java.name, tapRow(me, main.getString(R.string.robot)))
        Robolectric.buildActivity(RobotSwitchActivity::class.java, RobotSwitchActivity.getIntent(app)).setup().get()
            .findViewById<View>(R.id.llOpenRobot).performClick()
        main.selectTab("im")
        assertEquals(RobotActivity::class.java.name, popupRow(R.string.common_robot))
    }

    /** A text from one account to another through a bare IM client of the server. */
    private fun sendText(from: String, to: String, content: String) {
        val sender = server.store.accountByLoginName(from)
        val client = ImSocketServiceTest.RawImClient(server, server.store.issueToken(sender).access_token, sender.user_id)
        try {
            client.sendText("$from-$content", server.store.accountByLoginName(to).user_id, "USER", content)
            // the sender's own posts kept for it come first; its echo says the server took this one
            while ("$from-$content" != client.nextPost().get("delivery_id").asString) continue
        } finally {
            client.close()
        }
    }

    private fun logOut() {
        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, main.getString(R.string.start_logout)) }
        StartSupport.findText(main.binding.root, main.getString(R.string.start_logout))!!.performClick()
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(StartSupport.LOGIN_ACTIVITY, shadowOf(app).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    @Test
    fun logOutLeavesTheNextAccountNoneOfTheLastOnesChats() {
        StartSupport.waitUntil { ImSocketService.isConnected() }
        sendText("lisi", "zhangsan", "Hello")
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, "Li Si") }
        // His connection drops (the IM server is out of reach) and his reply to Li Si waits for it.
        val imEndpoint = server.route("GET", "im-endpoint")
        server.route("GET", "im-endpoint") { StandInServer.Reply.http(503, "out of reach") }
        ImSocketService.closeConnection()
        StartSupport.tapRow(StartSupport.findText(main.binding.root, "Li Si")!!)
        val chat = StartSupport.next()
        chat.findViewById<EditText>(R.id.rich_edit_text).setText("Zhang San's private reply")
        chat.findViewById<View>(R.id.rich_input_send).performClick()
        val lisi = server.store.accountByLoginName("lisi").user_id
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().getMessages(lisi).size > 1 }
        logOut()

        // The connection is back and Wang Wu signs in on the same device: Zhang San's chat is gone, a text to Zhang San
        // does not reach him, and Zhang San's waiting reply does not go out as Wang Wu's.
        server.route("GET", "im-endpoint", imEndpoint)
        controller = Robolectric.buildActivity(MainActivity::class.java, StartSupport.signIn("wangwu", "secret")).setup()
        main = controller.get()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        sendText("lisi", "zhangsan", "Still there")
        sendText("zhangsan", "wangwu", "Hi Wang Wu")
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, "Zhang San") }
        assertNotNull(StartSupport.findText(main.binding.root, "Hi Wang Wu"))
        assertNull(StartSupport.findText(main.binding.root, "Li Si"))
        assertFalse(server.store.table("messages").toString().contains("private reply"))

        // Zhang San signs in again: his reply that never went out shows the failed mark, whose tap sends it
        logOut()
        controller = Robolectric.buildActivity(MainActivity::class.java, StartSupport.signIn("zhangsan", "secret123")).setup()
        main = controller.get()
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, "Li Si") }
        StartSupport.tapRow(StartSupport.findText(main.binding.root, "Li Si")!!)
        val list = StartSupport.next().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        val reply = StartSupport.await { list.measure(0, 0); list.layout(0, 0, 480, 1600); StartSupport.findText(list, "Zhang San's private reply") }
        val failed = StartSupport.findText(reply.parent.parent as View, "!")!!
        assertEquals(View.VISIBLE, failed.visibility)
        failed.performClick()
        StartSupport.await { server.store.table("messages").toString().takeIf { it.contains("private reply") } }
    }

    @Test
    fun vpnEntryPicksTheOrganisationsVpn() {
        // the sign-in's own organisation sync first stores the server's settings (none), which these replace
        StartSupport.waitUntil { app.getSharedPreferences(PersonalShareInfo.getInstance().getPersonalSpName(app), 0).contains("KEY_CURRENT_USER_ORGANIZATIONS_SETTINGS") }
        PersonalShareInfo.getInstance().setCurrentOrg(app, "org1")
        val vpns = Gson().fromJson("""[{"id":"v1","name":"Head office","type":"OPENVPN"},{"id":"v2","name":"Branch","type":"SANGFOR","credentials":{"type":"OTHER"}}]""",
            Array<VpnSettings>::class.java).toList()
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(app, listOf(OrganizationSettings("org1", null, true, vpns)))

        main.selectTab("me")
        val vpnEntry = main.getString(R.string.start_vpn) + "  (Head office)"
        assertEquals(VpnListActivity::class.java.name, tapText(main.binding.root, vpnEntry))
        val vpnScreen = Robolectric.buildActivity(VpnListActivity::class.java).setup().get()
        val list = vpnScreen.findViewById<RecyclerView>(R.id.rv_vpn_list)
        StartSupport.waitUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, main.getString(R.string.start_vpn) + "  (Branch)") }
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.iv_vpn_selected).visibility)
        assertEquals("Branch", list.getChildAt(1).findViewById<TextView>(R.id.tv_vpn_name).text.toString())
        assertTrue(shownWithArt(list.getChildAt(1).findViewById(R.id.iv_vpn_selected)))
        // the title bar's Edit turns edit mode on, in which Branch's settings mark opens its settings screen
        val edit = vpnScreen.findViewById<TextView>(R.id.title_bar_common_right_text)
        assertTrue(edit.isShown && edit.width > 0 && main.getString(R.string.edit) == edit.text.toString())
        edit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.cancel), edit.text.toString())
        val setting = list.getChildAt(1).findViewById<ImageView>(R.id.iv_vpn_setting)
        assertTrue(shownWithArt(setting))
        setting.performClick()
        val settings = StartSupport.launch(StartSupport.waitForStartedActivity(java.time.Duration.ofSeconds(8))).get()
        assertEquals(ModifyVpnSettingActivity::class.java, settings.javaClass)
        assertEquals("Branch", settings.findViewById<EditText>(R.id.et_vpn_route_name).text.toString())
        // each field has its label beside it, the password is hidden, the title bar's back arrow closes the screen
        shadowOf(Looper.getMainLooper()).idle()
        for ((label, field, word) in listOf(Triple(R.id.tv_vpn_account, R.id.modify_vpn_username_edit, R.string.vpn_username_label),
                Triple(R.id.tv_vpn_password, R.id.modify_vpn_password_edit, R.string.vpn_password_label))) {
            assertEquals(main.getString(word), settings.findViewById<TextView>(label).text.toString())
            assertTrue(settings.findViewById<View>(label).parent === settings.findViewById<View>(field).parent)
        }
        assertTrue(settings.findViewById<EditText>(R.id.modify_vpn_password_edit).transformationMethod is PasswordTransformationMethod)
        // a name typed in shows its clear button, whose tap empties the field
        val username = settings.findViewById<EditText>(R.id.modify_vpn_username_edit)
        username.setText("zhangsan")
        shadowOf(Looper.getMainLooper()).idle()
        val clear = settings.findViewById<ImageView>(R.id.modify_vpn_username_cancelBtn)
        assertTrue(shownWithArt(clear))
        clear.performClick()
        assertEquals("", username.text.toString())
        val title = settings.findViewById<View>(R.id.title_bar_common_title)
        assertTrue(StartSupport.leftIn(settings.window.decorView, settings.findViewById(R.id.title_bar_common_right_text)) >= StartSupport.leftIn(settings.window.decorView, title) + title.width)
        val back = settings.findViewById<ImageView>(R.id.title_bar_common_back)
        assertTrue(back.isShown && back.width > 0 && back.height > 0 && null != back.drawable)
        back.performClick()
        assertTrue(settings.isFinishing)
    }

    private fun shownWithArt(image: ImageView): Boolean {
        return image.isShown && image.width > 0 && image.height > 0 && (image.drawable?.intrinsicWidth ?: 0) > 0
    }
}
