/*
 * Covers federation discussions end to end. It creates one with a user of another domain, renames
 * and syncs it, and checks how the rename screen handles pasted line breaks. It also checks the
 * chat info screen opened from the chat title, the member picker, and the federation switcher
 * across a recreate. Every test starts from createDiscussionWithBob, which builds the whole setup
 * on one server: account, sign-in, organisation, federation, joined federations and discussion.
 * Screens are driven with Robolectric, and StartSupport.waitUntil or looper idling lets background
 * loads finish before anything is asserted.
 */
package com.selnotro.atwork.modules.federation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksFederation
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.federation.activity.FederationChatInfoActivity
import com.selnotro.atwork.modules.federation.activity.FederationDiscussionModifyActivity
import com.selnotro.atwork.modules.federation.fragment.FederationDiscussionModifyFragment
import com.selnotro.atwork.modules.federation.fragment.FederationDiscussionMemberSelectFragment
import com.selnotro.atwork.modules.federation.fragment.FederationSwitchBottomDialogFragment
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.FederationEndpoints
import standin.server.StandInServer

/**
 * Job 7, federation discussions: a discussion created with a user of another domain is the
 * caller's on the federation (sync), and a rename reaches it there; its chat info screen, opened
 * from the chat, lists its members and keeps the "on top" switch on the server; its member picker
 * selects everyone and hands them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FederationDiscussionJobTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own server. It is only
     * started inside createDiscussionWithBob.
     */
    private val server = StandInServer()
    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Alice signs in, her organisation joins the federation and she creates a discussion with Bob;
     * each test its own federation (the app keeps joined federations in memory).
     */
    private fun createDiscussionWithBob(fed: String): Pair<String, FederationDiscussion> {
        val app = getCtxApp()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        // The account is created before the server starts, and the client is pointed at baseUrl
        // before signing in.
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        val acme = server.store.createOrganization("Acme", alice.user_id)
        // Organisations and employees are synced first, so the app knows alice belongs to Acme
        // before the federation tied to Acme's org_code is added.
        OrganizationSyncNetService.getInstance().syncUserOrganizations(app)
        EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(app, alice.user_id, true)
        // The federation's URL is this same server, so federation calls land on it as well.
        FederationEndpoints.addFederation(server.store, alice.domain_id, acme.org_code, fed, "Partners", server.baseUrl)
        // autoJoin is switched on before the sync that follows joins the federations.
        BeeWorks.getInstance().beeWorksFederation = BeeWorksFederation().apply { autoJoin = true }
        FederationManager.syncFederationsSync(app)
        // bob exists only as a FederationUser of fed in another domain; no local account is made
        // for him.
        val bob = FederationUser(fed, "fu-bob", "Bob", "bob", "b", null, "other.domain", "bob-id", null)
        // Returns alice's user id together with the created discussion, blocking on the suspending
        // create.
        return Pair(alice.user_id, runBlocking { FederationDiscussionManager.federationDiscussionCreateSync(app, fed, listOf(bob)) })
    }

    @Test
    fun createdDiscussionSyncsWithItsMembersAndTakesARename() {
        val app = getCtxApp()
        val created = createDiscussionWithBob("fed-1").second
        // The rename sends a profile that carries only the new name.
        FederationDiscussionManager.federationDiscussionProfileModifySync(app, "fed-1", created.discussionId,
            FederationDiscussionProfileData(name = "Partners talk"))

        // A fresh sync reads the discussion back from the federation, so the new name must already
        // be on the server.
        val synced = FederationDiscussionManager.syncFederationDiscussionsSync(app, "fed-1")
        assertEquals(listOf("Partners talk"), synced.map { it.name })
        // The members are bob and the owner returned by the create call.
        assertEquals(setOf("fu-bob", created.owner!!.federationUserId), synced[0].members!!.map { it.federationUserId }.toSet())
    }

    @Test
    fun aNamePastedWithLineBreaksLosesThemAndKeepsTheCursorAfterIt() {
        val created = createDiscussionWithBob("fed-3").second
        val modify = Robolectric.buildActivity(FederationDiscussionModifyActivity::class.java, FederationDiscussionModifyActivity.getIntent(getCtxApp(),
            created, FederationDiscussionModifyFragment.DiscussionModifyType.NAME_MODIFY)).setup().get()
        val name = modify.findViewById<EditText>(R.id.group_info_modify_text)
        // pasted at the end of the name, the cursor's place
        name.text.insert(name.selectionStart, "Q1\nplan\nnotes")
        // The newlines are stripped from the inserted text, and the cursor ends up at the end,
        // after the pasted part.
        assertEquals(created.name + "Q1plannotes", name.text.toString())
        assertEquals(name.length(), name.selectionStart)
    }

    @Test
    fun chatInfoFromTheChatListsMembersAndSavesOnTop() {
        val (aliceId, created) = createDiscussionWithBob("fed-2")
        // entered as the federation discussion list enters it, then the chat's title opens its info
        ChatSessionDataWrap.getInstance().entrySessionSafely(EntrySessionRequest.newRequest(SessionType.FederationDiscussion, created))
        // Opens the chat for the discussion entered just before. Clicking the title then starts
        // the info screen.
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), created.discussionId)).setup().get()
        chat.findViewById<TextView>(R.id.title_bar_common_title).performClick()
        val infoIntent = shadowOf(chat).nextStartedActivity
        assertEquals(FederationChatInfoActivity::class.java.name, infoIntent.component!!.className)

        // The info screen is built from the very intent the chat started.
        val info = Robolectric.buildActivity(FederationChatInfoActivity::class.java, infoIntent).setup().get()
        val grid = info.findViewById<GridView>(R.id.chat_info_user_list)
        // Counts only adapter rows of view type 2 as members, leaving other grid rows out. It is
        // recomputed on each call.
        val members = { (0 until grid.adapter.count).filter { grid.adapter.getItemViewType(it) == 2 }.map { (grid.adapter.getItem(it) as ShowListItem).id }.toSet() }
        // Members load in the background, so the check waits for both of them.
        StartSupport.waitUntil { members().size == 2 }
        assertEquals(setOf("fu-bob", created.owner!!.federationUserId), members())

        val onTop = info.findViewById<WorkplusSwitchCompat>(R.id.chat_info_detail_set_top_switcher)
        // Waiting for isChecked gives the request time to complete before the store is read.
        onTop.performClick()
        StartSupport.waitUntil { onTop.isChecked }
        // The setting is stored under "<aliceId>/<discussionId>" in conversation_settings and is
        // read under the store's lock.
        val stored = synchronized(server.store) { server.store.table("conversation_settings")["$aliceId/${created.discussionId}"] as JsonObject }
        assertTrue(stored.get("sticky_enabled").asBoolean)
        assertTrue(onTop.isChecked)
    }

    @Test
    fun theMemberPickersSelectAllPicksEveryoneAndOkHandsThemBack() {
        val created = createDiscussionWithBob("fed-4").second
        // SelectedContactList is static, so it is cleared first and only this picker's choice
        // counts.
        SelectedContactList.clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The action carries the discussion id and the federation id fed-4.
        val action = DiscussionMemberSelectControlAction(created.discussionId).apply { discussionDomainId = "fed-4" }
        // The fragment receives the action under the argument key it reads and is committed at
        // once into a bare FragmentActivity.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FederationDiscussionMemberSelectFragment().apply {
            arguments = Bundle().apply { putParcelable("DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION", action) }
        }).commitNow()
        val selectAll = host.findViewById<TextView>(R.id.discussion_at_select_all)
        // Waits until the select-all view reads select_all before clicking it.
        StartSupport.waitUntil { selectAll.text.toString() == host.getString(R.string.select_all) }

        selectAll.performClick()
        // After everyone is selected, the same view switches to cancel_select_all.
        assertEquals(host.getString(R.string.cancel_select_all), selectAll.text.toString())
        host.findViewById<TextView>(R.id.discussion_at_ok).performClick()
        // OK hands the selection back through SelectedContactList, which must hold bob and the
        // owner.
        assertEquals(setOf("fu-bob", created.owner!!.federationUserId), SelectedContactList.getContactList().map { it.id }.toSet())
    }

    /** The federation switcher shown when the screen turns (or is brought back) lists the federations again, the current one marked. */
    @Test
    fun theFederationSwitcherShownWhenTheScreenTurnsMarksTheCurrentOneAgain() {
        createDiscussionWithBob("fed-5")
        // setup() returns the controller so that the activity can be recreated later.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The switcher is shown for fed-5, the current federation, under the tag "switch".
        FederationSwitchBottomDialogFragment("fed-5").show(screen.get().supportFragmentManager, "switch")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under the same tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = screen.get().supportFragmentManager.findFragmentByTag("switch")!!.requireView().findViewById<ViewGroup>(R.id.ll_item_list)
        // A row counts as marked when its tv_label is visible, and only Partners must be marked.
        val marked = (0 until rows.childCount).map { rows.getChildAt(it) }.filter { View.VISIBLE == it.findViewById<View>(R.id.tv_label).visibility }
        assertEquals(listOf("Partners"), marked.map { it.findViewById<TextView>(R.id.tv_federation_name).text.toString() })
    }
}
