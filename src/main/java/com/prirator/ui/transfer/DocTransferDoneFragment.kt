/*
 * Lists completed transfers, newest finish time first, and opens a preview of a document when its
 * row is tapped. initData gives a repository from RepositoryManager to a DoneTransferVM, observes
 * its list, sorts it in place and passes it to the adapter, keeping its own reference for click
 * lookups. Deletes go to the view model, and pause does nothing here.
 */
package com.prirator.ui.transfer

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.prirator.api.request.DocCommonReq
import com.prirator.model.DocTransfer
import com.prirator.repository.DoneTransferRepository
import com.prirator.repository.RepositoryManager
import com.prirator.utli.previewDoc
import com.prirator.viewmodel.DoneTransferVM

class DocTransferDoneFragment : DocTransferBaseFragment() {

    private lateinit var docTransferVM: DoneTransferVM

    /**
     * The same list object is given to the adapter, so click positions index into exactly what is
     * shown.
     */
    private var doneList: ArrayList<DocTransfer>? = null

    override fun initData() {
        if (context == null) return
        val repository = RepositoryManager.getInstance().getRepository("DoneTransferRepositoryTag") ?: return
        docTransferVM = ViewModelProvider(this).get(DoneTransferVM::class.java)
        docTransferVM.repository = repository as DoneTransferRepository
        docTransferVM.getTransferListByStatus()?.observe(viewLifecycleOwner) {
            this.doneList = it.data
            it.data?.apply {
                if (this.size > 1) {
                    // The sort is in place on the shared list, so doneList sees the same order as
                    // the adapter. For example, finish times 10, 30, 20 become 30, 20, 10.
                    this.sortByDescending { doc -> doc.finishTime }
                }
            }
            adapter.setNewData(it.data)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            doneList?.get(position)?.apply {
                val doc = this.convertToDoc()
                doc.showDetailType = "DocTransferType"
                // The request is built from the document's own volume, owner, parent and item
                // identifiers.
                previewDoc(lifecycleScope, context, doc, DocCommonReq.Builder(activity)
                    .volumeId(doc.volumeId)
                    .volumeType(doc.volumeType)
                    .ownerCode(doc.ownerCode)
                    .parentId(doc.parentId)
                    .itemId(doc.itemId)
                    .build(), true)
            }
        }
    }

    override fun onDeleteClick(id: String) {
        docTransferVM.deleteTransferItem(id)
    }

    override fun onPauseClick(docTransfer: DocTransfer) {

    }
}
