/*
 * Holds a start and end position as floats, compared by value.
 */
package com.velbevan.workplus.ocr.model

data class CoordinatePos(val startPos: Float,  val endPos: Float)
