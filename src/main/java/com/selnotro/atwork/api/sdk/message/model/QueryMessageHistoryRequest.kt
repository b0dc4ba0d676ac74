package com.selnotro.atwork.api.sdk.message.model

/**
 * A page query of a service app's message history for the user in an organisation: optionally of
 * one message tag, one message type or holding a keyword; pages go back from lastMsgTime (-1:
 * now). The local store is read first, then the server.
 */
class QueryMessageHistoryRequest(
    val orgId: String,
    val appId: String,
    val tagId: String? = null,
    var messageType: String = "",
    var keyword: String = "",
    var lastMsgTime: Long = -1
) {
    private var queryLocalFinish = false

    private var queryRemoteFinish = false

    val isQueryLocalFinish: Boolean
        get() = queryLocalFinish

    val isQueryRemoteFinish: Boolean
        get() = queryRemoteFinish

    fun setQueryLocalFinish(finish: Boolean) {
        queryLocalFinish = finish
    }

    fun setQueryRemoteFinish(finish: Boolean) {
        queryRemoteFinish = finish
    }
}
