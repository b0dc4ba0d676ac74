package com.melletix.k9.ui.messagelist

import com.melletix.k9.Account
import com.melletix.k9.mail.Address

/**
 * One row of the message list: a stored message of an account's folder, with what the list shows.
 */
data class MessageListItem(
    val account: Account,
    val folderServerId: String,
    val messageUid: String,
    val subject: String?,
    val displayAddress: Address?,
    val messageDate: Long,
    val isRead: Boolean,
    val isStarred: Boolean,
    val hasAttachments: Boolean,
)
