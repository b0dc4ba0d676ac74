/*
 * Settings for one sync run; the IMAP back end's sync reads only syncRemoteDeletions,
 * defaultVisibleLimit and syncFlags.
 */
package com.melletix.k9.backend.api

import com.melletix.k9.mail.Flag
import java.util.Date

data class SyncConfig(
    val expungePolicy: ExpungePolicy,
    val earliestPollDate: Date?,
    val syncRemoteDeletions: Boolean,
    val maximumAutoDownloadMessageSize: Int,
    val defaultVisibleLimit: Int,
    val syncFlags: Set<Flag>,
) {
    enum class ExpungePolicy {
        IMMEDIATELY,
        MANUALLY,
        ON_POLL,
    }
}
