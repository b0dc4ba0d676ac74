/*
 * Each test starts a GreenMail server and an API settings server with two users when the class is
 * instantiated; tearDown stops both and clears and deletes every mail account. Tests create an
 * organisation whose settings name GreenMail's IMAP and SMTP ports and install a native mail app
 * for it. They then drive the launcher through StartSupport: launch, next to take the next started
 * activity, and waitUntil or await to poll. Results are checked on GreenMail's folders, not only
 * on screen.
 */
package com.melletix.k9

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.GreenMailUtil
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import com.melletix.k9.activity.MessageCompose
import com.melletix.k9.activity.MessageList
import com.melletix.k9.activity.MessageViewer
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.api.R
import com.melletix.k9.controller.MessagingController
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R as AppR
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import jakarta.mail.Flags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Job 20, from the launcher: after signing in through the login screen, the Apps tab's "Mail" app
 * opens the mail account setup; the organisation's mail settings (with its organisation settings)
 * name its IMAP/SMTP server (GreenMail on loopback), which refuses a wrong password and takes the
 * right one. The inbox lists the server's messages (of a larger inbox its newest 25); the viewer's
 * menu stars one and moves it to another folder on the server; the inbox's compose entry sends a
 * message that the server receives.
 * A colleague's address on his profile, or one in a chat text, opens the compose (after the mail setup) with it in To.
 */
@RunWith(StartRunner::class)
class EmailJobTest {

