package com.melletix.k9.mail.store.imap

/** How an IDLE ended: the folder changed (sync it), the idler was stopped, or the server has no IDLE. */
enum class IdleResult {
    SYNC,
    STOPPED,
    NOT_SUPPORTED,
}
