package com.melletix.k9.mail

/**
 * Flags that can be applied to Messages. The X_ flags are local-only.
 */
enum class Flag {
    DELETED,
    SEEN,
    ANSWERED,
    FLAGGED,
    DRAFT,
    RECENT,
    FORWARDED,
    X_DESTROYED,
    X_SEND_FAILED,
    X_SEND_IN_PROGRESS,
    X_DOWNLOADED_FULL,
    X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED,
    X_MIGRATED_FROM_V50,
    X_DRAFT_OPENPGP_INLINE,
    X_SUBJECT_DECRYPTED,
}
