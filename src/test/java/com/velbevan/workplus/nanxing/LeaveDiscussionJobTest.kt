package com.velbevan.workplus.nanxing

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.chat.activity.DiscussionQrcodeActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.db.service.repository.SessionRepository
import com.velbevan.threadGear.DbThreadPoolExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job 7 from the launcher, the chat info of a discussion Alice owns, opened from the Chat tab:
 * Bob sees Alice named as the owner and leaves it (after the question he is no longer a member on
 * the server, and the discussion is gone from his Chat tab, also as stored); Alice opens its QR code
 * and hands it to Bob, after which she is offered to leave it instead of disbanding it (signed in again, her chat
 * still reads that change as its line); only the owner of
 * a template discussion sees its "Group management" row, and gives it a label of a colour picked from
 * the swatches, takes Bob off its admins and names him again, unmutes Carol and mutes her again (each
 * seen on reopening and on the server), mutes all its members and disbands it there. Alice posts in it and
 * renames it at once on her phone: Bob's Chat tab row, chat's title, its line and stored chat take the new name; Bob renames it
 * from the chat info and his open chat's title follows; kicked (signed in elsewhere) as Alice renames it again, he reads
 * the new name in his row, the chat's title and its line once signed in again, as when the server refuses his phone's token (removed on
 * another device) as she renames it once more: that sends him to the login screen. Alice removes Carol: her chat info closes and her
 * open chat tells her so once; her text that crossed the removal is marked not sent and leaves no row in
 * her Chat tab, also once she signs in again. Bob, signed out while Alice disbands it, has it no more once he signs in.
 */
