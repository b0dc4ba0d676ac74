/*
 * Generic request envelope that pairs an id and a provider string (with a default) with a typed
 * body, which is nullable.
 */
package com.selnotro.atwork.api.sdk.wallet_1.requestJson

data class QueryPostRequest<T>(var id: String = "", var provider: String = "workplus",
                               var body: T? = null)
