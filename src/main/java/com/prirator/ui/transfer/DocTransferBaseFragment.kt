/*
 * Base class for the transfer list screens. It supplies the layout, binds the RecyclerView to one
 * adapter that reports item clicks back to this fragment, and switches between the list and a
 * no-data label. onViewCreated attaches the adapter before calling the subclass's initData, so
 * subclasses can push data into adapter at once.
 */
package com.prirator.ui.transfer

import android.os.Bundle
import android.view.View

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.selnotro.db.util.ListUtil
import com.prirator.R
import com.prirator.databinding.FragmentDocTransferListBinding
import com.prirator.model.DocTransfer
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonTransferDocsAdapter
import com.prirator.ui.inter.ITransferItemClickListener

abstract class DocTransferBaseFragment : DocsCenterBaseFragment(), ITransferItemClickListener {

    /**
     * The binding is made from the fragment's view, so it can only be used while that view exists.
     */
    private val binding: FragmentDocTransferListBinding by binding(FragmentDocTransferListBinding::bind)

    /**
     * The adapter receives this fragment as its click listener. The private setter lets subclasses
     * read the adapter but not replace it.
     */
    var adapter: CommonTransferDocsAdapter = CommonTransferDocsAdapter(listener = this)
        private set

    override fun getLayoutResId() = R.layout.fragment_doc_transfer_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first so the adapter is attached before initData delivers data.
        initView()
        initData()
    }

    private fun initView() {
        binding.rvTransferList.adapter = adapter
    }

    /**
     * Exactly one of the no-data label and the list is visible, decided by ListUtil.isEmpty.
     */
    internal fun showViewStatus(list: ArrayList<DocTransfer>?){
        binding.tvNoData.visibility = if (ListUtil.isEmpty(list)) View.VISIBLE else View.GONE
        binding.rvTransferList.visibility = if (ListUtil.isEmpty(list)) View.GONE else View.VISIBLE
    }

    /**
     * Called once per view creation, after the adapter is attached.
     */
    abstract fun initData()
}
