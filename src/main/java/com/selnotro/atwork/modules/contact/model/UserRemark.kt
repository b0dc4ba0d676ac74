/*
 * Converts user remarks to and from metadata records with category "user" and property "remark",
 * keeping name, pinyin and initial in the metadata map.
 */
package com.selnotro.atwork.modules.contact.model

import com.selnotro.atwork.infrastructure.model.contact.UserRemark
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata

fun UserRemark.toW6sMetadata(): W6sMetadata {
    val metadata = hashMapOf(
        "name" to nameRemarked,
    )
    // A null pinyin or initial is left out of the map rather than stored.
    pinyin?.let { metadata["pinyin"] = it }
    initial?.let { metadata["initial"] = it }

    return W6sMetadata(
        userId,
        "user",
        "remark",
        metadata = metadata,
        searchable = searchable
    )
}

fun W6sMetadata.toUserRemarkOrNull(): UserRemark? {
    // Turns any exception thrown by toUserRemark into null.
    return runCatching {
        toUserRemark()
    }.getOrNull()
}

fun W6sMetadata.toUserRemark(): UserRemark {
    val name = metadata?.get("name")
    // Category and property are matched ignoring case; a mismatch or a missing name throws
    // IllegalStateException.
    check("user".equals(category, ignoreCase = true))
    check("remark".equals(property, ignoreCase = true))
    checkNotNull(name)

    return UserRemark(
        id,
        name,
        metadata?.get("pinyin"),
        metadata?.get("initial")
    )
}
