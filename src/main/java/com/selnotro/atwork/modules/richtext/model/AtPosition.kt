/*
 * Holds a mutable start and end position pair, compared by value.
 */
package com.selnotro.atwork.modules.richtext.model

data class AtPosition(var startPos: Int, var endPos: Int)
