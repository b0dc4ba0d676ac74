/*
 * Immutable folder entry holding server id, name, type and optional previous server id.
 */
package com.melletix.k9.mail.store.imap

import com.melletix.k9.mail.FolderType

data class FolderListItem(
        val serverId: String,
        val name: String,
        val type: FolderType,
        val oldServerId: String?
)
