/*
 * Each test gets a fresh server, started in setUp with one user and password. useExchange points
 * the organisation mail settings and the email API's account provider at that server. tearDown
 * stops the server, deletes the stored accounts and clears the settings. Tests set an account up
 * through AccountSetupBasics, sync and send through MessagingController, and check the results on
 * the server's mailboxes. UI steps run in Robolectric activities, with waitFor idling the main
 * looper until a condition holds. The IMAP test swaps the settings for a GreenMail server of its
 * own.
 */
package com.melletix.k9

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import com.melletix.k9.activity.MessageViewer
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.ui.messageview.MessageViewFragment
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.EmailProtocol
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import com.melletix.k9.activity.MessageCompose
import com.melletix.k9.activity.MessageList
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.calendar.IcsActionSender
import com.melletix.k9.calendar.IcsDisplayInfoFetch
import com.melletix.k9.calendar.parse
import com.melletix.k9.calendar.transfer2ReplyAndEncode
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mailstore.MessageViewInfo
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.EmailSettings
import com.selnotro.atwork.modules.email.discoverEmailSettings
import com.selnotro.atwork.modules.email.orgEmailSettings
import com.selnotro.atwork.modules.email.toExposeConnectionSettings
import com.velbevan.w6s.email.W6sEmailApi
import com.velbevan.w6s.email.api.connector.IExposeAccountProvider
import com.velbevan.w6s.email.api.model.ExposeAccount
import com.velbevan.w6s.email.api.model.ExposeBasicEmailAccount
import com.velbevan.w6s.email.api.model.ExposeConnectionSettings
import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.velbevan.w6s.email.api.observer.ExposeEmailEventListener
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.server.EwsEndpoints
import standin.server.StandInServer

/**
 * Email through the EWS back end against the Exchange stand-in: an account is set up from the
 * organisation's mail settings, syncing brings the inbox message (and tells the host), sending
 * reaches the recipient's mailbox, and a read flag set in the app reaches the server. A meeting
 * invitation's attachment is read from the synced message, and accepting it answers the organizer.
 * An attached message opens in the viewer. An IMAP account (on a loopback IMAP/SMTP server) idles
 * on its inbox, and a message that arrives there shows up without a check.
 */
