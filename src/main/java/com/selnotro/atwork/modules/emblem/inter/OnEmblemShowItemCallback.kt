/*
 * Callback interface that passes a single EmblemShowItem to its implementer.
 */
package com.selnotro.atwork.modules.emblem.inter

import com.w6s.model.emblem.EmblemShowItem

interface OnEmblemShowItemCallback {
    fun onShowItemCallback(emblemShowItem: EmblemShowItem)
}
