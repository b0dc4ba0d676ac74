/*
 * Wraps one IMAP mailbox for reading and changing its messages by UID. open() makes a new
 * connection from the store, selects the mailbox and keeps the EXISTS count. Every other method
 * sends its command on that connection, so open() must come first, and close() releases the
 * connection. UIDs and FLAGS are read from untagged FETCH responses with regular expressions.
 * Server flag names and Flag values are matched through one shared table, in both directions.
 */
package com.melletix.k9.mail.store.imap

import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mail.store.imap.ImapConnection.Companion.quote

/** An [ImapFolder] that selects the mailbox on a new connection of [store]. */
class RealImapFolder(private val store: ImapStore, override val serverId: String) : ImapFolder {
    /**
     * Set only by open(); because the property is lateinit, reading it earlier throws.
     */
    lateinit var connection: ImapConnection
        private set

    private var exists = 0

    override val messageCount: Int get() = exists

    override fun open() {
        connection = store.createConnection()
        // Only a response whose whole text looks like "12 EXISTS" changes the count. If no such
        // line comes, the count keeps its earlier value, which is 0 on a first open.
        connection.executeSimpleCommand("SELECT ${quote(serverId)}").forEach { response ->
            EXISTS.matchEntire(response.text)?.let { exists = it.groupValues[1].toInt() }
        }
    }

    override fun close() {
        connection.close()
    }

    /** The uid and flags of each message in the mailbox. */
    fun getUidsAndFlags(): Map<String, Set<Flag>> {
        // Skips the fetch when SELECT reported no messages.
        if (messageCount == 0) return emptyMap()
        return connection.executeSimpleCommand("UID FETCH 1:* (UID FLAGS)").filter { it.isUntagged }
            .mapNotNull { response -> UID.find(response.text)?.let { it.groupValues[1] to flagsOf(response.text) } }
            .toMap()
    }

    /** The whole message [uid] (its flags too), without marking it seen. */
    fun fetchMessage(uid: String): MimeMessage {
        val response = connection.executeSimpleCommand("UID FETCH $uid (UID FLAGS BODY.PEEK[])")
            .firstOrNull { it.isUntagged && it.literals.isNotEmpty() }
            ?: throw NegativeImapResponseException("No message $uid in $serverId")
        return MimeMessage.parseMimeMessage(response.literals[0].inputStream(), true).apply {
            this.uid = uid
            setFlags(flagsOf(response.text), true)
        }
    }

    fun setFlags(uids: List<String>, flags: Set<Flag>, value: Boolean) {
        // Looks each Flag up in FLAG_NAMES in reverse, so a Flag with no IMAP name there is left
        // out. If no names are left, or no uids are given, nothing is sent.
        val names = flags.mapNotNull { flag -> FLAG_NAMES.entries.firstOrNull { it.value == flag }?.key }
        if (uids.isEmpty() || names.isEmpty()) return
        connection.executeSimpleCommand("UID STORE ${uids.joinToString(",")} ${if (value) "+" else "-"}FLAGS.SILENT (${names.joinToString(" ")})")
    }

    /** Copies the messages to [targetServerId]; returns old to new uids where the server tells them (UIDPLUS). */
    fun copyMessages(uids: List<String>, targetServerId: String): Map<String, String> {
        // The last response is the tagged status, which carries the COPYUID code when the server
        // sends one; without it the result is an empty map.
        val status = connection.executeSimpleCommand("UID COPY ${uids.joinToString(",")} ${quote(targetServerId)}").last()
        val copyUid = COPYUID.find(status.text) ?: return emptyMap()
        // Both sets are expanded in order and paired up. For "COPYUID 38505 304,319:320 3956:3958"
        // the result is 304 to 3956, 319 to 3957 and 320 to 3958.
        return uidSet(copyUid.groupValues[1]).zip(uidSet(copyUid.groupValues[2])).toMap()
    }

    /** Marks the messages deleted and expunges the mailbox. */
    fun deleteMessages(uids: List<String>) {
        setFlags(uids, setOf(Flag.DELETED), true)
        // EXPUNGE removes the messages in the mailbox that have the deleted flag, so it must
        // follow the STORE above.
        connection.executeSimpleCommand("EXPUNGE")
    }

    private fun flagsOf(text: String): Set<Flag> =
        FLAGS.find(text)?.groupValues?.get(1)?.split(' ')?.mapNotNull { FLAG_NAMES[it.lowercase()] }?.toSet() ?: emptySet()

    private fun uidSet(set: String): List<String> = set.split(',').flatMap { range ->
        val (first, last) = if (':' in range) range.split(':').map { it.toLong() } else listOf(range.toLong(), range.toLong())
        (first..last).map { it.toString() }
    }

    private companion object {
        val EXISTS = Regex("(\\d+) EXISTS", RegexOption.IGNORE_CASE)
        val UID = Regex("UID (\\d+)", RegexOption.IGNORE_CASE)
        val FLAGS = Regex("FLAGS \\(([^)]*)\\)", RegexOption.IGNORE_CASE)
        val COPYUID = Regex("COPYUID \\d+ ([\\d:,]+) ([\\d:,]+)", RegexOption.IGNORE_CASE)
        val FLAG_NAMES = mapOf(
            "\\seen" to Flag.SEEN,
            "\\flagged" to Flag.FLAGGED,
            "\\answered" to Flag.ANSWERED,
            "\\deleted" to Flag.DELETED,
            "\\draft" to Flag.DRAFT,
            "\$forwarded" to Flag.FORWARDED,
        )
    }
}
