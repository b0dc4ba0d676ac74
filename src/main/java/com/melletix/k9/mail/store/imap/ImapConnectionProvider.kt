package com.melletix.k9.mail.store.imap

/** The connection an open folder's commands go over. */
internal interface ImapConnectionProvider {
    fun getConnection(folder: ImapFolder): ImapConnection
}
