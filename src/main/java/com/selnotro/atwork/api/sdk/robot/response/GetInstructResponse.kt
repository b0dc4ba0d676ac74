/*
 * Reply for a robot instruction query; its result object carries a total count, a deletes list of
 * strings and RobotData records, each null when absent.
 */
package com.selnotro.atwork.api.sdk.robot.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import com.google.gson.annotations.SerializedName

class GetInstructResponse : BasicResponseJSON() {

    @SerializedName("result")
    val data: Data? = null

    class Data {
        @SerializedName("total_count")
        private val totalCount: String? = null

        @SerializedName("deletes")
        val deletes: ArrayList<String>? = null

        @SerializedName("records")
        val records: ArrayList<RobotData>? = null
    }

}
