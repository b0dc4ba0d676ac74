package com.selnotro.meet.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * The meeting server's envelope: status 0 means success, message explains a failure, data holds
 * the answer.
 */
open class WpMeetResponse<T> : BaseMeetResponse() {

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var responseData: T? = null
}
