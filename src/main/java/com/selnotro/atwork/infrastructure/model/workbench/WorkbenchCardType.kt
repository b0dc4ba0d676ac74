package com.selnotro.atwork.infrastructure.model.workbench

/**
 * The kinds of workbench cards, by the server's "type" names; ADMIN is the local admin entry card.
 */
enum class WorkbenchCardType {
    COMMON_APP,
    APP_CONTAINER_0,
    APP_CONTAINER_1,
    CATEGORY,
    CUSTOM,
    BANNER,
    LIST_0,
    LIST_1,
    NEWS_0,
    NEWS_1,
    NEWS_2,
    NEWS_3,
    SHORTCUT_0,
    SHORTCUT_1,
    ADMIN,
    UNKNOWN;

    companion object {

        /**
         * Case-insensitive; UNKNOWN for null or a name not listed.
         */
        @JvmStatic
        fun parse(value: String?): WorkbenchCardType {
            return values().firstOrNull { it.name.equals(value, true) } ?: UNKNOWN
        }
    }
}
