/*
 * Lists in-progress downloads. initData looks up the downloading repository by tag, gives it to a
 * fragment-scoped view model, and observes the transfer list, refreshing the empty-state views and
 * the adapter on each emission. Delete and pause clicks from the list are forwarded to that view
 * model.
 */
package com.prirator.ui.transfer

import androidx.lifecycle.ViewModelProvider

import com.prirator.model.DocTransfer
import com.prirator.repository.DownloadingTransferRepository
import com.prirator.repository.RepositoryManager
import com.prirator.viewmodel.DownloadingTransferVM

class DocDownloadingFragment : DocTransferBaseFragment() {

    private lateinit var docTransferVM: DownloadingTransferVM

    override fun initData() {
        if (context == null) return
        // If the fragment is detached or no repository is registered under this tag, docTransferVM
        // stays unassigned, so the click handlers depend on this path having completed.
        val repository = RepositoryManager.getInstance().getRepository("DownloadingRepositoryTag") ?: return
        docTransferVM = ViewModelProvider(this).get(DownloadingTransferVM::class.java)
        // The cast throws if the object stored under the tag is of another type.
        docTransferVM.repository = repository as DownloadingTransferRepository
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A null
        // LiveData means nothing is observed.
        docTransferVM.getTransferListByStatus()?.observe(viewLifecycleOwner) {
            showViewStatus(it.data)
            adapter.setNewData(it.data)
        }
    }

    override fun onDeleteClick(id: String) {
        docTransferVM.deleteTransferItem(id)
    }

    override fun onPauseClick(docTransfer: DocTransfer) {
        // activity may be null if the fragment is detached.
        docTransferVM.pauseDownload(this.activity, docTransfer.transferId)
    }
}
