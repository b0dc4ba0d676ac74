/*
 * Result pairs the integer "acl" value with the Doc under "item". Absent keys leave 0 and a
 * freshly constructed Doc.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Doc

class DocRoleResp : BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("acl")
        var acl = 0
            private set

        @SerializedName("item")
        var doc: Doc = Doc()
            private set
    }

}
