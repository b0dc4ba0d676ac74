package com.melletix.k9.backend.api

import com.melletix.k9.mail.FolderType

/** A local folder as stored, with its visible limit (used when folders are migrated). */
data class FolderMoreInfo(
    val serverId: String,
    val name: String,
    val type: FolderType,
    val visibleLimit: Int,
)
