/*
 * Shows one account's inbox as a ListView of text rows that loadItems builds from the local store.
 * The list is rebuilt after MessagingController.checkMail finishes on the IO dispatcher. items
 * holds the rows currently in the adapter, so click and context-menu positions index into it
 * directly. onMessageAction sits in the companion and takes the activity as a parameter. It does
 * the server work on the IO dispatcher and calls back on the main thread.
 */
package com.melletix.k9.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.api.R
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.Flag
import com.melletix.k9.ui.messagelist.MessageListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The inbox of one account, newest first. Opening the screen syncs the account; the list shows the
 * local copy before and after. Tapping a message opens it; a long press offers to star it, take
 * the star off, or move or copy it to another folder. The menu's compose entry writes a new message.
 */
class MessageList : AppCompatActivity() {
    private lateinit var account: Account
    private lateinit var listView: ListView
    /**
     * Must stay in step with the adapter; showMessages replaces both together.
     */
    private var items: List<MessageListItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing uuid, or one with no stored account, closes the screen before any lateinit
        // field is used.
        account = intent.getStringExtra(EXTRA_ACCOUNT)?.let { Preferences.getPreferences(this).getAccount(it) } ?: run {
            finish()
            return
        }
        title = account.email
        listView = ListView(this)
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = items[position]
            // The row keeps the folder's server id, but MessageReference needs the folder's
            // database id, so the folder is looked up in the backend storage.
            val folder = MessagingController.getInstance(this).getBackendStorage(account).getFolder(item.folderServerId)
            MessageViewer.launch(this, MessageReference(account.uuid, folder.databaseId, item.messageUid), false)
        }
        registerForContextMenu(listView)
        setContentView(listView)
        // The local copy shows at once, and the list is rebuilt a second time once the sync
        // returns.
        showMessages()
        val controller = MessagingController.getInstance(this)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { controller.checkMail(account, true, false, false, null) }
            showMessages()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.message_list_option, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the compose item is handled here; any other item goes to the superclass.
        if (item.itemId != R.id.compose) return super.onOptionsItemSelected(item)
        MessageCompose.launch(this, account, emptyList(), null, null)
        return true
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val item = items[(menuInfo as AdapterView.AdapterContextMenuInfo).position]
        menuInflater.inflate(R.menu.message_list_context, menu)
        // Exactly one of flag and unflag is shown, chosen by the row's current star.
        menu.findItem(R.id.flag).isVisible = !item.isStarred
        menu.findItem(R.id.unflag).isVisible = item.isStarred
    }

    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        val item = items[(menuItem.menuInfo as AdapterView.AdapterContextMenuInfo).position]
        // The list is rebuilt once the action has finished, so a changed star or a moved message
        // shows.
        return onMessageAction(this, account, item.folderServerId, item.messageUid, menuItem.itemId) { showMessages() }
    }

    private fun showMessages() {
        items = loadItems(this, account)
        // Row text puts "● " before unread rows and "★ " before starred ones, then the subject. An
        // unread starred "Hi" reads "● ★ Hi", and a read, unstarred row with no subject is empty.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_2, android.R.id.text1,
            items.map { (if (it.isRead) "" else "● ") + (if (it.isStarred) "★ " else "") + it.subject.orEmpty() })
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"

        @JvmStatic
        fun launch(context: Context, account: Account) {
            val intent = Intent(context, MessageList::class.java).putExtra(EXTRA_ACCOUNT, account.uuid)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Runs a message menu's action on one message: star or take the star off, or move or copy
         * it to a folder the person picks; [done] runs on the main thread once the server has it.
         */
        @JvmStatic
        fun onMessageAction(activity: AppCompatActivity, account: Account, folderServerId: String, uid: String, actionId: Int, done: () -> Unit): Boolean {
            val controller = MessagingController.getInstance(activity)
            // Runs work on the IO dispatcher, then done() back in lifecycleScope's main-thread
            // context. The job is cancelled when the activity is destroyed.
            fun inBackground(work: () -> Unit) = activity.lifecycleScope.launch {
                withContext(Dispatchers.IO) { work() }
                done()
            }
            when (actionId) {
                R.id.flag, R.id.unflag -> inBackground {
                    // newState is true for flag and false for unflag.
                    controller.setFlag(account, folderServerId, listOf(uid), Flag.FLAGGED, actionId == R.id.flag)
                }
                R.id.move, R.id.copy -> {
                    // The message's own folder is left out of the choices. The dialog lists the
                    // folders in this filtered order, and its items map to them by position.
                    val folders = controller.getBackendStorage(account).getFolders().filter { it.serverId != folderServerId }
                    AlertDialog.Builder(activity)
                        .setTitle(if (actionId == R.id.move) R.string.choose_folder_move_title else R.string.choose_folder_copy_title)
                        .setItems(folders.map { it.getName() }.toTypedArray()) { _, which ->
                            inBackground {
                                // which is the tapped position in the dialog, so it indexes the
                                // same filtered folders list.
                                if (actionId == R.id.move) controller.moveMessages(account, folderServerId, folders[which].serverId, listOf(uid))
                                else controller.copyMessages(account, folderServerId, folders[which].serverId, listOf(uid))
                            }
                        }
                        .show()
                }
                else -> return false
            }
            // true is returned as soon as the dialog is shown, before a folder is picked. Unknown
            // action ids return false so the caller can handle them.
            return true
        }

        /** The stored inbox messages of [account] as list rows, newest first. */
        @JvmStatic
        fun loadItems(context: Context, account: Account): List<MessageListItem> {
            // A missing inbox folder gives an empty list rather than an error.
            val inbox = MessagingController.getInstance(context).inboxFolder(account) ?: return emptyList()
            // Messages flagged X_DESTROYED are dropped. The date is the sent date, else the
            // internal date, else 0, so messages with neither date sort last. hasAttachments is
            // always false here.
            return inbox.getMessages()
                .filterNot { it.isSet(Flag.X_DESTROYED) }
                .map { message ->
                    MessageListItem(
                        account = account,
                        folderServerId = inbox.serverId,
                        messageUid = message.uid,
                        subject = message.subject,
                        displayAddress = message.from?.firstOrNull(),
                        messageDate = (message.sentDate ?: message.internalDate)?.time ?: 0L,
                        isRead = message.isSet(Flag.SEEN),
                        isStarred = message.isSet(Flag.FLAGGED),
                        hasAttachments = false,
                    )
                }
                .sortedByDescending { it.messageDate }
        }
    }
}
