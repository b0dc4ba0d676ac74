/*
 * Mutable start and end position pair tagged with a type string, compared by value.
 */
package com.selnotro.atwork.modules.richtext.model

data class RichTextSpanPos(var startPos: Int, var endPos: Int, var type: String)
