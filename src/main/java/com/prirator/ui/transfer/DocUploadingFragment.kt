/*
 * Lists in-progress uploads. initData looks up the uploading repository by tag, gives it to a
 * fragment-scoped view model, and observes the transfer list, refreshing the empty-state views and
 * the adapter on each emission. Delete and pause clicks are forwarded to that view model.
 */
package com.prirator.ui.transfer

import androidx.lifecycle.ViewModelProvider

import com.prirator.model.DocTransfer
import com.prirator.repository.RepositoryManager
import com.prirator.repository.UploadingTransferRepository
import com.prirator.viewmodel.UploadingTransferVM

class DocUploadingFragment : DocTransferBaseFragment() {

    private lateinit var docTransferVM: UploadingTransferVM

    override fun initData() {
        if (context == null) return
        // The lookup uses the tag "UploadingRepository". If nothing is registered under it,
        // docTransferVM stays unassigned.
        val repository = RepositoryManager.getInstance().getRepository("UploadingRepository") ?: return
        docTransferVM = ViewModelProvider(this).get(UploadingTransferVM::class.java)
        docTransferVM.repository = repository as UploadingTransferRepository
        // Observing with viewLifecycleOwner stops updates when the view is destroyed.
        docTransferVM.getTransferListByStatus()?.observe(viewLifecycleOwner) {
            showViewStatus(it.data)
            adapter.setNewData(it.data)
        }
    }

    override fun onDeleteClick(id: String) {
        docTransferVM.deleteTransferItem(id)
    }

    override fun onPauseClick(docTransfer: DocTransfer) {
        // This returns without pausing when the fragment has no context.
        if (context == null) return
        docTransferVM.pauseUpload(this.activity, docTransfer.transferId)
    }
}
