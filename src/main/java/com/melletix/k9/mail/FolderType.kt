/*
 * The roles a mail folder can have, with REGULAR for ordinary ones.
 */
package com.melletix.k9.mail

enum class FolderType {
    REGULAR,
    INBOX,
    OUTBOX,
    DRAFTS,
    SENT,
    TRASH,
    SPAM,
    ARCHIVE,
}
