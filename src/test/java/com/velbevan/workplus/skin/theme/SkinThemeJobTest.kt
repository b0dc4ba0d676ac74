package com.velbevan.workplus.skin.theme

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.children
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.component.editText.InputInfoEditText
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.manager.FavoriteManager
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.login.activity.LoginActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.db.service.repository.calendar.CalendarRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.server.DiscussionTemplateEndpoints
import standin.server.PeopleEndpoints
import standin.server.RedPacketEndpoints
import standin.server.SkinThemeEndpoints
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Job 27 (skins): the skin check fetches the organisation's theme from the server, downloads and
 * unpacks its package and reloads the skin, whose colours the app's skin colours then take, and
 * the screens opened after that show in them.
 */
@RunWith(StartRunner::class)
class SkinThemeJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val store get() = standIn.server.store
    private val app get() = RuntimeEnvironment.getApplication()
    private val org get() = store.organizations().single().org_code

    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        // the skin manager is one for the whole run: back to the built-in theme for the tests after this one, as a new process would be
        OrgPersonalShareInfo.getInstance().removeSkinThemeInfo(app, org)
        listOf("specificSkinDarkThemeOrgCode", "orgCodeTriggeredUpdate").forEach { SkinThemeManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        SkinThemeManager.reload()
        waitFor { 0xFFF5F6F7.toInt() == getSkinThemeColor(app, R.color.skin_main_background)?.defaultColor }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + StartSupport.SLOW * 30_000 // (a theme downloads and unpacks: slow on a loaded machine)
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun publish(colours: String) = SkinThemeEndpoints.publishTheme(store, store.accountByLoginName("alice").domain_id, org, "ocean", ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use {
            it.putNextEntry(ZipEntry("theme.json"))
            it.write("""{"theme": "ocean", "version": 1, "color": $colours}""".toByteArray())
        }
    }.toByteArray())

    private fun <T : Activity> open(intent: Intent): T =
        @Suppress("UNCHECKED_CAST") (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { opened.add(it) }.get())

    /** Taps the row with that text on the main screen's tab (the Me tab's unless told) and opens the screen it starts. */
    private fun <T : Activity> openFromMe(main: MainActivity, text: Int, tab: String = "me"): T {
        main.selectTab(tab)
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(text)) })
        return open(StartSupport.await { shadowOf(app).nextStartedActivity })
    }

    /** The views shown on a plain white, which a skin with a dark page leaves none of. */
    private fun onWhite(view: View): List<String> = if (!view.isShown) emptyList() else
        listOfNotNull(view.takeIf { 0xFFFFFFFF.toInt() == (it.background as? ColorDrawable)?.color }?.javaClass?.simpleName) +
            (view as? ViewGroup)?.children.orEmpty().flatMap { onWhite(it) }

    /** The first shown view in view's tree that matches. */
    private fun shown(view: View, match: (View) -> Boolean): View? = if (!view.isShown) null else if (match(view)) view else
        (view as? ViewGroup)?.children.orEmpty().firstNotNullOfOrNull { shown(it, match) }

    /** The screen's texts that do not read and its views on a plain white. */
    private fun unreadable(screen: Activity) = StartSupport.unreadable(screen) + onWhite(screen.window.decorView)

    @Test
    fun theOrganisationsThemeFromTheServerColoursTheApp() {
        val alice = store.accountByLoginName("alice")
        publish("""{"title": {"background": "#FF1E88E5"}}""")
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(app, org)
        // not yet the organisation's colour (at most the built-in theme's)
        assertNotEquals(0xFF1E88E5.toInt(), getSkinThemeColor(app, R.color.skin_title_background)?.defaultColor)

        SkinThemeManager.checkUpdateSkinTheme(org)
        waitFor { 0xFF1E88E5.toInt() == getSkinThemeColor(app, R.color.skin_title_background)?.defaultColor }
        assertEquals(0xFF1E88E5.toInt(), getSkinThemeColor(app, R.color.skin_title_background)?.defaultColor)
    }

    @Test
    fun theNextAccountSignedInAfterALogOutGetsTheOrganisationsSkin() {
        publish("""{"main_background": "#FF1A237E"}""")
        val main = open<MainActivity>(StartSupport.signIn("alice", "secret"))
        waitFor { 0xFF1A237E.toInt() == getSkinThemeColor(app, R.color.skin_main_background)?.defaultColor }
        // Alice logs out from the Me tab, and Bob signs in on the same phone through the login screen
        main.selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        // (its ask, on the skin's white popup page: its Cancel and OK read at 4.5:1)
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(listOf(android.R.string.cancel, android.R.string.ok).all { (StartSupport.findText(ask, main.getString(it)) as TextView).let { b -> StartSupport.contrast(b.currentTextColor, b) >= 4.5 } })
        StartSupport.findText(ask, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val page = open<MainActivity>(StartSupport.signIn("bob", "secret")).window.decorView
        waitFor { 0xFF1A237E.toInt() == (page.background as? ColorDrawable)?.color }
        assertEquals(0xFF1A237E.toInt(), (page.background as? ColorDrawable)?.color)
    }

    @Test
    fun screensOpenedUnderASkinWithADarkPageRead() {
        publish("""{"main_background": "#FF1A237E", "title_background": "#FF283593", "popup_background": "#FF283593", "surface_background1_normal": "#FF283593", "surface_background2_normal": "#FF283593", "common_background0": "#FF283593",
            "primary_text": "#FFFFFFFF", "common_text0": "#FFFFFFFF", "icf_primary": "#FFFFFFFF", "secondary_text": "#FFC5CAE9", "secondary": "#FF9FAFE6", "primary": "#FFFFC107"}""")
        StartSupport.installApp(standIn.server, org, store.accountByLoginName("alice").user_id, "notes", "Notes", "LIGHT_APP", standIn.server.baseUrl + "app/index.html")
        StartSupport.installApp(standIn.server, org, store.accountByLoginName("alice").user_id, "mail", "Mail", "NATIVE_APP", "")
        open<MainActivity>(StartSupport.signIn("alice", "secret"))
        waitFor { 0xFF1A237E.toInt() == getSkinThemeColor(app, R.color.skin_main_background)?.defaultColor }
        assertEquals(0xFF1A237E.toInt(), getSkinThemeColor(app, R.color.skin_main_background)?.defaultColor)

        // the next start, with the skin in force from the first: the four tabs and the screens opened from the Me tab read
        val main = open<MainActivity>(Intent(app, MainActivity::class.java))
        assertEquals(emptyList<String>(), StartSupport.unreadable(main))
        listOf(R.string.favorite, R.string.wallet, R.string.my_emblem, R.string.start_emblem_wall, R.string.docs_center, R.string.start_dark_mode,
            R.string.robot, R.string.modify_pwd_title, R.string.start_biometric_lock, R.string.start_dev_setting, R.string.start_login_devices, R.string.start_about).forEach {
            assertEquals(main.getString(it), emptyList<String>(), unreadable(openFromMe<Activity>(main, it)))
        }
        assertEquals(emptyList<String>(), StartSupport.unreadableOnMeScreens(main))
        // a tap further, with a kept message and an emblem: the favourites' search and the message, the emblem's details and
        // the avatar frames, the status to edit, the documents' search, members and space settings, the signed-in device
        val alice = store.accountByLoginName("alice")
        PeopleEndpoints.addBadge(store, "b1", "Helper", null)
        PeopleEndpoints.grantBadge(store, alice.user_id, "b1")
        FavoriteManager.getInstance().addFavorite(app, null, TextChatMessage().apply { from = alice.user_id; mFromType = ParticipantType.User; mFromDomain = alice.domain_id; text = "keep me" }, null)
        fun text(t: String) = { view: View -> t == (view as? TextView)?.text?.toString() }
        fun id(id: Int) = { view: View -> id == view.id && view.hasOnClickListeners() }
        listOf(R.string.favorite to id(R.id.title_bar_common_right_img), R.string.favorite to text("keep me"), R.string.start_emblem_wall to text("Helper"),
            R.string.start_emblem_wall to text(main.getString(R.string.v29_avatar_frames)), R.string.work_status to text(main.getString(R.string.custom_work_status)), R.string.docs_center to id(R.id.iv_search),
            R.string.docs_center to text(main.getString(R.string.doc_more_item_assist_member)), R.string.docs_center to id(R.id.tv_switcher_title),
            R.string.start_login_devices to { view: View -> true == (view as? TextView)?.text?.endsWith("(ANDROID)") }).forEach { (meRow, entry) ->
            val screen = openFromMe<Activity>(main, meRow)
            val tapped = StartSupport.await { shown(screen.window.decorView, entry) }
            // a list's row through its drawn child, else the view (or the nearest that takes taps)
            val row = generateSequence(tapped) { it.parent as? View }.zipWithNext().firstOrNull { it.second is AdapterView<*> }
            if (null == row) StartSupport.tapRow(tapped) else (row.second as AdapterView<*>).run { performItemClick(row.first, getPositionForView(row.first), 0) }
            val next = StartSupport.next()
            StartSupport.waitUntil { 0 != next.findViewById<RecyclerView>(R.id.rv_role_views)?.childCount }
            assertEquals(main.getString(meRow), emptyList<String>(), unreadable(next))
            // the emblem's Wear, a word on its own button, reads at 4.5:1
            (StartSupport.findText(next.window.decorView, main.getString(R.string.emblem_wear)) as TextView?)?.let { assertTrue(StartSupport.contrast(it.currentTextColor, it) >= 4.5) }
        }
        // the organisation's VPN: its settings screen, from the VPN list's edit mode, with an account typed in
        val vpns = Gson().fromJson("""[{"id":"v1","name":"Head office","type":"OPENVPN"}]""", Array<VpnSettings>::class.java).toList()
        PersonalShareInfo.getInstance().setCurrentUserOrganizationsSettings(app, listOf(OrganizationSettings(org, null, true, vpns)))
        val vpnList = openFromMe<Activity>(main, R.string.start_vpn)
        vpnList.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        val vpnRow = StartSupport.await { vpnList.findViewById<RecyclerView>(R.id.rv_vpn_list).getChildAt(0) }
        assertEquals(emptyList<String>(), unreadable(vpnList))
        vpnRow.findViewById<View>(R.id.iv_vpn_setting).performClick()
        val vpnSettings = StartSupport.next()
        vpnSettings.findViewById<EditText>(R.id.modify_vpn_username_edit).setText("alice")
        assertEquals(emptyList<String>(), unreadable(vpnSettings))
        // (Bob gives her a task with a description)
        HttpURLConnectionComponent.getInstance().postHttp(standIn.server.baseUrl + "new-task?access_token=" + store.issueToken(store.accountByLoginName("bob")).access_token,
            """{"topic":"Minutes","description":"Ship on Friday","assignees":[{"id":"${alice.user_id}"}]}""")
        // the chat tab's entries, the Apps tab's store (with the organisation's app) and the search, with its results for Bob
        listOf(R.string.calendar_schedule to "im", R.string.task to "im", R.string.app_store to "app").forEach { (text, tab) ->
            val screen = openFromMe<Activity>(main, text, tab)
            assertEquals(main.getString(text), emptyList<String>(), unreadable(screen))
            // (the calendar's first load makes the default calendar whose name New schedule shows, and stores it off the main thread, where the form reads it)
            if (R.string.calendar_schedule == text) StartSupport.waitUntil(Duration.ofSeconds(30)) { !CalendarRepository.getInstance().queryByCalendarId(alice.user_id).isNullOrEmpty() }
            // and a tap further: New schedule and its repeat list, a new task and its people picker, the organisation's app's detail
            // (the task's Submit keeps the colours the app's code gives it)
            val further = when (text) {
                R.string.calendar_schedule -> listOf(R.id.btNewSchedules, R.id.rlRepeat)
                R.string.task -> listOf(R.id.fabNewTask, R.id.llSelectExecutorMember)
                else -> emptyList()
            }.runningFold(screen) { from, id -> from.findViewById<View>(id).performClick(); StartSupport.next() }.drop(1).toMutableList()
            if (R.string.app_store == text) {
                StartSupport.tapRow(StartSupport.await { StartSupport.findText(screen.window.decorView, "Notes") })
                further.add(StartSupport.next().also { detail -> StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Notes") } })
            }
            further.forEach { assertEquals(it.javaClass.simpleName, emptyList<String>(), unreadable(it).filterNot { text -> main.getString(R.string.submit) == text }) }
            // (and the new task's priority sheet)
            if (R.string.task == text) { further[0].findViewById<View>(R.id.llPriority).performClick(); assertEquals(emptyList<String>(), StartSupport.unreadable(ShadowDialog.getLatestDialog())) }
            // (and its private sheet, whose switch has a word)
            if (R.string.task == text) {
                StartSupport.tapRow(StartSupport.findText(further[0].findViewById(R.id.flAddMore), main.getString(R.string.task_tab_add_secret))!!)
                assertEquals(emptyList<String>(), StartSupport.unreadable(ShadowDialog.getLatestDialog()))
                // (and the task Bob gave her: its detail's description reads at 4.5:1, as its title does; tapped while the list holds
                // its tasks, as a refresh empties them until it has read them again)
                val taskRows = screen.findViewById<RecyclerView>(R.id.rvTaskMainView)
                StartSupport.tapRow(StartSupport.await { StartSupport.findText(screen.window.decorView, "Minutes")?.takeIf { (taskRows.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() } })
                val description = StartSupport.next().findViewById<TextView>(R.id.tvContent)
                StartSupport.waitUntil { "Ship on Friday" == description.text.toString() }
                assertTrue(StartSupport.contrast(description.currentTextColor, description) >= 4.5)
            }
        }
        // New bing from the Chat tab's Bing: its Send now, and the popup of its "Send by condition"
        val bings = openFromMe<Activity>(main, R.string.bing, "im")
        bings.findViewById<View>(R.id.fabNewBing).performClick()
        val newBing = StartSupport.next()
        assertEquals(emptyList<String>(), unreadable(newBing))
        // its back arrow asks "Discard your changes?" on the navy popup page, whose words read and OK at 4.5:1; its Cancel keeps New bing open
        newBing.findViewById<View>(R.id.vNewBingTitle).findViewById<View>(R.id.title_bar_common_back).performClick()
        val discard = ShadowDialog.getLatestDialog()
        val ok = StartSupport.findText(discard.window!!.decorView, main.getString(R.string.ok)) as TextView
        assertTrue(StartSupport.unreadable(discard).isEmpty() && StartSupport.contrast(ok.currentTextColor, ok) >= 4.5)
        StartSupport.findText(discard.window!!.decorView, main.getString(android.R.string.cancel))!!.performClick()
        newBing.findViewById<View>(R.id.textSendBy).performClick()
        assertEquals(emptyList<String>(), StartSupport.unreadable(StartSupport.await { ShadowDialog.getLatestDialog()?.takeIf { null != StartSupport.findText(it.window!!.decorView, main.getString(R.string.bing_send_other_tip)) } }))
        // and with Bob and Carol picked and a text, sent: once Bob confirms and replies, its row in the list and its detail read
        newBing.findViewById<View>(R.id.tvSendTo).performClick()
        val pick = shadowOf(newBing).nextStartedActivityForResult
        val pickerScreen = Robolectric.buildActivity(UserSelectActivity::class.java, pick.intent).setup()
        val picker = pickerScreen.get()
        StartSupport.tapContact(StartSupport.await { picker.findViewById(R.id.rvEmployeeTree) }, "Bob")
        StartSupport.tapContact(picker.findViewById(R.id.rvEmployeeTree), "Carol")
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(newBing).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // (the picker, finished, goes: the contacts tree below shares its store)
        pickerScreen.pause().stop().destroy()
        newBing.findViewById<EditText>(R.id.etNewBingContent).setText("Server room at 3")
        assertEquals(emptyList<String>(), unreadable(newBing))
        newBing.findViewById<View>(R.id.vNewBingTitle).findViewById<View>(R.id.title_bar_common_right_text).performClick()
        val bingId = StartSupport.await { store.table("bings").keys.firstOrNull() }
        listOf("confirm-bing/$bingId", "reply-bing/$bingId/text").forEach {
            HttpURLConnectionComponent.getInstance().postHttp(standIn.server.baseUrl + it + "?access_token=" + store.issueToken(store.accountByLoginName("bob")).access_token, """{"content": "On my way"}""")
        }
        val row = StartSupport.await { StartSupport.findText(bings.window.decorView, "Server room at 3") }
        assertEquals(emptyList<String>(), unreadable(bings))
        shadowOf(app).clearNextStartedActivities()
        StartSupport.tapRow(row)
        val bing = StartSupport.next()
        // (its replies below the header, laid out as on a phone's screen)
        StartSupport.await { bing.findViewById<RecyclerView>(R.id.rvBingReplyContent)?.let { it.measure(0, 0); it.layout(0, 0, 480, 1600); StartSupport.findText(it, "On my way") } }
        assertEquals(emptyList<String>(), unreadable(bing))
        // and its "more" → Remind: the title, the three ways to remind, their rings and Carol, who has not confirmed, read
        bing.findViewById<View>(R.id.vBingDetailTitle).findViewById<View>(R.id.title_bar_common_right_img).performClick()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(app).latestPopupWindow.contentView, main.getString(R.string.bing_urge)) })
        val remind = StartSupport.next()
        StartSupport.await { StartSupport.findText(remind.findViewById(R.id.rv_urge_members), "Carol") }
        // (an unchecked ring, in the colour it is drawn with: its tint, else the theme's)
        val sms = remind.findViewById<RadioButton>(R.id.rb_urge_sms)
        val ring = CompoundButtonCompat.getButtonTintList(sms) ?: sms.context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorControlNormal)).getColorStateList(0)!!
        assertTrue(StartSupport.contrast(ring.getColorForState(sms.drawableState, 0), sms) >= 3)
        assertEquals(emptyList<String>(), unreadable(remind))
        shadowOf(app).clearNextStartedActivities()
        // the Apps tab's Mail: its setup's fields
        main.selectTab("app")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, "Mail") })
        assertEquals(emptyList<String>(), unreadable(open<Activity>(StartSupport.await { shadowOf(app).nextStartedActivity })))
        // the call history, once Bob has called Alice
        val bob = store.accountByLoginName("bob")
        HttpURLConnectionComponent.getInstance().postHttp(standIn.server.baseUrl + "voip-meetings?access_token=" + store.issueToken(bob).access_token,
            """{"voip_type":"VOICE","members":[{"user_id":"${store.accountByLoginName("alice").user_id}","domain_id":"${bob.domain_id}"}]}""")
        val calls = openFromMe<Activity>(main, R.string.session_title_voip_voice, "im")
        StartSupport.await { StartSupport.findText(calls.window.decorView, "VOICE  Bob、Alice") }
        assertEquals(emptyList<String>(), unreadable(calls))
        main.selectTab("im")
        main.findViewById<View>(R.id.v_item_0_layout_flow_in_title_bar_federation).performClick()
        val search = open<Activity>(StartSupport.await { shadowOf(app).nextStartedActivity })
        search.findViewById<EditText>(R.id.et_search_content).setText("Bob")
        StartSupport.waitUntil { null != StartSupport.findText(search.findViewById(R.id.vp_search_result), "Bob") }
        assertEquals(emptyList<String>(), unreadable(search))

        // the contacts tree and Bob's profile (its name, account, organisation and remark entry), then a chat with him:
        // Alice's text, his answer (with his name and its time), his meeting invite and the input bar
        bob.email = "bob@corp.test"
        bob.phone = "13800000002"
        val tree = StartSupport.openTree(main)
        StartSupport.tapContact(tree.findViewById(R.id.rvEmployeeTree), "Bob")
        assertEquals(emptyList<String>(), StartSupport.unreadable(tree))
        val profile = StartSupport.next()
        StartSupport.waitUntil { 0 < profile.findViewById<ViewGroup>(R.id.ll_container).childCount }
        assertEquals(emptyList<String>(), StartSupport.unreadable(profile))
        // his email and mobile, links in the skin's colour, read at 4.5:1
        listOf("bob@corp.test", "13800000002").forEach { val link = StartSupport.findText(profile.window.decorView, it) as TextView; assertTrue(it, StartSupport.contrast(link.currentTextColor, link) >= 4.5) }
        StartSupport.tapRow(StartSupport.findText(profile.window.decorView, main.getString(R.string.user_info_job_title))!!)
        assertEquals(emptyList<String>(), unreadable(StartSupport.next()))
        profile.findViewById<View>(R.id.tv_send_message).performClick()
        val chat = StartSupport.next()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        chat.findViewById<EditText>(R.id.rich_edit_text).setText("Lunch at noon?")
        chat.findViewById<View>(R.id.rich_input_send).performClick()
        val bobClient = RawImClient(standIn.server, store.issueToken(bob).access_token, bob.user_id)
        // (and in a discussion of a template that Alice owns, whose Group management she opens below)
        val team = store.newId("d")
        store.table("discussions")[team] = JsonParser.parseString("""{"discussion_id":"$team","domain_id":"${alice.domain_id}","name":"Team","template":{"id":"t1","name":"Project"},
            "owner":{"user_id":"${alice.user_id}","domain_id":"${alice.domain_id}"},"members":[${listOf(alice, bob).joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }}]}""")
        try {
            bobClient.sendText("hello-1", team, "DISCUSSION", "Hello team")
            bobClient.sendText("answer-1", store.accountByLoginName("alice").user_id, "USER", "Yes, at the canteen")
            val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
            val answer = StartSupport.await { list.measure(0, 0); list.layout(0, 0, 480, 1600); StartSupport.findText(list, "Yes, at the canteen") }
            // Alice pins his answer from its long-press menu
            generateSequence(answer) { it.parent as? View }.first { R.id.ll_chat_left_content == it.id }.performLongClick()
            StartSupport.waitUntil { null != shadowOf(app).latestPopupWindow?.contentView?.let { StartSupport.findText(it, MessageItemPopUpHelp.PIN_ITEM) } }
            StartSupport.tapRow(StartSupport.findText(shadowOf(app).latestPopupWindow.contentView, MessageItemPopUpHelp.PIN_ITEM)!!)
            StartSupport.waitUntil { store.table("pins").values.any { it.toString().contains("\"answer-1\"") } }
            // and he invites her to a meeting (started on the meeting server): its card in the chat
            store.table("meets")["123456789"] = JsonParser.parseString("""{"meetingId":"m-1","meetingNo":"123456789","meetingName":"Bob's meeting","meetingType":"Instant","status":"Started"}""")
            bobClient.send(JsonObject().apply {
                addProperty("delivery_id", "invite-1"); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", store.accountByLoginName("alice").user_id); addProperty("to_type", "USER"); addProperty("body_type", "TEMPLATE")
                add("body", JsonParser.parseString("""{"template_type": "WORKPLUS_MEET", "title": "Bob's meeting", "data": [{"key": "meetingNo", "value": "123456789"}],
                    "metadata": [{"key": "meeting_type", "value": "WORKPLUS_MEET"}, {"key": "meeting_num", "value": "123456789"}]}"""))
            }.toString())
            StartSupport.await { list.measure(0, 0); list.layout(0, 0, 480, 1600); StartSupport.findText(list, "Bob's meeting") }
            // and its notice pops on the main screen: its rows (Join meeting, View details) read; its dimmed outside closes it
            val notice = StartSupport.await { opened.firstNotNullOfOrNull { (it.get() as? MainActivity)?.supportFragmentManager?.findFragmentByTag("WP_MEET_NoticePopDialog") as DialogFragment? }?.dialog }
            assertEquals(emptyList<String>(), StartSupport.unreadable(notice))
            notice.findViewById<View>(R.id.rl_root).performClick()
        } finally {
            bobClient.close()
        }
        assertEquals(emptyList<String>(), StartSupport.unreadable(chat))
        // the chat's info with its search, with the rows of a word of the chat, and its pinned messages, with the pinned answer
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val info = StartSupport.next()
        assertEquals(emptyList<String>(), unreadable(info))
        listOf(R.id.group_search_chat_content, R.id.group_pin_message).forEach {
            info.findViewById<View>(it).performClick()
            val screen = StartSupport.next()
            screen.findViewById<EditText>(R.id.et_search_content)?.setText("canteen")
            val rows = screen.findViewById<RecyclerView>(if (R.id.group_search_chat_content == it) R.id.rv_searched_list else R.id.rv_pin_message_list)
            StartSupport.await { rows.measure(0, 0); rows.layout(0, 0, 480, 1600); StartSupport.findText(rows, "Yes, at the canteen") }
            assertEquals(emptyList<String>(), unreadable(screen))
        }
        // the chat's "+" panel's red envelope
        StartSupport.findText(chat.findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
        assertEquals(emptyList<String>(), StartSupport.unreadable(chat))
        StartSupport.findText(chat.findViewById(R.id.chat_detail_chat_more_view), chat.getString(R.string.red_envelope_str))!!.performClick()
        val give = StartSupport.next()
        assertEquals(emptyList<String>(), unreadable(give))
        // its covers, with the names of the domain's, and a cover's detail
        RedPacketEndpoints.putCover(store, alice.domain_id, "Autumn", "m-autumn", "m-autumn-open")
        StartSupport.tapRow(StartSupport.findText(give.window.decorView, give.getString(R.string.red_envelope_cover))!!)
        val covers = StartSupport.next() as FragmentActivity
        val autumn = StartSupport.await { StartSupport.findText(covers.window.decorView, "Autumn") }
        assertEquals(emptyList<String>(), unreadable(covers))
        StartSupport.tapRow(autumn)
        val coverDetail = StartSupport.await { covers.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("cover_detail_dialog") as DialogFragment? }
        assertEquals(emptyList<String>(), StartSupport.unreadable(coverDetail.requireDialog()))
        // an envelope given, once paid, in the chat: its words read
        give.findViewById<EditText>(R.id.et_red_envelope_blessing_words).setText("For the team")
        give.findViewById<EditText>(R.id.et_red_envelope_amount).setText("5.00")
        StartSupport.waitUntil { give.findViewById<View>(R.id.tv_give).isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        give.findViewById<View>(R.id.tv_give).performClick()
        StartSupport.waitUntil { store.table("red-packets").isNotEmpty() }
        val packet = (store.table("red-packets").values.single() as JsonObject).apply { addProperty("paid", true) }
        RedPacketEndpoints.announcePaid(standIn.server, packet.get("id").asString)
        val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
        StartSupport.await { list.measure(0, 0); list.layout(0, 0, 480, 1600); StartSupport.findText(list, "For the team") }
        assertEquals(emptyList<String>(), StartSupport.unreadable(chat))
        // the discussion's chat info (its bots) and its Group management
        main.selectTab("im")
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.tapRow(StartSupport.await { sessions.measure(0, 0); sessions.layout(0, 0, 480, 1600); StartSupport.findText(sessions, "Team") })
        StartSupport.next().findViewById<View>(R.id.title_bar_common_title).performClick()
        val teamInfo = StartSupport.next()
        StartSupport.await { teamInfo.findViewById<View>(R.id.rl_discussion_manager).takeIf { it.isShown } }.performClick()
        val manager = StartSupport.next()
        assertEquals(emptyList<String>(), unreadable(teamInfo) + unreadable(manager))
        // its Group admins and Mute members, with their add tiles
        listOf(R.id.rl_chat_manager, R.id.rl_set_chat_ban).forEach {
            manager.findViewById<View>(it).performClick()
            val screen = StartSupport.next()
            assertEquals(emptyList<String>(), unreadable(screen))
            // and the member picker behind its Add: its OK and names read, and its title bar's back arrow leaves it
            val grid = screen.findViewById<RecyclerView>(R.id.rv_member_list)
            StartSupport.tapRow(StartSupport.await { grid.measure(0, 0); grid.layout(0, 0, 480, 1600); shown(grid) { "Add" == (it as? TextView)?.text?.toString() && it.width > it.paddingLeft + it.paddingRight } })
            val picker = StartSupport.next()
            val names = picker.findViewById<RecyclerView>(R.id.rl_msg_list)
            StartSupport.await { names.measure(0, 0); names.layout(0, 0, 480, 1600); StartSupport.findText(names, "Bob") }
            assertEquals(emptyList<String>(), unreadable(picker))
            picker.findViewById<View>(R.id.title_bar_common_back).performClick()
            assertTrue(picker.isFinishing)
        }
        // a template's form (the Chat tab's "more" → New discussion → the template) with a name typed in
        DiscussionTemplateEndpoints.addTemplate(store, org, JsonObject().apply { addProperty("id", "t1"); addProperty("name", "Project") })
        main.selectTab("im")
        main.findViewById<View>(R.id.v_item_last_layout_flow_in_title_bar_popup_more_federation).performClick()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(app).latestPopupWindow.contentView, main.getString(R.string.more_create_discussion_chat)) })
        val templates = StartSupport.next()
        StartSupport.tapRow(StartSupport.await { shown(templates.window.decorView) { "Project" == (it as? TextView)?.text?.toString() } })
        val form = StartSupport.next()
        form.findViewById<InputInfoEditText>(R.id.etDiscussionName).etInput.setText("Launch")
        assertEquals(emptyList<String>(), unreadable(form))
    }
}
