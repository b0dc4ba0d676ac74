/*
 * Callback that hands a selected EmblemShowItem to its implementer.
 */
package com.selnotro.atwork.modules.emblem.inter

import com.w6s.model.emblem.EmblemShowItem

interface OnEmblemSelectedListener {
    fun onEmblemSelected(emblemShowItem: EmblemShowItem)
}
