/*
 * Reports that the internal item with the given id should be deleted.
 */
package com.prirator.ui.inter

interface IRoleItemDeleteListener {
    fun onInternalItemDelete(id: String)
}
