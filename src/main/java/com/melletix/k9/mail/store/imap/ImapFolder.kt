package com.melletix.k9.mail.store.imap

/** One mailbox of an IMAP store, selected on a connection of its own while open. */
interface ImapFolder {
    val serverId: String

    /** Selects the mailbox; [messageCount] is its EXISTS count then. */
    fun open()

    val messageCount: Int

    fun close()
}
