/*
 * Converts message flags in both directions between ExposeFlag and the library Flag, always to the
 * constant of the same name. The two functions are inverses, so a round trip returns the original
 * flag. The migration flag proxy relies on this when it passes a flag out and converts the result
 * back. Neither when has an else branch, so a constant added on either side fails to compile until
 * it is mapped. Keep both functions in step so that round trips still hold.
 */
package com.velbevan.w6s.email.model.transfer

import com.velbevan.w6s.email.api.model.ExposeFlag
import com.melletix.k9.mail.Flag

/**
 * Hands an exposed flag back to the library, as with the flag a migration provider returns.
 */
fun ExposeFlag.transfer(): Flag {
    return when (this) {
        ExposeFlag.DELETED -> Flag.DELETED
        ExposeFlag.SEEN -> Flag.SEEN
        ExposeFlag.ANSWERED -> Flag.ANSWERED
        ExposeFlag.FLAGGED -> Flag.FLAGGED
        ExposeFlag.DRAFT -> Flag.DRAFT
        ExposeFlag.RECENT -> Flag.RECENT
        ExposeFlag.FORWARDED -> Flag.FORWARDED
        ExposeFlag.X_DESTROYED -> Flag.X_DESTROYED
        ExposeFlag.X_SEND_FAILED -> Flag.X_SEND_FAILED
        ExposeFlag.X_SEND_IN_PROGRESS -> Flag.X_SEND_IN_PROGRESS
        ExposeFlag.X_DOWNLOADED_FULL -> Flag.X_DOWNLOADED_FULL
        ExposeFlag.X_DOWNLOADED_PARTIAL -> Flag.X_DOWNLOADED_PARTIAL
        ExposeFlag.X_REMOTE_COPY_STARTED -> Flag.X_REMOTE_COPY_STARTED
        ExposeFlag.X_MIGRATED_FROM_V50 -> Flag.X_MIGRATED_FROM_V50
        ExposeFlag.X_DRAFT_OPENPGP_INLINE -> Flag.X_DRAFT_OPENPGP_INLINE
        ExposeFlag.X_SUBJECT_DECRYPTED -> Flag.X_SUBJECT_DECRYPTED
    }
}

/**
 * For example, Flag.X_SEND_FAILED becomes ExposeFlag.X_SEND_FAILED, and converting that back
 * yields Flag.X_SEND_FAILED again.
 */
fun Flag.transfer(): ExposeFlag {
    return when (this) {
        Flag.DELETED -> ExposeFlag.DELETED
        Flag.SEEN -> ExposeFlag.SEEN
        Flag.ANSWERED -> ExposeFlag.ANSWERED
        Flag.FLAGGED -> ExposeFlag.FLAGGED
        Flag.DRAFT -> ExposeFlag.DRAFT
        Flag.RECENT -> ExposeFlag.RECENT
        Flag.FORWARDED -> ExposeFlag.FORWARDED
        Flag.X_DESTROYED -> ExposeFlag.X_DESTROYED
        Flag.X_SEND_FAILED -> ExposeFlag.X_SEND_FAILED
        Flag.X_SEND_IN_PROGRESS -> ExposeFlag.X_SEND_IN_PROGRESS
        Flag.X_DOWNLOADED_FULL -> ExposeFlag.X_DOWNLOADED_FULL
        Flag.X_DOWNLOADED_PARTIAL -> ExposeFlag.X_DOWNLOADED_PARTIAL
        Flag.X_REMOTE_COPY_STARTED -> ExposeFlag.X_REMOTE_COPY_STARTED
        Flag.X_MIGRATED_FROM_V50 -> ExposeFlag.X_MIGRATED_FROM_V50
        Flag.X_DRAFT_OPENPGP_INLINE -> ExposeFlag.X_DRAFT_OPENPGP_INLINE
        Flag.X_SUBJECT_DECRYPTED -> ExposeFlag.X_SUBJECT_DECRYPTED
    }
}
