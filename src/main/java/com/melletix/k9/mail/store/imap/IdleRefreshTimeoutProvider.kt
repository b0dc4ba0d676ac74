package com.melletix.k9.mail.store.imap

/** After how long an IDLE is ended and started again, before the server drops it (RFC 2177: under 29 minutes). */
interface IdleRefreshTimeoutProvider {
    val idleRefreshTimeoutMs: Long
}
