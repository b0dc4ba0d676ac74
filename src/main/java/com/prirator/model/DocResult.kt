package com.prirator.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * 文档查询结果
 */
class DocResult : BasicResponseJSON() {

    /**
     * 文档信息
     */
    @SerializedName("result")
    val doc: Doc = Doc()
}
