/*
 * Gson response that wraps a tag query result under the key result, settable only through
 * deserialization.
 */
package com.selnotro.atwork.api.sdk.message.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

class QueryMessageTagResponse : BasicResponseJSON() {


    @SerializedName("result")
     var result: QueryMessageTagResult? = null
         private set
}
