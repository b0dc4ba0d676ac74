package com.melletix.k9

import org.robolectric.RuntimeEnvironment
import com.melletix.k9.activity.MessageCompose
import com.melletix.k9.activity.MessageList
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.calendar.IcsActionSender
import com.melletix.k9.calendar.IcsDisplayInfoFetch
import com.melletix.k9.calendar.parse
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.calendar.IcsAction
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
 */
@RunWith(ExchangeTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class EmailEwsJobTest {
    private lateinit var server: StandInServer
    private lateinit var mailboxes: EwsEndpoints.Mailboxes
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandInServer()
        server.start()
        mailboxes = EwsEndpoints.mailboxes(server)
        orgEmailSettings = listOf(
            EmailSettings("corp.test", true, null, null, null, server.baseUrl + EwsEndpoints.PATH, 1, null)
        )
        W6sEmailApi().apply {
            init(context)
            // the host's provider as the app's EmailAccountProvider builds it: the organisation's settings for the address
            setAccountProvider(object : IExposeAccountProvider {
                override suspend fun defaultEmailAccount() = ExposeBasicEmailAccount("alice@corp.test", null, null)
                override suspend fun discoverConnectionSettings(email: String, password: String?): ExposeConnectionSettings? =
                    context.discoverEmailSettings(email)?.firstOrNull()?.toExposeConnectionSettings(context, email, password)
                override fun autoLogin() = false
                override fun autoConfigName() = true
            })
        }
    }

    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run { accounts.toList().forEach { deleteAccount(it) } }
    }

    @Test
    fun setUpSyncSendAndFlagAgainstExchange() = runBlocking {
        mailboxes.deliver("alice@corp.test", "inbox",
            "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Quarterly report\r\n" +
                "Date: Mon, 14 Dec 2026 09:30:00 +0000\r\nMessage-ID: <r1@corp.test>\r\n\r\nSee attached figures.\r\n")
        mailboxes.mailbox("bob@corp.test")
        val heard = mutableListOf<ExposeEmailMessage>()
        W6sEmailApi().registerEmailEventListener(context, object : ExposeEmailEventListener {
            override fun synchronizeMailboxNewMessage(message: ExposeEmailMessage) { heard.add(message) }
            override fun sendMessageSuccess(account: ExposeAccount) {}
            override fun sendMessageFailed(account: ExposeAccount, exception: Exception?) {}
        })

        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
        assertEquals(account, Preferences.getPreferences(context).defaultAccount)

        val controller = MessagingController.getInstance(context)
        controller.checkMail(account, true, false, true, null)
        val items = MessageList.loadItems(context, account)
        assertEquals(listOf("Quarterly report"), items.map { it.subject })
        assertEquals("bob@corp.test", items[0].displayAddress!!.address)
        assertFalse(items[0].isRead)
        assertEquals(listOf("Quarterly report"), heard.map { it.subject })
        assertEquals(1, controller.getUnreadMessageCount())

        controller.sendMessage(account, MessageCompose.createMessage(account, Address.parse("bob@corp.test"), "Re: Quarterly report", "Thanks"), null)
        assertEquals(listOf("Re: Quarterly report"), mailboxes.mailbox("bob@corp.test").itemsIn("inbox").map { it.subject })

        controller.setFlag(account, items[0].folderServerId, listOf(items[0].messageUid), Flag.SEEN, true)
        assertTrue(mailboxes.mailbox("alice@corp.test").itemsIn("inbox").single().isRead)
        assertEquals(0, controller.getUnreadMessageCount())
    }

    @Test
    fun acceptingAMeetingInvitationAnswersTheOrganizer() = runBlocking {
        val ics = "BEGIN:VCALENDAR\r\nMETHOD:REQUEST\r\nBEGIN:VEVENT\r\nUID:m1@corp.test\r\nSUMMARY:Team sync\r\n" +
            "DTSTART:20261218T090000Z\r\nDTEND:20261218T100000Z\r\nORGANIZER;CN=Bob:mailto:bob@corp.test\r\n" +
            "ATTENDEE;CN=Alice;PARTSTAT=NEEDS-ACTION:mailto:alice@corp.test\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
        mailboxes.deliver("alice@corp.test", "inbox",
            "From: Bob <bob@corp.test>\r\nTo: alice@corp.test\r\nSubject: Team sync\r\nMessage-ID: <m1@corp.test>\r\n" +
                "Content-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n--b1\r\nContent-Type: text/plain\r\n\r\nLet us meet.\r\n" +
                "--b1\r\nContent-Type: text/calendar; method=REQUEST; name=\"invite.ics\"\r\n\r\n$ics--b1--\r\n")
        mailboxes.mailbox("bob@corp.test")
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "secret")!!
        val controller = MessagingController.getInstance(context)
        controller.checkMail(account, true, false, true, null)

        val info = MessageViewInfo.extract(context, controller.inboxFolder(account)!!.getMessages().single())
        assertEquals("Let us meet.", info.text.trim())
        val invite = info.attachments.single()
        val icsData = parse(ics)
        assertTrue(IcsDisplayInfoFetch(account, info, icsData).shouldDisplayActionBtnArea())
        var answered: Boolean? = null
        IcsActionSender(context, controller, account, info, invite, "Accepted", "", icsData, {}, { answered = it })
            .sendIcsActionMessage(IcsAction.ACCEPT)

        assertEquals(true, answered)
        assertEquals("Accept", mailboxes.mailbox("alice@corp.test").itemsIn("inbox").single().meetingResponse)
        assertEquals(listOf("Accepted: Team sync"), mailboxes.mailbox("bob@corp.test").itemsIn("inbox").map { it.subject })
    }

    @Test
    fun addressOutsideTheOrganisationsDomainsGetsNoAccount() = runBlocking {
        assertNull(AccountSetupBasics.setUpAccount(context, "carol@elsewhere.test", "secret"))
        assertNull(context.discoverEmailSettings("no-at-sign"))
    }
}
