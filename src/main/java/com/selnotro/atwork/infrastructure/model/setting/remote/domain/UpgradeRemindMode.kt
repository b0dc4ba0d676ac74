/*
 * Lists how often an upgrade reminder is shown, and parse turns a text value into a mode without
 * regard to case.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

enum class UpgradeRemindMode {
    NEVER, ONCE, REPEATED;

    companion object {
        fun parse(upgradeRemindMode : String): UpgradeRemindMode {
            // Uppercasing lets "once" match ONCE; any unmatched text, e.g. "daily", falls back to
            // REPEATED.
            return when (upgradeRemindMode.uppercase()) {
                "NEVER" -> {
                    NEVER
                }

                "ONCE" -> {
                    ONCE
                }

                else -> {
                    REPEATED
                }
            }
        }
    }
}
