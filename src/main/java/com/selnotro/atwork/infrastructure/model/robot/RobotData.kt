package com.selnotro.atwork.infrastructure.model.robot

import com.google.gson.annotations.SerializedName

/**
 * One instruction the voice robot understands, e.g. "打开{应用}". The key may hold one "{...}"
 * slot; prefix and suffix are the fixed text before and after it, kept for matching spoken input.
 */
class RobotData {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("key")
    var key: String? = null

    var prefix: String? = null

    var suffix: String? = null
}
