/*
 * Gson-filled record of today's steps; only stepNum and km are readable from outside, and no field
 * can be set from outside the class.
 */
package com.selnotro.atwork.infrastructure.model.step

import com.google.gson.annotations.SerializedName

class TodayStepData {

    @SerializedName("stepNum")
    var stepNum: Long = 0
        private set

    @SerializedName("sportDate")
    private var sportDate = ""

    @SerializedName("km")
    var km = ""
        private set

    @SerializedName("kaluli")
    private var kaluli = ""

    @SerializedName("today")
    private var today = ""

}
