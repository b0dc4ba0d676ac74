package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.ui.component.BotCommandPopView
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import standin.server.Store
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 10 from the launcher: right after sign-in, "/" in Bob's discussion Ops lists his two bots to
 * Alice, and a picked bot's command is sent with that bot as the message's carbon client. In her own
 * discussion, its chat info's bot section (no bots yet) opens the bot list with the organisation's bot
 * apps; she adds two, each listed once, the server keeps them for the discussion, the app keeps their
 * commands, and the chat info counts them; in the chat, "/" typed first offers them and a command.
 */
@RunWith(StartRunner::class)
class BotJobTest {

    /**
     * The rule starts a fresh server for each test with both accounts in one organisation; the
     * server getter below reads it on each use.
     */
    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Test
    fun theOwnerAddsABotFromTheDiscussionsChatInfo() {
        val store = server.store
        val alice = store.accountByLoginName("alice")
        val bob = store.accountByLoginName("bob")
        // single() fails the test if Alice belongs to no organisation or to several.
        val org = store.organizationsOf(alice.user_id).single().org_code
        for (bot in listOf("Helper", "Reminder")) {
            // Each app is keyed by its name, which is also its app_id and its command's app_id, so
            // the names asserted later double as ids.
            store.table("apps")[bot] = JsonParser.parseString("""{"app_id":"$bot","org_id":"$org","name":"$bot","avatar":"","robot":true,"bundles":[{"bundle_id":"$bot-main"}],
                "commands":[{"app_id":"$bot","name":"Weather","command":"/weather","scopes":["DISCUSSION"]}]}""")
        }
        // Team is owned by Alice and Ops by Bob; each call returns the new discussion id.
        val team = discussion("Team", alice, bob)
        val ops = discussion("Ops", bob, alice)
        // Uses the key form "D:" plus the discussion id, as the messages table read below does;
        // Team gets no entry, so its bot count starts at 0.
        store.table("conversation-bots")["D:$ops"] = listOf("Helper", "Reminder").mapTo(ArrayList()) {
            JsonParser.parseString("""{"bot":{"id":"$it","name":"$it"},"target":{"participant_id":"$ops","participant_type":"DISCUSSION"},"disabled":false}""").asJsonObject
        }
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        // Bob posts only after Alice's socket connects, so his texts reach her session list live.
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
        bobClient.sendText("hello-1", team, "DISCUSSION", "Hello team")
        bobClient.sendText("hello-2", ops, "DISCUSSION", "Hello ops")
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        // Waiting for Team as well as Ops ensures both rows exist before Ops is opened and Bob's
        // client is closed.
        StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "Team") } }
        StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "Ops") } }.performClick()
        bobClient.close()

        // "/" in Ops lists Bob's bots without a bot list opened first; a picked command is sent with its bot as carbon client
        val opsChat = StartSupport.next()
        // A null previous accepts any popup, since none has shown yet.
        val opsPop = slash(opsChat, null)
        // Waits until Reminder has a row, so both bots are laid out before the single Helper row
        // is picked.
        StartSupport.await { rows(opsPop.findViewById(R.id.rvBot)).takeIf { r -> r.any { null != StartSupport.findText(it, "Reminder") } } }
            .single { null != StartSupport.findText(it, "Helper") }.performClick()
        StartSupport.await { rows(opsPop.findViewById(R.id.rv_command_list)).singleOrNull() }.performClick()
        StartSupport.waitUntil { opsChat.findViewById<EditText>(R.id.rich_edit_text).text.startsWith("@Helper") }
        opsChat.findViewById<View>(R.id.rich_input_send).performClick()
        // Each stored message is a JSON string; the first body whose content starts with "@Helper"
        // is taken.
        val sent = StartSupport.await { (store.table("messages")["D:$ops"] as List<*>).map { JsonParser.parseString(it as String).asJsonObject.getAsJsonObject("body") }
            .firstOrNull { it.get("content").asString.startsWith("@Helper") } }
        val keys = listOf("client_id", "client_name", "client_type", "action", "action_by")
        // Expects exactly one carbon client whose five fields, read in key order, give Helper,
        // Helper, bot, /weather, command; a missing array yields null and fails.
        assertEquals(listOf(listOf("Helper", "Helper", "bot", "/weather", "command")), sent.getAsJsonArray("carbon_clients")?.map { c -> keys.map { c.asJsonObject.get(it).asString } })

        StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "Team") } }.performClick()
        val chat = StartSupport.next()
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        // The title tap only records an intent; chat info runs once it is launched here.
        val infoScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5)))
        val info = infoScreen.get()
        // The safe call and takeIf keep the wait going while the count view is absent or not yet
        // "0".
        StartSupport.await { info.findViewById<TextView>(R.id.tv_bot_num)?.takeIf { "0" == it.text.toString() } }
        info.findViewById<View>(R.id.rl_chat_info_bot).performClick()
        val list = StartSupport.next().findViewById<RecyclerView>(R.id.rv_bots)
        val helper = StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Helper") } }
        StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Reminder") } }
        helper.findViewById<View>(R.id.ll_add_bot).performClick()
        // A remove button on any row shows the first add took effect before Reminder's add is
        // tapped.
        StartSupport.await { rows(list).firstNotNullOfOrNull { it.findViewById<View>(R.id.ll_remove_bot) } }
        StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Reminder") }?.findViewById<View>(R.id.ll_add_bot) }.performClick()
        val added = StartSupport.await { rows(list).filter { null != it.findViewById<View>(R.id.ll_remove_bot) }.takeIf { r -> r.any { null != StartSupport.findText(it, "Reminder") } } }
        // Each added row must match exactly one bot name; sorting makes the row order irrelevant.
        assertEquals(listOf("Helper", "Reminder"), added.map { r -> listOf("Helper", "Reminder").single { null != StartSupport.findText(r, it) } }.sorted())
        assertEquals(listOf("Helper", "Reminder"), (store.table("conversation-bots")["D:$team"] as List<*>).map { (it as JsonObject).getAsJsonObject("bot").get("id").asString })
        // The query suspends, so runBlocking is used; the !! fails the test if the bot was not
        // stored locally.
        val bot = runBlocking { BotManager.queryConversationBotLocal(info, team, "Helper") }!!
        assertEquals(listOf("/weather"), bot.botCommandBearer!!.getConversationCommands(ParticipantType.Discussion).map { it.command })
        // Pausing and resuming chat info makes it read its count again, which should go from 0 to
        // 2.
        infoScreen.pause().resume()
        StartSupport.await { info.findViewById<TextView>(R.id.tv_bot_num).takeIf { "2" == it.text.toString() } }
        assertEquals(2, info.findViewById<RecyclerView>(R.id.rv_bot).adapter!!.itemCount)

        // in the chat, "/" typed first lists the added bot, and the picked bot its command
        val pop = slash(chat, opsPop)
        rows(pop.findViewById(R.id.rvBot)).single { null != StartSupport.findText(it, "Helper") }.performClick()
        StartSupport.await { rows(pop.findViewById(R.id.rv_command_list)).singleOrNull() }
    }

    /**
     * Stores a discussion with the first account as owner and both accounts as members under a
     * fresh "d" id, and returns that id.
     */
    private fun discussion(name: String, owner: Store.Account, member: Store.Account): String {
        val id = server.store.newId("d")
        val members = listOf(owner, member).joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }
        server.store.table("discussions")[id] = JsonParser.parseString("""{"discussion_id":"$id","domain_id":"${owner.domain_id}","name":"$name",
            "owner":{"user_id":"${owner.user_id}","domain_id":"${owner.domain_id}"},"members":[$members]}""")
        return id
    }

    /** Types "/" first in the chat's input; the bot popup that shows (another than previous). */
    private fun slash(chat: android.app.Activity, previous: BotCommandPopView?): BotCommandPopView {
        chat.findViewById<EditText>(R.id.rich_edit_text).setText("/")
        // A content view of another type, or the previous popup by identity, yields null and keeps
        // the wait going.
        return StartSupport.await { (shadowOf(chat.application).latestPopupWindow?.contentView as? BotCommandPopView)?.takeIf { it !== previous } }
    }

    /**
     * Measures and lays the list out at 480 by 1600 so it binds children without a real window;
     * rows laid out beyond that height are not returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
