package com.selnotro.atwork.modules.search.model

/** What a search looks through: each kind is one result page of the search screen. */
enum class SearchContent {
    SEARCH_ALL,
    SEARCH_USER_W6S,
    SEARCH_USER_FEDERATION,
    SEARCH_EMPLOYEE,
    SEARCH_EMPLOYEE_LIST,
    SEARCH_DEPARTMENT,
    SEARCH_DISCUSSION_W6S,
    SEARCH_DISCUSSION_FEDERATION,
    SEARCH_MESSAGES_W6S,
    SEARCH_MESSAGES_FEDERATION,
    SEARCH_APP,
    SEARCH_BOT,
    SEARCH_BING,
    SEARCH_DEVICE
}
