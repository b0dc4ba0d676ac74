/*
 * Reports a document row's favorite tap, and its more tap with item params.
 */
package com.prirator.ui.inter

import com.prirator.api.request.DocItemParams
import com.prirator.model.DocShower

interface IDocItemFunctionListener {
    fun onDocFavoriteClick(docShower: DocShower)

    fun onDocItemMoreClick(docShower: DocShower, paramsItem: DocItemParams)
}
