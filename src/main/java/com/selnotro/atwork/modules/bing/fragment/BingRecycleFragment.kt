/*
 * Shows the deleted Bing items held by BingRecycleVM, lets the user restore one by long-pressing
 * it, and lets the user clear all of them after a confirmation dialog. Once the view exists,
 * initData wires a LiveData observer and the adapter before asking the view model to load. Each
 * emission replaces deletedBingList, switches between the empty view and the list, and refreshes
 * the adapter. Restoring and clearing only call the view model and rely on the observer to redraw.
 */
package com.selnotro.atwork.modules.bing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment
import com.selnotro.atwork.databinding.FragmentBingRecycleBinding
import com.selnotro.atwork.modules.bing.adapter.BingMainListAdapter
import com.selnotro.atwork.modules.bing.vm.BingRecycleVM
import com.w6s.model.bing.Bing

class BingRecycleFragment: BingBaseFragment() {
    private var _binding: FragmentBingRecycleBinding? = null
    /**
     * Throws if used while _binding is null, so it is only valid after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the loaded list survives configuration changes but not leaving
     * the fragment.
     */
    private val recycleVM: BingRecycleVM by viewModels()

    //适配器
    private var bingListAdapter: BingMainListAdapter? = null
    /**
     * Replaced on every LiveData emission, so it always holds the list most recently handed to the
     * adapter; long-press positions index into it.
     */
    private var deletedBingList: ArrayList<Bing> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBingRecycleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // registerListener must run after initData, because the long-click listener is attached
        // through bingListAdapter, which stays null until initData creates it.
        initView()
        initData()
        registerListener()
    }

    private fun initView() {
        binding.vRecycleTitleBar.titleBarCommonTitle.text = getString(R.string.bing_recycle_item)
        binding.vRecycleTitleBar.titleBarCommonRightImg.visibility = View.GONE
        binding.vRecycleTitleBar.titleBarCommonRightImg.setImageResource(R.mipmap.icon_bing_recycle)
    }

    private fun registerListener() {
        binding.vRecycleTitleBar.titleBarCommonBack.setOnClickListener {
            mActivity.finish()
        }
        binding.vRecycleTitleBar.titleBarCommonRightImg.setOnClickListener {
            // With nothing deleted there is nothing to clear, so the confirmation dialog is not
            // shown.
            if (deletedBingList.isEmpty()) return@setOnClickListener

            showEmptyToast()
        }
        bingListAdapter?.setOnItemLongClickListener { _, _, position ->
            showUnRecyclePopup(deletedBingList[position])
            true
        }
    }

    private fun initData() {
        recycleVM.getDeletedBings().observe(viewLifecycleOwner) {
            deletedBingList = it
            // The empty view and the list are shown exclusively, e.g. an empty emission shows only
            // layoutNoData.
            binding.layoutNoData.root.visibility = if (deletedBingList.isEmpty()) View.VISIBLE else View.GONE
            binding.rvRecycleList.visibility = if (deletedBingList.isEmpty()) View.GONE else View.VISIBLE

            bingListAdapter?.setNewData(deletedBingList)
        }

        bingListAdapter = BingMainListAdapter(this, deletedBingList, null)
        binding.rvRecycleList.adapter = bingListAdapter

        recycleVM.loadDeletedBings(requireContext())
    }

    /**
     * 清空二次确认弹窗
     */
    private fun showEmptyToast() {
        AtworkAlertDialog(requireContext(), AtworkAlertDialog.Type.CLASSIC).apply {
            setTitleText(R.string.bing_empty_recycle_title)
            setContent(R.string.bing_empty_recycle_tip)
            setBrightBtnText(R.string.bing_empty)
            setDeadBtnText(R.string.cancel)
            setClickBrightColorListener {
                // Clears the recycled items; the observer then receives the new list and redraws.
                recycleVM.emptyBing(requireContext())
                dismiss()
            }
            setClickDeadColorListener {dismiss()}

            show()
        }
    }

    /**
     * bing列表item长按pop弹窗
     */
    private fun showUnRecyclePopup(bing: Bing){
        SkinW6sSelectDialogFragment()
            .setData(CommonPopSelectData(arrayListOf(getString(R.string.bing_recycle)), null))
            .setTextContentCenter(true)
            .setDialogWidth(170)
            .setOnClickItemListener(object : W6sSelectDialogFragment.OnClickItemListener {
                // The menu has a single entry, so position and text are not checked.
                override fun onClick(position: Int, text: String) {
                    recycleVM.unRecycleBing(requireContext(), bing.bingId)
                }
            })
            .show(childFragmentManager, "SESSION_POP")

    }
}
