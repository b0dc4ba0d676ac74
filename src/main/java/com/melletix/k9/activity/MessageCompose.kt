/*
 * A screen that composes one message. launch packs the account uuid, recipients, subject, text and
 * an optional file path into the intent, and onCreate fills the fields from those extras. send
 * parses the recipients, builds the MIME message through createMessage and hands it to
 * MessagingController.sendMessage on the IO dispatcher. Without a path createMessage writes the
 * text/plain headers itself; with one it goes through SimpleMessageBuilder in
 * createMessageWithAttachment. Both paths give the message a uid of "local:" followed by its
 * Message-ID.
 */
package com.melletix.k9.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.Identity
import com.melletix.k9.Preferences
import com.melletix.k9.api.R
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mail.internet.TextBody
import com.melletix.k9.message.Attachment
import com.melletix.k9.message.MessageBuilder
import com.melletix.k9.message.SimpleMessageBuilder
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import java.io.File
import java.net.URLConnection
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes a plain-text message from the account's default identity, with the file it was opened
 * with attached, and sends it through [MessagingController]; the screen closes once the message
 * is handed over.
 */
class MessageCompose : AppCompatActivity() {
    private lateinit var account: Account
    private lateinit var toView: EditText
    private lateinit var subjectView: EditText
    private lateinit var contentView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accountUuid = intent.getStringExtra(EXTRA_ACCOUNT)
        // An intent with no uuid, or a uuid that no stored account matches, closes the screen. The
        // return stops onCreate before the lateinit fields would be used.
        account = accountUuid?.let { Preferences.getPreferences(this).getAccount(it) } ?: run {
            finish()
            return
        }

        toView = EditText(this).apply {
            hint = "To"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(intent.getStringArrayExtra(EXTRA_TO)?.joinToString(", ").orEmpty())
        }
        subjectView = EditText(this).apply {
            hint = "Subject"
            setText(intent.getStringExtra(EXTRA_SUBJECT).orEmpty())
        }
        contentView = EditText(this).apply {
            hint = "Message"
            setText(intent.getStringExtra(EXTRA_CONTENT).orEmpty())
        }
        val attachmentView = TextView(this).apply {
            // Only the file name is shown; the full path stays in the intent extra and is read
            // again in send().
            text = intent.getStringExtra(EXTRA_ATTACHMENT)?.let { File(it).name }.orEmpty()
        }
        val sendButton = Button(this).apply {
            text = "Send"
            setOnClickListener { send() }
        }
        // the page takes the skin: so do the fields' text and hints
        listOf(toView, subjectView, contentView, attachmentView).forEach {
            it.setTextColor(R.color.skin_primary_text.toSkinColor(this))
            it.setHintTextColor(R.color.skin_secondary_text.toSkinColor(this))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toView)
            addView(subjectView)
            addView(contentView)
            addView(attachmentView)
            addView(sendButton)
        })
    }

    private fun send() {
        val recipients = Address.parse(toView.text.toString())
        // When parsing yields no address, the screen stays open with a toast and nothing is sent.
        if (recipients.isEmpty()) {
            Toast.makeText(this, "No recipient", Toast.LENGTH_SHORT).show()
            return
        }
        val message = createMessage(account, recipients, subjectView.text.toString(), contentView.text.toString(),
            intent.getStringExtra(EXTRA_ATTACHMENT))
        val controller = MessagingController.getInstance(this)
        // sendMessage runs off the main thread; finish() is called right after the launch, without
        // waiting for it.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { controller.sendMessage(account, message, null) }
        }
        finish()
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_TO = "to"
        private const val EXTRA_SUBJECT = "subject"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_ATTACHMENT = "attachment"

        @JvmStatic
        fun launch(context: Context, account: Account, to: List<String>, subject: String?, content: String?, attachmentPath: String? = null) {
            val intent = Intent(context, MessageCompose::class.java)
                .putExtra(EXTRA_ACCOUNT, account.uuid)
                .putExtra(EXTRA_TO, to.toTypedArray())
                .putExtra(EXTRA_SUBJECT, subject)
                .putExtra(EXTRA_CONTENT, content)
                .putExtra(EXTRA_ATTACHMENT, attachmentPath)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * A plain-text UTF-8 message from the account's default identity, dated now; with an
         * [attachmentPath], a multipart/mixed one of the text and that file.
         */
        @JvmStatic
        fun createMessage(account: Account, to: Array<Address>, subject: String?, text: String?, attachmentPath: String? = null): MimeMessage {
            // The first identity supplies the display name. The address always comes from
            // account.email, in both branches.
            val identity = account.getIdentity(0)
            if (attachmentPath != null) {
                return createMessageWithAttachment(identity.copy(email = account.email), to, subject, text, File(attachmentPath))
            }
            return MimeMessage().apply {
                setFrom(Address(account.email, identity.name))
                setHeader("To", Address.toEncodedString(to))
                setSubject(subject.orEmpty())
                setSentDate(Date(), false)
                setHeader("MIME-Version", "1.0")
                setHeader("Content-Type", "text/plain; charset=utf-8")
                // The body goes out as raw 8-bit text, matching the UTF-8 charset declared on the
                // line before.
                setHeader("Content-Transfer-Encoding", "8bit")
                body = TextBody(text)
                generateMessageId()
                // uid is built from messageId, so generateMessageId must run first.
                uid = "local:" + messageId
            }
        }

        private fun createMessageWithAttachment(identity: Identity, to: Array<Address>, subject: String?, text: String?, file: File): MimeMessage {
            val attachment = object : Attachment {
                override val state = Attachment.LoadingState.COMPLETE
                // fileName carries the full path, while name holds only the last path segment.
                override val fileName: String = file.path
                // Guessed from the file name's extension, so "photo.png" gives "image/png"; an
                // unknown extension falls back to application/octet-stream.
                override val contentType = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                override val name: String = file.name
                // File.length() is 0 for a file that does not exist.
                override val size = file.length()
            }
            // The builder callback stores its outcome in these locals, and the return below reads
            // them straight after buildAsync returns.
            var built: MimeMessage? = null
            var failure: MessagingException? = null
            SimpleMessageBuilder.newInstance().setIdentity(identity).setTo(to.toList()).setSubject(subject)
                .setText(text).setAttachments(listOf(attachment))
                .buildAsync(object : MessageBuilder.Callback {
                    override fun onMessageBuildSuccess(message: MimeMessage, isDraft: Boolean) { built = message }
                    override fun onMessageBuildCancel() {}
                    override fun onMessageBuildException(exception: MessagingException) { failure = exception }
                    override fun onMessageBuildReturnPendingIntent(pendingIntent: PendingIntent?, requestCode: Int) {}
                })
            // A built message gets the same "local:" uid as the plain path; otherwise the
            // MessagingException stored by the callback is thrown.
            return built?.apply { uid = "local:" + messageId } ?: throw failure!!
        }
    }
}
