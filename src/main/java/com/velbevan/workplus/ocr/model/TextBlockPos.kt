/*
 * Holds an integer start and end position, compared by value.
 */
package com.velbevan.workplus.ocr.model

data class TextBlockPos(val startPos: Int, val endPos: Int)
