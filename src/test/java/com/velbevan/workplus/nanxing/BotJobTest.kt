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
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 10 from the launcher: Alice opens her discussion from the Chat tab; its chat info's bot
 * section (no bots yet) opens the bot list with the organisation's bot apps; she adds one, the
 * server keeps it for the discussion, the app keeps its commands, and the chat info counts it; in
 * the chat, "/" typed first offers it and its command.
 */
@RunWith(StartRunner::class)
class BotJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Test
    fun theOwnerAddsABotFromTheDiscussionsChatInfo() {
        val store = server.store
        val alice = store.accountByLoginName("alice")
        val bob = store.accountByLoginName("bob")
        val org = store.organizationsOf(alice.user_id).single().org_code
        for (bot in listOf("Helper", "Reminder")) {
            store.table("apps")[bot] = JsonParser.parseString("""{"app_id":"$bot","org_id":"$org","name":"$bot","avatar":"","robot":true,"bundles":[{"bundle_id":"$bot-main"}],
                "commands":[{"app_id":"$bot","name":"Weather","command":"/weather","scopes":["DISCUSSION"]}]}""")
        }
        val team = store.newId("d")
        val members = listOf(alice, bob).joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }
        store.table("discussions")[team] = JsonParser.parseString("""{"discussion_id":"$team","domain_id":"${alice.domain_id}","name":"Team",
            "owner":{"user_id":"${alice.user_id}","domain_id":"${alice.domain_id}"},"members":[$members]}""")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
        bobClient.sendText("hello-1", team, "DISCUSSION", "Hello team")
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.await { rows(sessions).firstOrNull { null != StartSupport.findText(it, "Team") } }.performClick()
        bobClient.close()

        val chat = StartSupport.next()
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val infoScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5)))
        val info = infoScreen.get()
        StartSupport.await { info.findViewById<TextView>(R.id.tv_bot_num)?.takeIf { "0" == it.text.toString() } }
        info.findViewById<View>(R.id.rl_chat_info_bot).performClick()
        val list = StartSupport.next().findViewById<RecyclerView>(R.id.rv_bots)
        val helper = StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Helper") } }
        StartSupport.await { rows(list).firstOrNull { null != StartSupport.findText(it, "Reminder") } }
        helper.findViewById<View>(R.id.ll_add_bot).performClick()

        StartSupport.await { rows(list).firstNotNullOfOrNull { it.findViewById<View>(R.id.ll_remove_bot) } }
        assertEquals(listOf("Helper"), store.table("conversation-bots").values.flatMap { it as List<*> }.map { (it as JsonObject).getAsJsonObject("bot").get("id").asString })
        val bot = runBlocking { BotManager.queryConversationBotLocal(info, team, "Helper") }!!
        assertEquals(listOf("/weather"), bot.botCommandBearer!!.getConversationCommands(ParticipantType.Discussion).map { it.command })
        infoScreen.pause().resume()
        StartSupport.await { info.findViewById<TextView>(R.id.tv_bot_num).takeIf { "1" == it.text.toString() } }
        assertEquals(1, info.findViewById<RecyclerView>(R.id.rv_bot).adapter!!.itemCount)

        // in the chat, "/" typed first lists the added bot, and the picked bot its command
        chat.findViewById<EditText>(R.id.rich_edit_text).setText("/")
        val pop = StartSupport.await { shadowOf(chat.application).latestPopupWindow?.contentView as? BotCommandPopView }
        rows(pop.findViewById(R.id.rvBot)).single { null != StartSupport.findText(it, "Helper") }.performClick()
        StartSupport.await { rows(pop.findViewById(R.id.rv_command_list)).singleOrNull() }
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
