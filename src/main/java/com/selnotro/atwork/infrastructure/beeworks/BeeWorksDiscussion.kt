/*
 * Gson model with a mutable member-count maximum, 500 unless the JSON overrides it.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.google.gson.annotations.SerializedName

class BeeWorksDiscussion {
    @SerializedName("memberCountMax")
    var memberCountMax = 500

}
