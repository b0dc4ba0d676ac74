/*
 * Gson fills result directly from the "result" array of Doc objects; it defaults to empty.
 */
package com.prirator.api.resp

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.prirator.model.Doc

class DocResultResp(

    @SerializedName("result")
    val result: ArrayList<Doc> = ArrayList()

) : BasicResponseJSON()
