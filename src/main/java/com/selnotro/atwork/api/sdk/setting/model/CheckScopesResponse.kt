/*
 * Scope-check response: the shared BasicResponseJSON fields plus a nullable result object.
 */
package com.selnotro.atwork.api.sdk.setting.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class CheckScopesResponse(@SerializedName("result") val result: CheckScopesNetResult? = null): BasicResponseJSON()
