/*
 * Reports a transfer's pause tap, or a delete tap with its id.
 */
package com.prirator.ui.inter

import com.prirator.model.DocTransfer

interface ITransferItemClickListener {
    fun onPauseClick(docTransfer: DocTransfer)

    fun onDeleteClick(docTransferId: String)
}
