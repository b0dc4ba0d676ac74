/*
 * Converts between W6sMetadata domain objects and the records held by MetadataRepository. Each
 * write maps its input with toW6sMetadataData before one repository call. Each read maps the
 * returned records back with toW6sMetadata. Every function is scoped by a category and a property
 * pair.
 */
package com.selnotro.atwork.modules.metadata.db

import com.velbevan.db.service.repository.MetadataRepository
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.selnotro.atwork.infrastructure.model.metadata.data.toW6sMetadata
import com.selnotro.atwork.infrastructure.model.metadata.data.toW6sMetadataData

fun localPutMetadataSync(
    metadata: W6sMetadata
): Boolean {
    // The repository's Boolean result is returned to the caller unchanged.
    return MetadataRepository.insertOrUpdateMetadata(metadata.toW6sMetadataData())
}

fun localPutMetadataListSync(
    category: String,
    property: String,
    metadataList: List<W6sMetadata>
) {
    // The whole list is converted first and then handed over in a single repository call, together
    // with the pair it belongs to.
    MetadataRepository.batchInsertMetaDataListAndClean(
        category = category,
        property = property,
        metadataList = metadataList.map { it.toW6sMetadataData() },
    )
}

fun localGetMetaDataListSync(
    category: String,
    property: String,
): List<W6sMetadata> {
    return MetadataRepository.queryMetadataList(
        category = category,
        property = property
    ).map {
        it.toW6sMetadata()
    }
}

fun localSearchMetaDataListSync(category: String, property: String, searchable: String): List<W6sMetadata> {

    return MetadataRepository.searchMetadataList(
        category = category,
        property = property,
        searchable = searchable
    ).map {
        it.toW6sMetadata()
    }


}

/**
 * This overload takes several search terms and calls the repository's searchables variant in one
 * query, instead of one query per term.
 */
fun localSearchMetaDataListSync(category: String, property: String, searchables: List<String>): List<W6sMetadata> {
    return MetadataRepository.searchMetadataList(
        category = category,
        property = property,
        searchables = searchables
    ).map {
        it.toW6sMetadata()
    }
}
