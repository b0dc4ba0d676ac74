package com.melletix.k9.mailstore

/** A part of a message kept in an account's local store: the account and the message it belongs to. */
interface LocalPart {
    val accountUuid: String
    val message: LocalMessage
}
