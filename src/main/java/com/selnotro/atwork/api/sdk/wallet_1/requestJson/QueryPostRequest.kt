package com.selnotro.atwork.api.sdk.wallet_1.requestJson

/**
 * Generic wrapper whose body type is chosen by the caller; body may be null.
 */
data class QueryPostRequest<T>(val id: String = "", val provider: String = "workplus",
                               val body: T? = null)
