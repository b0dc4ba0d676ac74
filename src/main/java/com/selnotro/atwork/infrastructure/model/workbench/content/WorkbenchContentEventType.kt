package com.selnotro.atwork.infrastructure.model.workbench.content

/**
 * What tapping a card's content item opens (the item's event_type); its event_value says which.
 */
enum class WorkbenchContentEventType {
    /** event_value is a web address, opened in the app's web view. */
    URL,

    /** event_value is an app's id, and that app is opened. */
    APP,

    UNKNOWN;

    companion object {

        /**
         * Reads event_type case-insensitively ("url", "APP"); UNKNOWN for anything else.
         */
        @JvmStatic
        fun parse(eventType: String?): WorkbenchContentEventType =
            values().firstOrNull { it != UNKNOWN && it.name.equals(eventType?.trim(), true) } ?: UNKNOWN
    }
}
