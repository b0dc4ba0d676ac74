/*
 * Builds the message screen in code, as a vertical column inside a scroll view. onViewCreated
 * finds the message from the reference argument and stores its account, folder and star state. A
 * coroutine then sets SEEN if needed and extracts the view info on an IO thread, and showMessage
 * adds the rows back on the main thread. The stored state drives the options menu, whose actions
 * MessageList.onMessageAction runs, with a block that updates this screen.
 */
package com.melletix.k9.ui.messageview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.DI
import com.melletix.k9.Preferences
import com.melletix.k9.activity.MessageList
import com.melletix.k9.api.R
import com.melletix.k9.calendar.IcsDisplayInfoFetch
import com.melletix.k9.calendar.parse
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.logging.Timber
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Flag
import com.melletix.k9.mailstore.MessageViewInfo
import com.melletix.k9.ui.messageview.spi.IAttachmentViewProvider
import com.melletix.k9.view.MessageCalendarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows one message of the local copy: subject, sender, text, its attachments (an attached message
 * opens in the viewer), and for a meeting invitation its calendar view with the answer buttons.
 * Opening it marks the message read on the server. Its menu stars the message or takes the star off,
 * or moves it (the viewer closes) or copies it to another folder.
 */
class MessageViewFragment : Fragment() {

