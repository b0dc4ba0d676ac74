/*
 * Splits a search query into terms on spaces and on ASCII, full-width and enumeration commas,
 * trimming whitespace around each separator.
 */
package com.selnotro.atwork.modules.search

object SearchUnionSeparator {

    private val searchUnionSeparators = setOf(
        " ",
        ",",
        "，",
        "、"
    )
    @JvmStatic
    fun splictSelectParams(searchParams: String): Array<String> {
        val combinedSeparator = searchUnionSeparators.joinToString(
            separator = "|"
        ) {
            Regex.escape(it)
        }
        val regex = Regex("\\s*(${combinedSeparator})\\s*")
        // Blank pieces are dropped, so "a,,b" gives [a, b].
        return searchParams.split(regex).filter {
            it.isNotBlank()
        }.toTypedArray()
    }

}