@RunWith(ExchangeTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class EmailEwsJobTest {
    /**
     * Assigned anew in setUp for each test, since every test needs its own running server.
     */
    private lateinit var server: StandInServer
    private lateinit var mailboxes: EwsEndpoints.Mailboxes
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer()
        // The server must be running before useExchange reads its base URL.
        server.start()
        mailboxes = EwsEndpoints.mailboxes(server)
        mailboxes.user("alice@corp.test", "secret")
        useExchange(context, server)
    }

    /**
     * Shared with AccountAuthErrorTest, which calls useExchange with its own server.
     */
    companion object {
        /** The organisation's mail settings send corp.test to server's Exchange stand-in; the email module gets alice@corp.test's account. */
        fun useExchange(context: Context, server: StandInServer) {
            // One entry for the test domain, whose EWS endpoint is the server's base URL plus
            // EwsEndpoints.PATH; addresses of other domains find no settings.
            orgEmailSettings = listOf(
                EmailSettings("corp.test", true, null, null, null, server.baseUrl + EwsEndpoints.PATH, 1, null)
            )
            W6sEmailApi().apply {
                init(context)
                // the host's provider as the app's EmailAccountProvider builds it: the organisation's settings for the address
                setAccountProvider(object : IExposeAccountProvider {
                    override suspend fun defaultEmailAccount() = ExposeBasicEmailAccount("alice@corp.test", null, null)
                    // Takes the first settings discovered for the address and turns them into
                    // connection settings with the given password; an address with no matching
                    // settings yields null.
                    override suspend fun discoverConnectionSettings(email: String, password: String?): ExposeConnectionSettings? =
                        context.discoverEmailSettings(email)?.firstOrNull()?.toExposeConnectionSettings(context, email, password)
                    override fun autoLogin() = false
                    override fun autoConfigName() = true
                })
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run { accounts.toList().forEach { deleteAccount(it) } }
        orgEmailSettings = null
    }

    @Test
    fun setUpSyncSendAndFlagAgainstExchange() = runBlocking {
        // A raw RFC 822 message with CRLF line ends, placed straight into the inbox before any
        // account exists.
        mailboxes.deliver("alice@corp.test", "inbox",
            "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Quarterly report\r\n" +
                "Date: Mon, 14 Dec 2026 09:30:00 +0000\r\nMessage-ID: <r1@corp.test>\r\n\r\nSee attached figures.\r\n")
        // Creates the recipient's mailbox so that the reply sent later has somewhere to land.
        mailboxes.mailbox("bob@corp.test")
        val heard = mutableListOf<ExposeEmailMessage>()
        // Registered before setup and sync so that the new-message event of the first sync is
        // heard.
        W6sEmailApi().registerEmailEventListener(context, object : ExposeEmailEventListener {
            override fun synchronizeMailboxNewMessage(message: ExposeEmailMessage) { heard.add(message) }
            override fun sendMessageSuccess(account: ExposeAccount) {}
            override fun sendMessageFailed(account: ExposeAccount, exception: Exception?) {}
        })

        // The first account set up becomes the default.
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
        assertEquals(account, Preferences.getPreferences(context).defaultAccount)

        val controller = MessagingController.getInstance(context)
        // One sync of the inbox; the checks that follow read the local store, the listener's
        // events and the unread count it leaves.
        controller.checkMail(account, true, false, true, null)
        val items = MessageList.loadItems(context, account)
        assertEquals(listOf("Quarterly report"), items.map { it.subject })
        assertEquals("bob@corp.test", items[0].displayAddress!!.address)
        assertFalse(items[0].isRead)
        assertEquals(listOf("Quarterly report"), heard.map { it.subject })
        // One unread message after the sync; setting the seen flag below brings the count to zero.
        assertEquals(1, controller.getUnreadMessageCount())

        controller.sendMessage(account, MessageCompose.createMessage(account, Address.parse("bob@corp.test"), "Re: Quarterly report", "Thanks"), null)
        // Sending is checked on the recipient's server mailbox, not on a local sent folder.
        assertEquals(listOf("Re: Quarterly report"), mailboxes.mailbox("bob@corp.test").itemsIn("inbox").map { it.subject })

        // The flag is set by folder server id and message uid, and it must reach the server's copy
        // of the item.
        controller.setFlag(account, items[0].folderServerId, listOf(items[0].messageUid), Flag.SEEN, true)
        assertTrue(mailboxes.mailbox("alice@corp.test").itemsIn("inbox").single().isRead)
        assertEquals(0, controller.getUnreadMessageCount())
    }

    @Test
    fun acceptingAMeetingInvitationAnswersTheOrganizer() = runBlocking {
        // An invitation with METHOD:REQUEST and the user as an attendee who has not yet answered,
        // with no PRODID or VERSION lines.
        val ics = "BEGIN:VCALENDAR\r\nMETHOD:REQUEST\r\nBEGIN:VEVENT\r\nUID:m1@corp.test\r\nSUMMARY:Team sync\r\n" +
            "DTSTART:20261218T090000Z\r\nDTEND:20261218T100000Z\r\nORGANIZER;CN=Bob:mailto:bob@corp.test\r\n" +
            "ATTENDEE;CN=Alice;PARTSTAT=NEEDS-ACTION:mailto:alice@corp.test\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
        // A multipart message: a plain text part as the body and the calendar part as an
        // attachment.
        mailboxes.deliver("alice@corp.test", "inbox",
            "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Team sync\r\nMessage-ID: <m1@corp.test>\r\n" +
                "Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n--b1\r\nContent-Type: text/plain\r\n\r\nLet us meet.\r\n" +
                "--b1\r\nContent-Type: text/calendar; method=REQUEST; name=\"invite.ics\"\r\n\r\n$ics--b1--\r\n")
        mailboxes.mailbox("bob@corp.test")
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
        val controller = MessagingController.getInstance(context)
        controller.checkMail(account, true, false, true, null)

        // Reads the single synced message; the text part becomes the body and the calendar part
        // the only attachment.
        val info = MessageViewInfo.extract(context, controller.inboxFolder(account)!!.getMessages().single())
        assertEquals("Let us meet.", info.text.trim())
        val invite = info.attachments.single()
        val icsData = parse(ics)
        // An open request to the user shows the action button area.
        assertTrue(IcsDisplayInfoFetch(account, info, icsData).shouldDisplayActionBtnArea())
        // a monthly rule on two days of the month is described
        val monthly = parse(ics.replace("DTEND", "RRULE:FREQ=MONTHLY;BYMONTHDAY=1,15\r\nDTEND"))
        // The summary is checked against its expected Chinese wording.
        assertEquals("每个月1、15号发生", IcsDisplayInfoFetch(account, info, monthly).frequencySummary)
        var answered: Boolean? = null
        // The last callback's argument is kept in answered, which must be true once the accept has
        // been sent.
        IcsActionSender(context, controller, account, info, invite, "Accepted", "", icsData, {}, { answered = it })
            .sendIcsActionMessage(IcsAction.ACCEPT)

        assertEquals(true, answered)
        // The server records the answer on the invitation item and delivers the reply, with its
        // subject prefixed by Accepted:, to the organizer.
        assertEquals("Accept", mailboxes.mailbox("alice@corp.test").itemsIn("inbox").single().meetingResponse)
        assertEquals(listOf("Accepted: Team sync"), mailboxes.mailbox("bob@corp.test").itemsIn("inbox").map { it.subject })
        // the invitation has no PRODID or VERSION: a reply to it is still written
        assertTrue(transfer2ReplyAndEncode(ics, account, IcsAction.ACCEPT).contains("PARTSTAT=ACCEPTED"))
    }

    @Test
    fun aTextPartInALatin1CharsetReadsAsWritten() {
        // Encoded as ISO-8859-1, the accented letter is a single byte; parsing with the charset
        // named in the header must give it back unchanged.
        val message = MimeMessage.parseMimeMessage(("From: bob@corp.test\r\nSubject: Menu\r\n" +
            "Content-Type: text/plain; charset=ISO-8859-1\r\n\r\nCaf\u00e9 at noon\r\n").toByteArray(Charsets.ISO_8859_1).inputStream(), false)
        assertEquals("Caf\u00e9 at noon", MessageViewInfo.extract(context, message).text.trim())
    }

    @Test
    fun addressOutsideTheOrganisationsDomainsOrAWrongPasswordGetsNoAccount() = runBlocking {
        // An address outside the organisation's domain gets no settings, and so no account: setup
        // returns null rather than failing.
        assertNull(AccountSetupBasics.setUpAccount(context, "carol@elsewhere.test", "secret"))
        // A wrong password makes setup throw, and neither attempt leaves a default account.
        assertTrue(runCatching { AccountSetupBasics.setUpAccount(context, "alice@corp.test", "wrong") }.isFailure)
        assertNull(Preferences.getPreferences(context).defaultAccount)
        // An address without an at sign finds no settings.
        assertNull(context.discoverEmailSettings("no-at-sign"))
    }

    @Test
    fun anAttachedMessageOpensInTheViewer() = runBlocking {
        // The forwarded message carries a message/rfc822 part named offer.eml that holds a
        // complete message.
        mailboxes.deliver("alice@corp.test", "inbox",
            "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Fwd: Offer\r\nMessage-ID: <f1@corp.test>\r\n" +
                "Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n--b1\r\nContent-Type: text/plain\r\n\r\nSee below.\r\n" +
                "--b1\r\nContent-Type: message/rfc822; name=\"offer.eml\"\r\n\r\nFrom: carol@corp.test\r\nSubject: Offer\r\n" +
                "Message-ID: <o1@corp.test>\r\n\r\nTerms inside.\r\n--b1--\r\n")
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
        val controller = MessagingController.getInstance(context)
        controller.checkMail(account, true, false, true, null)
        val inbox = controller.inboxFolder(account)!!
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views exist before waitFor searches them.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageViewFragment().apply {
            arguments = MessageViewFragment.newArguments(MessageReference(account.uuid, inbox.databaseId, inbox.getMessages().single().uid), false)
        }).commitNow()

        // Waits for the attachment's name to be shown, then taps it.
        waitFor { host.findViewById<android.view.ViewGroup>(android.R.id.content).findText("offer.eml") }.performClick()
        val opened = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(MessageViewer::class.java.name, opened.component!!.className)
        @Suppress("DEPRECATION")
        val reference = opened.extras!!.getParcelable<MessageReference>("reference")!!
        // The attached message is stored in the drafts folder, and the viewer gets a reference to
        // that copy.
        assertEquals(account.draftsFolderId, reference.folderId)
        // Loads the stored copy through the backend storage to check that it is the inner message,
        // not the forward.
        val viewed = controller.getBackendStorage(account).getFolderById(reference.folderId)!!.getMessage(reference.uid)!!
        assertEquals("Offer", viewed.subject)

        // without a drafts folder no copy is stored: the viewer is not opened, and nothing crashes
        account.draftsFolderId = null
        // The drafts folder id was cleared just above on the same account. Uncaught exceptions on
        // this thread are collected so that a crash shows up in the assertion below, and the old
        // handler is restored in finally.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            host.findViewById<android.view.ViewGroup>(android.R.id.content).findText("offer.eml")!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            waitFor { host.supportFragmentManager.findFragmentByTag("viewMessage")?.let { null } ?: true }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun anImapAccountIdlesAndAnArrivingMessageShowsUp() = runBlocking {
        // A GreenMail server with SMTP and IMAP on free ports, so the settings point at whatever
        // ports it gets.
        val greenMail = GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_IMAP))
        greenMail.start()
        try {
            greenMail.setUser("alice@corp.test", "alice@corp.test", "secret")
            // Replaces the EWS settings with IMAP and SMTP on the loopback address at GreenMail's
            // ports.
            orgEmailSettings = listOf(EmailSettings("corp.test", true, EmailProtocol("127.0.0.1", "${greenMail.imap.port}", false),
                null, EmailProtocol("127.0.0.1", "${greenMail.smtp.port}", false), null, 1, null))
            val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
            val controller = MessagingController.getInstance(context)
            // The first check finds an empty inbox and leaves the account idling.
            controller.checkMail(account, true, false, true, null)
            assertTrue(MessageList.loadItems(context, account).isEmpty())
            // idling: the idler waits in IDLE and has let go of its wake lock
            waitFor {
                Thread.getAllStackTraces().any { (thread, stack) -> thread.name.startsWith("ImapFolderIdler") && stack.any { it.methodName == "idleOnce" } }
                    .takeIf { it && ShadowPowerManager.getLatestWakeLock()?.isHeld == false }
            }

            // The user mails their own address over SMTP; the message reaches the IMAP inbox while
            // the idler waits.
            controller.sendMessage(account, MessageCompose.createMessage(account, Address.parse("alice@corp.test"), "Lunch", "At noon?"), null)
            // No further checkMail is made: only the idle notice can make the message appear.
            val items = waitFor { MessageList.loadItems(context, account).takeIf { it.isNotEmpty() } }
            assertEquals(listOf("Lunch"), items.map { it.subject })
            // Clears the account's backend before the server stops in finally.
            controller.clearBackend(account)
        } finally {
            greenMail.stop()
        }
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms between tries, about 10
     * seconds in all; returns the first non-null value or fails with timed out.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; null when none
     * does.
     */
    private fun android.view.View.findText(text: String): android.view.View? = when {
        this is TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
