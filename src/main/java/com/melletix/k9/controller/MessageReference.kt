package com.melletix.k9.controller

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Names one message: its account, the local id of its folder and its server id (uid) there. */
@Parcelize
data class MessageReference(
    val accountUuid: String,
    val folderId: Long,
    val uid: String
) : Parcelable
