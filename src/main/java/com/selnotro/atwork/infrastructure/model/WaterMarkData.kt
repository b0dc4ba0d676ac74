/*
 * Mutable watermark settings holder; starts with alpha 0.0, -1 numbers, a "-1" colour string and
 * empty text.
 */
package com.selnotro.atwork.infrastructure.model

class WaterMarkData {

    var alpha: Double = 0.0
    var textColor: String = "-1"
    var orgId: String = ""
    var fontSize: Int = -1
    var verticalPadding: Int = -1
    var addValue: String = ""
    var content: String = ""
    var scope: String = ""

}
