/*
 * Authenticated request for messages in one session, giving the conversation and session ids, a
 * begin-to-end range and a result limit.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicWithAuthRequest

class QueryMessagesOnSessionRequest(
        val remoteConversionId: String,
        val sessionId: String,
        val begin: Long,
        val end: Long,
        val limit: Int

) : BasicWithAuthRequest(){
    /**
     * A plain class gets no generated toString, so every constructor field is listed here.
     */
    override fun toString(): String {
        return "QueryMessagesOnSessionRequest(remoteConversionId='$remoteConversionId', sessionId='$sessionId', begin=$begin, end=$end, limit=$limit)"
    }
}
