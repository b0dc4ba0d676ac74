package com.melletix.k9.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.Flag
import com.melletix.k9.ui.messagelist.MessageListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The inbox of one account, newest first. Opening the screen syncs the account; the list shows the
 * local copy before and after. Tapping a message opens it.
 */
class MessageList : AppCompatActivity() {
    private lateinit var account: Account
    private lateinit var listView: ListView
    private var items: List<MessageListItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = intent.getStringExtra(EXTRA_ACCOUNT)?.let { Preferences.getPreferences(this).getAccount(it) } ?: run {
            finish()
            return
        }
        title = account.email
        listView = ListView(this)
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = items[position]
            val folder = MessagingController.getInstance(this).getBackendStorage(account).getFolder(item.folderServerId)
            MessageViewer.launch(this, MessageReference(account.uuid, folder.databaseId, item.messageUid), false)
        }
        setContentView(listView)
        showMessages()
        val controller = MessagingController.getInstance(this)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { controller.checkMail(account, true, false, false, null) }
            showMessages()
        }
    }

    private fun showMessages() {
        items = loadItems(this, account)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_2, android.R.id.text1,
            items.map { (if (it.isRead) "" else "● ") + it.subject.orEmpty() })
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"

        @JvmStatic
        fun launch(context: Context, account: Account) {
            val intent = Intent(context, MessageList::class.java).putExtra(EXTRA_ACCOUNT, account.uuid)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The stored inbox messages of [account] as list rows, newest first. */
        @JvmStatic
        fun loadItems(context: Context, account: Account): List<MessageListItem> {
            val inbox = MessagingController.getInstance(context).inboxFolder(account) ?: return emptyList()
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
