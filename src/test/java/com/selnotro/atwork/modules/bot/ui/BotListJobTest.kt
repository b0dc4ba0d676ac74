package com.selnotro.atwork.modules.bot.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.ui.activity.BotListActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Job 10 (bots): on a chat's bot list the owner adds a bot app of the organisation; the chat keeps it with its commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BotListJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun addedBotIsKeptForTheChatWithItsCommands() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.table("apps")["helper"] = JsonParser.parseString("""{"app_id":"helper","org_id":"$org","name":"Helper","avatar":"","robot":true,
            "bundles":[{"bundle_id":"helper-main"}],"commands":[{"app_id":"helper","name":"Weather","command":"/weather","scopes":["USER"]}]}""")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
        // the bot app is fetched and kept as the app keeps an app it opens
        AppManager.getInstance().queryAppMultiResultSync(getCtxApp(), "helper", org, true, true)

        val chat = SourceContext(null, null, null, bob.user_id, bob.domain_id, ParticipantType.User)
        val intent = Intent(getCtxApp(), BotListActivity::class.java).putExtra("DATA_OWNER_OR_ADMIN", true)
            .putExtra(SourceContext::class.java.toString(), chat)
        val list = Robolectric.buildActivity(BotListActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.rv_bots)

        waitFor(list, R.id.ll_add_bot)!!.performClick()
        waitFor(list, R.id.ll_remove_bot)
        val kept = server.store.table("conversation-bots").values.single() as List<*>
        assertEquals("helper", ((kept.single() as JsonObject).getAsJsonObject("bot")).get("id").asString)
        val bot = runBlocking { BotManager.queryConversationBotLocal(getCtxApp(), bob.user_id, "helper") }!!
        assertEquals(listOf("/weather"), bot.botCommandBearer!!.getConversationCommands(ParticipantType.User).map { it.command })
    }

    /** Runs the main looper until a row of the list shows the view, which it answers. */
    private fun waitFor(list: RecyclerView, viewId: Int): View? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(viewId) }.firstOrNull()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no row shows ${list.resources.getResourceEntryName(viewId)}")
    }
}