    /**
     * Filled by showMessage; it is created in onCreateView, which runs before onViewCreated starts
     * the load.
     */
    private lateinit var content: LinearLayout
    /**
     * Set only once onViewCreated has found the message; while it is null the menu handler returns
     * false.
     */
    private var account: Account? = null
    /**
     * Folder server id handed to onMessageAction; it is set together with account.
     */
    private var folderServerId: String? = null
    /**
     * Whether the message has FLAGGED; it picks which star item the menu shows, and it flips after
     * a star action.
     */
    private var starred = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(content) }
    }

    /**
     * Any missing piece (argument, account, folder or message) returns early: the view stays empty
     * and setHasOptionsMenu is never called, so no menu appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val reference = requireArguments().getParcelable<MessageReference>(ARG_REFERENCE) ?: return
        // Store lookups and extraction use the application context; showMessage builds its views
        // with the fragment's own context.
        val context = requireContext().applicationContext
        val account = Preferences.getPreferences(context).getAccount(reference.accountUuid) ?: return
        val controller = MessagingController.getInstance(context)
        val folder = controller.getBackendStorage(account).getFolderById(reference.folderId) ?: return
        val message = folder.getMessage(reference.uid) ?: return
        this.account = account
        folderServerId = folder.serverId
        starred = message.isSet(Flag.FLAGGED)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        // Scoped to the view's lifecycle, so if the view is destroyed first, showMessage is not
        // called.
        viewLifecycleOwner.lifecycleScope.launch {
            val info = withContext(Dispatchers.IO) {
                // Only an unread message is marked; a failure is logged and the message is still
                // shown.
                if (!message.isSet(Flag.SEEN)) {
                    runCatching { controller.setFlag(account, folder.serverId, listOf(reference.uid), Flag.SEEN, true) }
                        .onFailure { Timber.w(it, "[email] marking read failed") }
                }
                // Also runs off the main thread; it gives the subject, sender, text and
                // attachments that showMessage lays out.
                MessageViewInfo.extract(context, message)
            }
            showMessage(account, controller, info)
        }
    }

    /**
     * Rows are added in this order: subject, sender, text, one row per non-calendar attachment,
     * then the calendar view if an invitation can be read and parsed.
     */
    private fun showMessage(account: Account, controller: MessagingController, info: MessageViewInfo) {
        val context = requireContext()
        content.addView(TextView(context).apply { text = info.message.subject })
        content.addView(TextView(context).apply { text = Address.toString(info.message.from) })
        content.addView(TextView(context).apply { text = info.text })
        // an attached message opens in this viewer, any other attachment through the host
        info.attachments.filterNot { "text/calendar".equals(it.mimeType, true) }.forEach { attachment ->
            content.addView(TextView(context).apply {
                text = attachment.displayName
                setOnClickListener {
                    if ("message/rfc822".equals(attachment.mimeType, true)) {
                        viewMessage(requireActivity(), attachment, account, controller)
                    } else {
                        // Without a registered IAttachmentViewProvider the tap does nothing; the
                        // provider's boolean result is ignored.
                        DI.getOrNull<IAttachmentViewProvider>()?.open(requireActivity(), attachment.displayName, attachment.internalUri!!)
                    }
                }
            })
        }
        // Only the first calendar attachment counts; with none, the method ends after the
        // attachment rows.
        val invitation = info.attachments.firstOrNull { "text/calendar".equals(it.mimeType, true) } ?: return
        // A missing URI, a null stream or a read error all end here without a calendar; the file
        // is read whole as UTF-8.
        val icsContent = invitation.internalUri?.let { uri ->
            runCatching { context.contentResolver.openInputStream(uri)?.use { String(it.readBytes(), Charsets.UTF_8) } }
                .getOrElse {
                    Timber.w(it, "[email] invitation attachment not readable")
                    null
                }
        } ?: return
        // A parse failure is logged and leaves out the calendar view.
        val icsData = runCatching { parse(icsContent) }.getOrElse {
            Timber.w(it, "[email] unreadable invitation")
            return
        }
        // the activity's context, so that its answer buttons find the activity
        val calendarView = MessageCalendarView(requireActivity(), null, account, info, controller)
        content.addView(calendarView)
        calendarView.renderCalendars(IcsDisplayInfoFetch(account, info, icsData))
    }

    @Deprecated("the activity's options menu")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Both star items are in the menu and exactly one stays visible; for example, a starred
        // message shows only unflag.
        inflater.inflate(R.menu.single_message_options, menu)
        menu.findItem(R.id.flag).isVisible = !starred
        menu.findItem(R.id.unflag).isVisible = starred
    }

    @Deprecated("the activity's options menu")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val account = account ?: return false
        @Suppress("DEPRECATION")
        val reference = requireArguments().getParcelable<MessageReference>(ARG_REFERENCE)!!
        val activity = requireActivity() as AppCompatActivity
        // onMessageAction runs the chosen action. The block passed to it updates this screen: a
        // move finishes the activity, and a star change updates starred and rebuilds the menu so
        // the other item shows.
        return MessageList.onMessageAction(activity, account, folderServerId!!, reference.uid, item.itemId) {
            when (item.itemId) {
                R.id.move -> activity.finish()
                R.id.flag, R.id.unflag -> {
                    starred = item.itemId == R.id.flag
                    activity.invalidateOptionsMenu()
                }
                else -> {}
            }
        }
    }

    /**
     * Callbacks a host can implement for replying, forwarding, editing as new and moving past the
     * shown message.
     */
    interface MessageViewFragmentListener {
        fun onReply(messageReference: MessageReference, decryptionResultForReply: Parcelable?)
        fun onReplyAll(messageReference: MessageReference, decryptionResultForReply: Parcelable?)
        fun onForward(messageReference: MessageReference, decryptionResultForReply: Parcelable?)
        fun onForwardAsAttachment(messageReference: MessageReference, decryptionResultForReply: Parcelable?)
        fun onEditAsNewMessage(messageReference: MessageReference)
        fun showNextMessageOrReturn()
    }

    companion object {
        /**
         * Bundle key of the MessageReference; newArguments writes it, and onViewCreated and the
         * menu handler read it.
         */
        private const val ARG_REFERENCE = "reference"

        /** [showKeys] asks for crypto key details, which plain messages have none of. */
        @JvmStatic
        fun newArguments(reference: MessageReference, showKeys: Boolean) = Bundle().apply {
            putParcelable(ARG_REFERENCE, reference)
        }
    }
}
