/*
 * Request body for deleting a work status; its id is serialised under the JSON key status_id.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.google.gson.annotations.SerializedName

data class DeleteWorkStatusRequest(@SerializedName("status_id") private val statusId: String)
