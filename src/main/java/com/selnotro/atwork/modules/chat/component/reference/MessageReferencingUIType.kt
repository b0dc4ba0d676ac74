/*
 * Lists the layouts a quoted message can be shown with, one per content kind.
 */
package com.selnotro.atwork.modules.chat.component.reference

enum class MessageReferencingUIType {

    TEXT,

    VOICE,

    FILE,

    MICRO_VIDEO,

    MULTIPART,

    STICKER,

    BUSINESS_CARD,

    SHARE_LINK,

    LOCATION,

    GIF,

    IMAGE,

    RICH_TEXT

}
