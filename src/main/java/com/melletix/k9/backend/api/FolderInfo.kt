/*
 * A server folder as passed to the updater when the folder is created locally.
 */
package com.melletix.k9.backend.api

import com.melletix.k9.mail.FolderType

data class FolderInfo(val serverId: String, val name: String, val type: FolderType)