    /**
     * Started here, so each test instance gets its own server on free ports.
     */
    private val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP)).apply { start() }
    private val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run {
            // Clears each account's backend before deleting it, over a copy of the account list.
            accounts.toList().forEach { MessagingController.getInstance(context).clearBackend(it); deleteAccount(it) }
        }
        greenMail.stop()
    }

    @Test
    fun mailFromTheAppsTabIsSetUpReadStarredMovedAndSent() {
        val alice = server.store.accountByLoginName("alice")
        val org = organisationWithMail(alice.user_id)
        StartSupport.installApp(server, org, alice.user_id, "mail", "Mail", "NATIVE_APP", "")
        val folders = greenMail.managers.imapHostManager
        // The mail password differs from the launcher password used to sign in.
        val mailbox = greenMail.setUser("alice@corp.test", "alice@corp.test", "mailpass")
        val bob = greenMail.setUser("bob@corp.test", "bob@corp.test", "bobpass")
        val archive = folders.createMailbox(mailbox, "Archive")
        // A second folder with a non-ASCII name, checked later in the move picker.
        folders.createMailbox(mailbox, "Entw\u00fcrfe")
        // Offsite is dated a day after Budget, so it is the newer message.
        for ((subject, day) in listOf("Budget" to 14, "Offsite" to 15))
            mailbox.deliver(GreenMailUtil.newMimeMessage("From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: $subject\r\n" +
                "Date: Mon, $day Dec 2026 09:30:00 +0000\r\nMessage-ID: <$subject@corp.test>\r\n\r\nAbout $subject.\r\n"))

        val setup = StartSupport.launch(StartSupport.openFromAppsTab("alice", "secret", "Mail")).get() as AccountSetupBasics
        // The setup form: child 0 is the address, child 1 the password, and child 2 the button
        // that submits them.
        val form = setup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("alice@corp.test")
        (form.getChildAt(1) as EditText).setText("wrong")
        form.getChildAt(2).performClick()
        // A wrong password leaves the setup form in place and shows only a toast, so the same form
        // is reused next.
        assertEquals("Account setup failed", StartSupport.await { ShadowToast.getTextOfLatestToast() })
        (form.getChildAt(1) as EditText).setText("mailpass")
        form.getChildAt(2).performClick()

        // After the right password, the inbox is the next started activity.
        val inbox = StartSupport.next() as MessageList
        val list = inbox.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        StartSupport.waitUntil { 2 == list.adapter?.count }
        // Newest first, so the newer message heads the list.
        assertEquals(listOf("● Offsite", "● Budget"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        list.performItemClick(null, 0, 0)
        val viewer = StartSupport.next() as MessageViewer
        StartSupport.waitUntil { "About Offsite." in texts(viewer.window.decorView) }
        assertTrue(texts(viewer.window.decorView).toString(), "About Offsite." in texts(viewer.window.decorView))
        val offsite = folders.getInbox(mailbox).messages.single { it.mimeMessage.subject == "Offsite" }
        // Opening the message marks it seen on the server.
        StartSupport.waitUntil { offsite.isSet(Flags.Flag.SEEN) }
        shadowOf(viewer).clickMenuItem(R.id.flag)
        StartSupport.waitUntil { offsite.isSet(Flags.Flag.FLAGGED) }
        // Inbox order follows delivery, Budget then Offsite, so only the second message is
        // flagged.
        assertEquals(listOf(false, true), folders.getInbox(mailbox).messages.map { it.isSet(Flags.Flag.FLAGGED) })
        shadowOf(viewer).clickMenuItem(R.id.move)
        // The move menu opens a dialog whose list offers the folders.
        val picker = StartSupport.await { ShadowDialog.getLatestDialog() as? AlertDialog }.listView
        // a folder named in IMAP's modified UTF-7 is offered by its name
        val names = (0 until picker.adapter.count).map { picker.adapter.getItem(it).toString() }
        assertTrue(names.toString(), "Entw\u00fcrfe" in names)
        // Taps the row whose text is Archive, wherever it falls in the list.
        picker.performItemClick(null, (0 until picker.adapter.count).first { picker.adapter.getItem(it).toString() == "Archive" }, 0)
        // The viewer finishes once the move is done.
        StartSupport.waitUntil { viewer.isFinishing }
        assertEquals(listOf("Offsite"), archive.messages.map { it.mimeMessage.subject })
        // Only messages not flagged deleted are counted in the inbox.
        assertEquals(listOf("Budget"), folders.getInbox(mailbox).nonDeletedMessages.map { it.mimeMessage.subject })

        shadowOf(inbox).clickMenuItem(R.id.compose)
        val compose = StartSupport.next() as MessageCompose
        // Compose fields: child 0 is To, 1 the subject and 2 the body; child 4 is tapped to send.
        val fields = compose.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (fields.getChildAt(0) as EditText).setText("bob@corp.test")
        (fields.getChildAt(1) as EditText).setText("Re: Offsite")
        (fields.getChildAt(2) as EditText).setText("I will come.")
        fields.getChildAt(4).performClick()
        StartSupport.waitUntil { folders.getInbox(bob).messageCount > 0 }
        val sent = folders.getInbox(bob).messages.single().mimeMessage
        // The server's copy must carry the subject and the sender's own address.
        assertEquals("Re: Offsite" to "alice@corp.test", sent.subject to (sent.from.single() as jakarta.mail.internet.InternetAddress).address)
        assertEquals("I will come.", GreenMailUtil.getBody(sent).trim())
    }

    @Test
    fun aLargeInboxDownloadsOnlyItsNewestMessages() {
        val alice = server.store.accountByLoginName("alice")
        StartSupport.installApp(server, organisationWithMail(alice.user_id), alice.user_id, "mail", "Mail", "NATIVE_APP", "")
        val mailbox = greenMail.setUser("alice@corp.test", "alice@corp.test", "mailpass")
        // 27 notes, one minute apart; the %02d in the Date line gives note n the minute n, so a
        // higher number is newer.
        for (n in 1..27)
            mailbox.deliver(GreenMailUtil.newMimeMessage("From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Note $n\r\n" +
                "Date: Tue, 1 Dec 2026 09:%02d:00 +0000\r\n\r\nNote $n.\r\n".format(n)))

        val setup = StartSupport.launch(StartSupport.openFromAppsTab("alice", "secret", "Mail")).get() as AccountSetupBasics
        val form = setup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("alice@corp.test")
        (form.getChildAt(1) as EditText).setText("mailpass")
        form.getChildAt(2).performClick()
        val list = (StartSupport.next() as MessageList).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // the first sync downloads the newest messages up to the folder's visible limit (25), not the whole folder
        StartSupport.waitUntil { (list.adapter?.count ?: 0) > 0 }
        // 27 downTo 3 is 25 subjects, newest first; notes 1 and 2 stay on the server only.
        assertEquals((27 downTo 3).map { "● Note $it" }, (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
    }

    @Test
    fun aColleaguesAddressOnHisProfileOpensTheMailComposeToHim() {
        val alice = server.store.accountByLoginName("alice")
        // Gives the colleague an email address on his profile.
        val bob = server.store.accountByLoginName("bob").apply { email = "bob@corp.test" }
        val org = organisationWithMail(alice.user_id)
        // Puts the colleague in the same organisation as the user.
        server.store.joinOrganization(org, bob.user_id)
        greenMail.setUser("alice@corp.test", "alice@corp.test", "mailpass")
        val bobMailbox = greenMail.setUser("bob@corp.test", "bob@corp.test", "bobpass")

        // his profile's address: with no mail account yet its setup comes first, then the compose to him
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        val profile = StartSupport.openProfileOf(main, "Bob")
        // Taps the profile row showing the colleague's address once it appears.
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(profile.window.decorView, "bob@corp.test") })
        val setup = StartSupport.next() as AccountSetupBasics
        val form = setup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (form.getChildAt(0) as EditText).setText("alice@corp.test")
        (form.getChildAt(1) as EditText).setText("mailpass")
        form.getChildAt(2).performClick()
        // After setup, the compose screen opens with the tapped address already in To.
        val compose = StartSupport.next() as MessageCompose
        val fields = compose.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("bob@corp.test", (fields.getChildAt(0) as EditText).text.toString())
        (fields.getChildAt(1) as EditText).setText("Lunch")
        (fields.getChildAt(2) as EditText).setText("At noon?")
        fields.getChildAt(4).performClick()
        StartSupport.waitUntil { greenMail.managers.imapHostManager.getInbox(bobMailbox).messageCount > 0 }
        assertEquals("Lunch", greenMail.managers.imapHostManager.getInbox(bobMailbox).messages.single().mimeMessage.subject)

        // an address in a chat text: a tap opens the compose to it
        profile.findViewById<View>(AppR.id.tv_send_message).performClick()
        // The profile's send-message button, tapped just above, opens the chat, taken here as the
        // next started activity.
        val chat = StartSupport.next()
        chat.findViewById<EditText>(AppR.id.rich_edit_text).setText("Or write to carol@corp.test")
        chat.findViewById<View>(AppR.id.rich_input_send).performClick()
        val list = chat.findViewById<RecyclerView>(AppR.id.chat_detail_list_view)
        val sent = StartSupport.await {
            // Measures and lays the list out by hand on each try so that its rows exist as child
            // views to search.
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            (0 until list.childCount).firstNotNullOfOrNull { StartSupport.findText(list.getChildAt(it), "Or write to carol@corp.test") }
        } as TextView
        (sent.text as Spanned).getSpans(0, sent.text.length, ClickableSpan::class.java).single().onClick(sent)
        // The sent text's single clickable span is the address; clicking it opens a compose screen
        // with that address in To.
        val toCarol = StartSupport.next() as MessageCompose
        assertEquals("carol@corp.test", ((toCarol.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as EditText).text.toString())
    }

    /** An organisation of the user whose mail settings name the GreenMail server. */
    private fun organisationWithMail(userId: String): String {
        // Creates the organisation with the user in it and keeps its code.
        val org = server.store.createOrganization("Acme", userId).org_code
        fun protocol(port: Int) = """{"server":"127.0.0.1","port":"$port","ssl":false}"""
        // Writes the organisation's settings row by hand: one email entry for the test domain,
        // with IMAP and SMTP on the loopback address at GreenMail's ports, SSL off and priority 1.
        server.store.table("organization_settings")[org] = JsonParser.parseString("""{"email_settings":[{"suffix":"corp.test",""" +
            """"suffix_enabled":true,"imap":${protocol(greenMail.imap.port)},"smtp":${protocol(greenMail.smtp.port)},"priority":1}]}""")
        return org
    }

    /**
     * Trimmed texts of every TextView under the view, depth-first; the viewer's body is looked for
     * in this list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString().trim())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
