/*
 * The "result" array holds objects that each wrap a DocRole under "role", so callers unwrap
 * docRole from each entry.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.DocRole

class DocRolesResp: BasicResponseJSON() {

    @SerializedName("result")
    val result = ArrayList<Result>()

    class Result {
        @SerializedName("role")
        var docRole: DocRole = DocRole()
            private set
    }

}
