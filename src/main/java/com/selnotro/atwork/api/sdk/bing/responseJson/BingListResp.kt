/*
 * Models a paged list response whose result carries total_count and a records list of Bing, both
 * zero or empty when built without arguments.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.Bing

import java.util.ArrayList

class BingListResp(@SerializedName("result") val result: Result = Result()) : BasicResponseJSON() {

    class Result(@SerializedName("total_count") private val totalCount: Int = 0, @SerializedName("records") val records: ArrayList<Bing> = arrayListOf())

}
