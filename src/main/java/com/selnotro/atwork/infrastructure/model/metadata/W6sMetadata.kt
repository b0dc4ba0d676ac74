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
) {
    /** One entry an object: a newer copy (a remark changed again) equals the one it replaces in W6sMetadataManager's cache. */
    override fun equals(other: Any?) = other is W6sMetadata && id == other.id && category == other.category && property == other.property

    override fun hashCode() = java.util.Objects.hash(id, category, property)
}
