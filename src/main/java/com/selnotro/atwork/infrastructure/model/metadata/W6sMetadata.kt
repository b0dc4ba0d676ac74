package com.selnotro.atwork.infrastructure.model.metadata

/**
 * A piece of extra data the server keeps for an object of a category (for example the remark
 * name of a user: category "user", property "remark"), as key/value pairs.
 */
data class W6sMetadata(
    val id: String,
    val category: String,
    val property: String,
    var refreshTime: Long = -1,
    val metadata: Map<String, String>? = null,
    /**
     * The text a local search matches against (e.g. remark name and its pinyin), null when none.
     */
    var searchable: String? = null
)
