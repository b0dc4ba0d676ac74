@file:JvmName("DiscussionTaskTodoManagerKt")

package com.selnotro.atwork.modules.discussion.manager

/**
 * 构造 讨论的 metaData
 * format:
 * metaData: [
 * {name: "name", value: 讨论组名},
 * {name:”message_id”, value: 消息id}
 * ]
 *
 */
internal fun String.convertChatBodyToMetadata(messageId: String): ArrayList<HashMap<String, String>> {
    val metadataList = arrayListOf<HashMap<String, String>>()
    hashMapOf(
        "name" to "name",
        "value" to this
    ).let {
        metadataList.add(it)
    }

    // An empty messageId leaves only the name entry, so ("Team", "") yields one map.
    if (messageId.isNotEmpty()) {
        hashMapOf(
            "name" to "message_id",
            "value" to messageId
        ).let {
            metadataList.add(it)
        }
    }
    return metadataList
}
