/*
 * Carries the message tag records, which are null when the JSON omits records.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.google.gson.annotations.SerializedName
import com.w6s.model.MessageTags

class QueryMessageTagResult {


    @SerializedName("records")
    var records: List<MessageTags>? = null
        private set
}
