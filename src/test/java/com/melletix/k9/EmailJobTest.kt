package com.melletix.k9

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import com.melletix.k9.activity.MessageList
import com.melletix.k9.activity.MessageViewer
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.api.R
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.EwsEndpoints

/**
 * Job 20, from the launcher (the app's own application): after signing in, the Apps tab's mail entry
 * opens the mail account setup; the organisation's mail settings (with its organisation settings)
 * name its Exchange server, which refuses a wrong password and takes the right one. The inbox lists
 * the server's messages; the viewer's menu stars one, copies it to Drafts and moves it to Deleted
 * Items on the server.
 */
@RunWith(ExchangeTestRunner::class)
class EmailJobTest {

    private val server = ApiSettingSupport.startServer("alice:secret:Alice")
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run { accounts.toList().forEach { deleteAccount(it) } }
    }

    @Test
    fun mailFromTheAppsTabIsSetUpReadStarredCopiedAndMoved() {
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.table("organization_settings")[org] = JsonParser.parseString("""{"email_settings":[{"suffix":"corp.test",""" +
            """"suffix_enabled":true,"exchange":"${server.baseUrl}${EwsEndpoints.PATH}","priority":1}]}""")
        val mailboxes = EwsEndpoints.mailboxes(server)
        mailboxes.user("alice@corp.test", "mailpass")
        for ((subject, day) in listOf("Budget" to 14, "Offsite" to 15))
            mailboxes.deliver("alice@corp.test", "inbox", "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: $subject\r\n" +
                "Date: Mon, $day Dec 2026 09:30:00 +0000\r\nMessage-ID: <$subject@corp.test>\r\n\r\nAbout $subject.\r\n")
        StartSupport.installApp(server, org, alice.user_id, "mail", "Mail", "NATIVE_APP", "")

        val setupIntent = StartSupport.openFromAppsTab("alice", "secret", "Mail")
        assertEquals(AccountSetupBasics::class.java.name, setupIntent.component!!.className)
        val setup = Robolectric.buildActivity(AccountSetupBasics::class.java, setupIntent).setup().get()
        val root = setup.findViewById<ViewGroup>(android.R.id.content)
        find<EditText>(root) { it.hint?.toString() == "Email address" }.setText("alice@corp.test")
        val password = find<EditText>(root) { it.hint?.toString() == "Password" }
        val next = find<Button>(root) { it.text.toString() == "Next" }
        password.setText("wrong")
        next.performClick()
        StartSupport.await { ShadowToast.getTextOfLatestToast() }
        assertEquals("Account setup failed", ShadowToast.getTextOfLatestToast())
        password.setText("mailpass")
        next.performClick()
        val inbox = Robolectric.buildActivity(MessageList::class.java, StartSupport.await { shadowOf(setup).nextStartedActivity }).setup().get()
        val list = inbox.window.decorView.let { find<ListView>(it as ViewGroup) { true } }
        StartSupport.waitUntil { 2 == list.adapter?.count }
        assertEquals(listOf("● Offsite", "● Budget"), rows(list))

        list.performItemClick(null, 0, 0)
        val viewer = Robolectric.buildActivity(MessageViewer::class.java, shadowOf(inbox).nextStartedActivity).setup().get()
        StartSupport.waitUntil { mailboxes.mailbox("alice@corp.test").itemsIn("inbox").any { it.isRead } }
        shadowOf(viewer).clickMenuItem(R.id.flag)
        val account = Preferences.getPreferences(context).defaultAccount!!
        StartSupport.waitUntil { MessageList.loadItems(context, account).single { it.subject == "Offsite" }.isStarred }
        assertEquals(listOf(true, false), MessageList.loadItems(context, account).map { it.isStarred })
        shadowOf(viewer).clickMenuItem(R.id.copy)
        pick("Drafts")
        StartSupport.waitUntil { mailboxes.mailbox("alice@corp.test").itemsIn("drafts").isNotEmpty() }
        assertEquals(listOf("Offsite"), mailboxes.mailbox("alice@corp.test").itemsIn("drafts").map { it.subject })
        shadowOf(viewer).clickMenuItem(R.id.move)
        pick("Deleted Items")
        StartSupport.waitUntil { viewer.isFinishing }
        assertEquals(listOf("Offsite"), mailboxes.mailbox("alice@corp.test").itemsIn("deleteditems").map { it.subject })
        assertEquals(listOf("Budget"), mailboxes.mailbox("alice@corp.test").itemsIn("inbox").map { it.subject })
    }

    /** The folder picker's row named folder. */
    private fun pick(folder: String) {
        val dialog = StartSupport.await { ShadowDialog.getLatestDialog() as? AlertDialog }
        val rows = dialog.listView
        val position = (0 until rows.adapter.count).first { rows.adapter.getItem(it).toString() == folder }
        rows.performItemClick(null, position, 0)
    }

    private fun rows(list: ListView) = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }

    private inline fun <reified T : View> find(root: ViewGroup, crossinline test: (T) -> Boolean): T =
        all(root).filterIsInstance<T>().first { test(it) }

    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
}
