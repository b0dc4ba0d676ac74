/*
 * Names the parent list, chat or contact, under W6S or federation.
 */
package com.selnotro.atwork.modules.main.model

enum class MainParentLayout {
    IN_CHAT_LIST_W6S,

    IN_CONTACT_LIST_W6S,

    IN_CHAT_LIST_FEDERATION,

    IN_CONTACT_LIST_FEDERATION
}
