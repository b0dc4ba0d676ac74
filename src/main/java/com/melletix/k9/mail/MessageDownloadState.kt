/*
 * How much of a message is stored locally: envelope only, partial, or full.
 */
package com.melletix.k9.mail

enum class MessageDownloadState {
    ENVELOPE,
    PARTIAL,
    FULL,
}
