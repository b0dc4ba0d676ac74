package com.melletix.k9.mail.store.imap

import android.util.Base64
import com.melletix.k9.mail.FolderType
import com.melletix.k9.mail.ServerSettings

/** The mailboxes of one IMAP account; each open folder and each check uses a connection of its own. */
class ImapStore(private val settings: ServerSettings) {

    fun getFolder(name: String): ImapFolder = RealImapFolder(this, name)

    /** Logs in and out, so that wrong settings or a refused password throw. */
    fun checkSettings() {
        createConnection().close()
    }

    /** The mailboxes the server lists, typed by their special-use attribute or name. */
    fun getFolders(): List<FolderListItem> {
        val connection = createConnection()
        try {
            return connection.executeSimpleCommand("LIST \"\" \"*\"").mapNotNull { response ->
                val list = LIST.matchEntire(response.text)?.takeIf { response.isUntagged } ?: return@mapNotNull null
                val attributes = list.groupValues[1].lowercase().split(' ')
                if ("\\noselect" in attributes) return@mapNotNull null
                val name = response.literals.firstOrNull()?.toString(Charsets.UTF_8) ?: unquote(list.groupValues[2])
                FolderListItem(name, decodeModifiedUtf7(name), folderType(name, attributes), null)
            }
        } finally {
            connection.close()
        }
    }

    internal fun createConnection(): ImapConnection = ImapConnection(settings).apply { open() }

    private fun folderType(name: String, attributes: List<String>): FolderType = when {
        name.equals("INBOX", true) -> FolderType.INBOX
        "\\drafts" in attributes || name.equals("Drafts", true) -> FolderType.DRAFTS
        "\\sent" in attributes || name.equals("Sent", true) -> FolderType.SENT
        "\\trash" in attributes || name.equals("Trash", true) -> FolderType.TRASH
        "\\junk" in attributes || name.equals("Junk", true) -> FolderType.SPAM
        "\\archive" in attributes -> FolderType.ARCHIVE
        else -> FolderType.REGULAR
    }

    private fun unquote(name: String): String =
        if (name.startsWith('"')) name.substring(1, name.length - 1).replace("\\\"", "\"").replace("\\\\", "\\") else name

    private fun decodeModifiedUtf7(name: String): String {
        val decoded = StringBuilder()
        var i = 0
        while (i < name.length) {
            val end = if (name[i] == '&') name.indexOf('-', i + 1) else -1
            if (end < 0) {
                decoded.append(name[i++])
                continue
            }
            val chunk = name.substring(i + 1, end)
            decoded.append(
                if (chunk.isEmpty()) "&"
                else runCatching { String(Base64.decode(chunk.replace(',', '/'), Base64.DEFAULT), Charsets.UTF_16BE) }
                    .getOrDefault(name.substring(i, end + 1))
            )
            i = end + 1
        }
        return decoded.toString()
    }

    private companion object {
        /** LIST (attributes) delimiter name; a name sent as a literal ends the line in {n}. */
        val LIST = Regex("LIST \\(([^)]*)\\) (?:NIL|\"(?:[^\"\\\\]|\\\\.)*\") (.*)", RegexOption.IGNORE_CASE)
    }
}
