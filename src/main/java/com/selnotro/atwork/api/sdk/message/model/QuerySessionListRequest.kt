/*
 * Authenticated request for sessions keyed by a timestamp and capped by a limit.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicWithAuthRequest

class QuerySessionListRequest(
        val timestamp : Long,
        val limit : Int
) : BasicWithAuthRequest()
