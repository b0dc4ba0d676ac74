/*
 * Narrows a SessionType to USER or DISCUSSION; every other session type maps to UNKNOWN.
 */
package com.selnotro.atwork.infrastructure.model

enum class SourceType {
    DISCUSSION, USER, UNKNOWN;
    companion object {
        @JvmStatic
        fun createFrom(type: SessionType) = when {
            SessionType.User == type -> {
                USER
            }
            SessionType.Discussion == type -> {
                DISCUSSION
            }
            else -> {
                UNKNOWN
            }
        }

    }

}
