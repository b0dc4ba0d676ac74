/*
 * Models a reply-list response whose result holds total_count and records of BingReplyData, each
 * of which can later become a BingReply.
 */
package com.selnotro.atwork.api.sdk.bing.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BingRepliesResp(@SerializedName("result") val result: Result = Result()) : BasicResponseJSON() {

    class Result(@SerializedName("total_count") private val totalCount: Int = 0, @SerializedName("records") val records: ArrayList<BingReplyData> = arrayListOf())
}
