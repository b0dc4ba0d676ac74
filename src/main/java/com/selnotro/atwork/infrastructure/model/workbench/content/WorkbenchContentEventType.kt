package com.selnotro.atwork.infrastructure.model.workbench.content

/**
 * What a tap on a card's content entry does with its event value: URL opens it in the web view.
 */
enum class WorkbenchContentEventType {
    URL,
    UNKNOWN;

    companion object {

        /**
         * Case-insensitive; UNKNOWN for null or a name not listed.
         */
        @JvmStatic
        fun parse(value: String?): WorkbenchContentEventType {
            return values().firstOrNull { it.name.equals(value, true) } ?: UNKNOWN
        }
    }
}
