/*
 * Defines a callback for removing a selected contact item.
 */
package com.velbevan.workplus.module.contact.inter

import com.selnotro.atwork.infrastructure.model.ShowListItem

interface OnSelectedContactRemoveListener {
    fun onRemove(item: ShowListItem)
}