@RunWith(StartRunner::class)
class LeaveDiscussionJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val server get() = standIn.server
    private val store get() = server.store
    private val team by lazy { store.newId("d") }

    /**
     * Signs in as the user, has the other one post to Alice's discussion "Team" (of the template, if given), opens it from the Chat tab and then its chat info.
     * Given a new name, Alice renames it while the post's row (no name yet) looks its name up: the lookup has found "Team" and the rename's line is filed
     * before the Chat tab takes the lookup's answer.
     */
    private fun openChatInfo(user: String, poster: String, template: String = "", renamedTo: String? = null): Triple<Activity, Activity, Activity> {
        val people = listOf("alice", "bob", "carol").map { store.accountByLoginName(it) }
        val alice = people[0]
        val members = people.joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}","role":"${if (it === people[1]) "admin" else "member"}"}""" }
        store.table("discussions")[team] = JsonParser.parseString("""{"discussion_id":"$team","domain_id":"${alice.domain_id}","name":"Team",$template
            "owner":{"user_id":"${alice.user_id}","domain_id":"${alice.domain_id}"},"members":[$members]}""")
        val main = StartSupport.launch(StartSupport.signIn(user, "secret")).get()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val sender = store.accountByLoginName(poster)
        val client = RawImClient(server, store.issueToken(sender).access_token, sender.user_id)
        client.sendText("hello-1", team, "DISCUSSION", "Hello team")
        if (null != renamedTo) {
            StartSupport.await { rows(main.findViewById(R.id.chat_list_view)).firstOrNull { null != (StartSupport.findText(it, team) ?: StartSupport.findText(it, "Team")) } }
            // the main looper is not run until the line is stored
            Thread.sleep(300)
            HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "modify-discussion/$team?access_token=" + token("alice"), """{"name":"$renamedTo"}""")
            val filed = System.currentTimeMillis() + StartSupport.SLOW * 8_000
            while (SessionRepository.getInstance().querySessions().none { team == it.identifier && renamedTo == it.name } && System.currentTimeMillis() < filed) Thread.sleep(20)
        }
        StartSupport.await { rows(main.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, renamedTo ?: "Team") } }.performClick()
        client.close()
        val chat = StartSupport.next()
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        return Triple(main, StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get(), chat)
    }

    private fun exitRow(info: Activity, text: String) =
        StartSupport.await { info.findViewById<TextView>(R.id.exit_group).takeIf { View.VISIBLE == it.visibility && text == it.text.toString() } }

    @Test
    fun aMemberLeavesTheDiscussionFromItsChatInfo() {
        val (main, info) = openChatInfo("bob", "alice")
        val leave = exitRow(info, "Leave group")
        StartSupport.await { info.findViewById<TextView>(R.id.chat_info_discussion_owner).takeIf { "Alice" == it.text.toString() } }
        assertEquals(View.GONE, info.findViewById<View>(R.id.ll_owner_handle_area).visibility)

        // his phone's IM connection is down as he leaves: no notice of it comes, the store forgets it all the same
        ImSocketService.closeConnection()
        leave.performClick()
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, info.getString(android.R.string.ok))!!.performClick()
        assertEquals(MainActivity::class.java.name, StartSupport.waitForStartedActivity(Duration.ofSeconds(5)).component!!.className)
        assertNull(DiscussionRepository.getInstance().queryDiscussionDetailInfo(team))
        assertFalse(store.table("discussions")[team].toString().contains(store.accountByLoginName("bob").user_id))
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.waitUntil { rows(sessions).none { null != StartSupport.findText(it, "Team") } }
        assertEquals(0, rows(sessions).count { null != StartSupport.findText(it, "Team") })
        assertEquals(0, SessionRepository.getInstance().querySessions().count { team == it.identifier })
    }

    @Test
    fun theOwnerOpensTheQrCodeAndHandsTheDiscussionToAMember() {
        val (main, info) = openChatInfo("alice", "bob", """"template":{"id":"t1","name":"Project"},""")
        exitRow(info, "Disband group")
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.ll_discussion_manager_wrapper).visibility)
        info.findViewById<View>(R.id.rl_discussion_qrcode).performClick()
        assertEquals(DiscussionQrcodeActivity::class.java.name, StartSupport.waitForStartedActivity(Duration.ofSeconds(5)).component!!.className)

        pick(info, info.findViewById(R.id.rl_transfer_owner), "Bob")
        exitRow(info, "Leave group")
        assertEquals(View.GONE, info.findViewById<View>(R.id.ll_discussion_manager_wrapper).visibility)
        assertEquals(store.accountByLoginName("bob").user_id, (store.table("discussions")[team] as JsonObject).getAsJsonObject("owner").get("user_id").asString)

        // job 3: the change shows in her Chat tab; signed out and in again, her chat reads it kept on the device as its grey line
        StartSupport.await { rows(main.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, "Alice: owner changed Bob") } }
        (main as MainActivity).selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        val again = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        StartSupport.await { rows(again.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, "Team") } }.performClick()
        val chat = StartSupport.next().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        StartSupport.await { rows(chat).firstOrNull { null != StartSupport.findText(it, "Alice: owner changed Bob") } }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun theOwnerLabelsTheDiscussionMutesItAndDisbandsItFromGroupManagement() {
        val (main, info) = openChatInfo("alice", "bob", """"template":{"id":"t1","name":"Project"},""")
        exitRow(info, "Disband group")
        // Bob, an admin, mutes Carol on his phone: Alice's chat tells of it and her Mute members lists Carol
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "discussion-members/$team?access_token=" + store.issueToken(store.accountByLoginName("bob")).access_token,
            """{"ops":"mute-member","mute_until":${System.currentTimeMillis() + 3_600_000},"members":[{"user_id":"${store.accountByLoginName("carol").user_id}"}]}""")
        StartSupport.await { rows(main.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, "Bob: members muted Carol") } }
        info.findViewById<View>(R.id.rl_chat_info_discussion_identity_area).performClick()
        val identity = StartSupport.next()
        identity.findViewById<EditText>(R.id.etTextContent).setText("Dev")
        val swatch = identity.findViewById<View>(R.id.vColorPick2)
        assertTrue(IntArray(2).also { swatch.getLocationInWindow(it) }[1] + swatch.height <= identity.window.decorView.height)
        swatch.performClick()
        identity.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        StartSupport.waitUntil { identity.isFinishing }
        assertEquals("Dev:2EC10A", (store.table("discussions")[team] as JsonObject).getAsJsonObject("template").get("label").asString)

        info.findViewById<View>(R.id.rl_discussion_manager).performClick()
        val manager = StartSupport.next()
        var admins = open(manager, R.id.rl_chat_manager)
        remove(admins, "Bob")
        StartSupport.waitUntil { !shows(admins, "Bob") }
        assertEquals("member", member("bob").get("role").asString)
        admins = open(manager, R.id.rl_chat_manager, admins)
        assertFalse(shows(admins, "Bob"))
        pick(admins, tile(admins, "Add"), "Bob")
        tile(admins, "Bob")
        assertEquals("admin", member("bob").get("role").asString)
        tile(open(manager, R.id.rl_chat_manager, admins), "Bob")

        var ban = open(manager, R.id.rl_set_chat_ban)
        remove(ban, "Carol")
        StartSupport.waitUntil { !shows(ban, "Carol") }
        assertEquals(-1L, member("carol").get("mute_until").asLong)
        ban = open(manager, R.id.rl_set_chat_ban, ban)
        assertFalse(shows(ban, "Carol"))
        pick(ban, tile(ban, "Add"), "Carol")
        tile(ban, "Carol")
        assertTrue(member("carol").get("mute_until").asLong > System.currentTimeMillis())
        ban = open(manager, R.id.rl_set_chat_ban, ban)
        tile(ban, "Carol")
        ban.findViewById<View>(R.id.sw_all_members_chat_ban).performClick()
        StartSupport.await { ban.findViewById<View>(R.id.rv_member_list).takeIf { View.GONE == it.visibility } }
        assertNotEquals(-1L, (store.table("discussions")[team] as JsonObject).get("mute_until").asLong)

        manager.findViewById<View>(R.id.exit_group).performClick()
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, info.getString(android.R.string.ok))!!.performClick()
        StartSupport.waitUntil { null == store.table("discussions")[team] }
        assertNull(store.table("discussions")[team])
    }

    @Test
    fun aRenameReachesTheMembersChatTabRowAndOpenChatTitle() {
        val (main, info, chat) = openChatInfo("bob", "alice", renamedTo = "Lunch crew")
        exitRow(info, "Leave group")
        StartSupport.await { rows(main.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, "Lunch crew") } }
        val title = chat.findViewById<TextView>(R.id.title_bar_common_title)
        StartSupport.waitUntil { "Lunch crew" == title.text.toString() }
        assertEquals("Lunch crew", title.text.toString())
        StartSupport.await { StartSupport.findText(chat.findViewById<RecyclerView>(R.id.chat_detail_list_view).also { rows(it) }, "Alice changed the group name to \"Lunch crew\"") }
        StartSupport.waitUntil { "Lunch crew" == SessionRepository.getInstance().querySessions().single { team == it.identifier }.name }
        assertEquals("Lunch crew", SessionRepository.getInstance().querySessions().single { team == it.identifier }.name)

        // Bob renames it himself: his open chat's title follows
        info.findViewById<View>(R.id.rl_chat_info_discussion_name_area).performClick()
        val rename = StartSupport.next()
        rename.findViewById<EditText>(R.id.et_group_name).setText("Lunch club")
        rename.findViewById<View>(R.id.tv_confirm).performClick()
        StartSupport.waitUntil { "Lunch club" == title.text.toString() }
        assertEquals("Lunch club", title.text.toString())

        // Alice renames it as Bob is kicked (signed in elsewhere), his phone's store slow (its writes wait for the sign-out, 8 s at most):
        // signed in again, his row, the chat's title and its line read the new name
        val slow = System.currentTimeMillis() + 8_000
        DbThreadPoolExecutor.getInstance().execute { while (LoginUserInfo.getInstance().isLogin(main) && System.currentTimeMillis() < slow) Thread.sleep(20) }
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "modify-discussion/$team?access_token=" + token("alice"), """{"name":"Crew South"}""")
        StartSupport.waitUntil { "Crew South" == title.text.toString() }
        ErrorHandleUtil.handleTokenError(ErrorHandleUtil.TOKEN_KICKED, "signed in elsewhere")
        signedInAgainReads("Crew South")

        // the server refuses his phone's token (he removed it from Login devices on another device) as Alice renames it again, the chat open:
        // the rename reaches the phone just before the removal ends its IM connection, the server answering its query for the group once
        // the removal is done; the refused token sends him to the login screen, and signed in again his row, the chat's title and its line read the new name
        val phone = (store.table("login_devices")[store.accountByLoginName("bob").user_id] as List<*>).single() as JsonObject
        val query = server.route("GET", "discussion")
        val asked = CountDownLatch(1)
        val removed = CountDownLatch(1)
        server.route("GET", "discussion") { asked.countDown(); removed.await(StartSupport.SLOW * 10L, TimeUnit.SECONDS); query.handle(it) }
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "modify-discussion/$team?access_token=" + token("alice"), """{"name":"Crew North"}""")
        assertTrue(asked.await(StartSupport.SLOW * 10L, TimeUnit.SECONDS))
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "login-devices?access_token=" + token("bob"), """{"ops":"remove","ids":["${phone["id"].asString}"]}""")
        server.route("GET", "discussion", query)
        removed.countDown()
        signedInAgainReads("Crew North")
    }

    /** Bob, sent to the login screen, signs in again: his row, the chat's title, its line and his stored chat read the group's new name. */
    private fun signedInAgainReads(name: String) {
        StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8)))
        assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        val again = StartSupport.launch(StartSupport.signIn("bob", "secret")).get()
        StartSupport.await { rows(again.findViewById(R.id.chat_list_view)).firstOrNull { null != StartSupport.findText(it, name) } }.performClick()
        val chat = StartSupport.next()
        assertEquals(name, chat.findViewById<TextView>(R.id.title_bar_common_title).text.toString())
        StartSupport.await { StartSupport.findText(chat.findViewById<RecyclerView>(R.id.chat_detail_list_view).also { rows(it) }, "Alice changed the group name to \"$name\"") }
        assertEquals(name, SessionRepository.getInstance().querySessions().single { team == it.identifier }.name)
    }

    @Test
    fun aRemovedMemberIsToldOnceAndHerCrossingTextLeavesNoRow() {
        val (main, info, chat) = openChatInfo("carol", "alice")
        exitRow(info, "Leave group")
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "discussion-members/$team?access_token=" + token("alice"),
            """{"ops":"remove","members":[{"user_id":"${store.accountByLoginName("carol").user_id}"}]}""")
        // she sends as the removal arrives: the app has dropped the chat before her screens hear of it
        val crossing = System.currentTimeMillis() + StartSupport.SLOW * 8_000
        while (SessionRepository.getInstance().querySessions().any { team == it.identifier } && System.currentTimeMillis() < crossing) Thread.sleep(20)
        chat.findViewById<EditText>(R.id.rich_edit_text).setText("Still here?")
        chat.findViewById<View>(R.id.rich_input_send).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
        StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Still here?") && View.VISIBLE == StartSupport.findText(it, "!")?.visibility } }
        assertFalse(store.table("messages").toString().contains("Still here?"))
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        val gone = { rows(sessions).none { null != StartSupport.findText(it, "Team") } && SessionRepository.getInstance().querySessions().none { team == it.identifier } }
        StartSupport.waitUntil { gone() && info.isFinishing }
        assertTrue(gone() && info.isFinishing)
        // an earlier test's screens stay open in this sandbox and still hear the app's broadcasts (its chat, its discussion gone, may tell so as this test runs): the dialogs of this test's app count
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && main.application === ((it.context as ContextWrapper).baseContext as? Activity)?.application
            && null != StartSupport.findText(it.window!!.decorView, info.getString(R.string.chat_session_invalid)) })

        (main as MainActivity).selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        val chats = StartSupport.launch(StartSupport.signIn("carol", "secret")).get().findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.waitUntil(StartSupport.notScaled(Duration.ofSeconds(3))) { rows(chats).any { null != StartSupport.findText(it, "Team") } }
        assertEquals(0, rows(chats).count { null != StartSupport.findText(it, "Team") })
    }

    @Test
    fun aMemberSignedOutWhileTheDiscussionIsDisbandedHasItNoMoreOnSignIn() {
        val (main, info, chat) = openChatInfo("bob", "alice")
        exitRow(info, "Leave group")
        // he closes the chat info and the chat (back) to reach the Me tab
        listOf(info, chat).forEach { it.findViewById<View>(R.id.title_bar_common_back).performClick() }
        (main as MainActivity).selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
        HttpURLConnectionComponent.getInstance().deleteHttp(server.baseUrl + "discussion/$team?access_token=" + token("alice"))

        StartSupport.launch(StartSupport.signIn("bob", "secret")).get()
        StartSupport.waitUntil(Duration.ofSeconds(30)) { SessionRepository.getInstance().querySessions().none { team == it.identifier } }
        assertEquals(0, SessionRepository.getInstance().querySessions().count { team == it.identifier })
    }

    private fun token(login: String) = store.issueToken(store.accountByLoginName(login)).access_token

    /** Taps the view and picks the member of the name in the member picker it opens. */
    private fun pick(screen: Activity, tap: View, name: String) {
        tap.performClick()
        val picker = StartSupport.next()
        StartSupport.await { rows(picker.findViewById(R.id.rl_msg_list)).firstOrNull { name == (it as CheckBox).text.toString() } }.performClick()
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(screen).receiveResult(Intent(screen, DiscussionMemberSelectActivity::class.java), shadowOf(picker).resultCode, Intent())
    }

    /** Leaves the screen (if one is open) by its back and opens the Group management row's screen. */
    private fun open(manager: Activity, row: Int, screen: Activity? = null): Activity {
        screen?.findViewById<View>(R.id.title_bar_common_back)?.performClick()
        manager.findViewById<View>(row).performClick()
        return StartSupport.next()
    }

    /** The grid's tile whose word shows (wider than its padding). */
    private fun tile(screen: Activity, word: String) =
        StartSupport.await { rows(screen.findViewById(R.id.rv_member_list)).firstOrNull { StartSupport.findText(it, word)?.run { width > paddingLeft + paddingRight } ?: false } }

    private fun shows(screen: Activity, name: String) = null != StartSupport.findText(tile(screen, "Add").parent as View, name)

    /** Turns the grid's remove mode on by its "Remove" tile and taps the member's remove mark. */
    private fun remove(screen: Activity, name: String) {
        tile(screen, "Remove").performClick()
        StartSupport.await { tile(screen, name).findViewById<View>(R.id.ivRemoveMember).takeIf { View.VISIBLE == it.visibility } }.performClick()
    }

    private fun member(login: String) = (store.table("discussions")[team] as JsonObject).getAsJsonArray("members").map { it.asJsonObject }
        .first { store.accountByLoginName(login).user_id == it.get("user_id").asString }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
