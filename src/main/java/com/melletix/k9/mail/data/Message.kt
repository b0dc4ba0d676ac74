package com.melletix.k9.mail.data

/** A whole message as stored data: a part that also knows its total length. */
interface Message : Part {
    fun length(): Long
}
