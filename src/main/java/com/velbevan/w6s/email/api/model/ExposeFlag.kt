package com.velbevan.w6s.email.api.model

/**
 * The mail flags as the email module exposes them; each maps by name to the engine's Flag.
 */
enum class ExposeFlag {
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
