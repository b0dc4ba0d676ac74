/*
 * Shows a four-column grid of work-status icons and hands the picked icon back to the host
 * activity. dataList holds a title row, the commonly used icons, a divider row and then the
 * remaining icons. It is filled asynchronously from WorkStatusManager, and both the adapter and
 * the span lookup read it by position. Tapping an icon sets RESULT_OK with the icon as an extra
 * and goes back. The back button or a tap on the root goes back without setting a result here.
 */
package com.selnotro.atwork.modules.workStatus.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentWorkStatusIconSelectBinding
import com.selnotro.atwork.modules.workStatus.model.WorkStatusIcon
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.adapter.WorkStatusIconSelectAdapter
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIcon
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIconDivider
import com.selnotro.atwork.modules.workStatus.ui.model.DisplaySelectWorkStatusIconTitle
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplaySelectWorkStatusIcon
import com.selnotro.atwork.support.BackHandledPushOrPullFragment

import kotlinx.coroutines.launch

class WorkStatusIconSelectFragment : BackHandledPushOrPullFragment() {

    private var _binding: FragmentWorkStatusIconSelectBinding? = null
    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding: FragmentWorkStatusIconSelectBinding get() = _binding!!

    /**
     * Shared by the adapter and the span lookup, so any change must be followed by an adapter
     * notify before the grid lays out again.
     */
    private val dataList = ArrayList<IDisplaySelectWorkStatusIcon>()
    private val adapter = WorkStatusIconSelectAdapter(dataList)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkStatusIconSelectBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initDataList()
        // The coroutine in initDataList fills dataList later and notifies again once the data
        // arrives.
        adapter.notifyDataSetChanged()
        registerListener()
    }

    override fun getAnimationRoot(): View {
        return binding.clContent
    }


    private fun initViews() {
        binding.apply {
            vTitleBar.titleBarCommonTitle.setText(R.string.select_status)
            // Title and divider rows use all 4 spans. For example, 6 common icons fill one row and
            // half of the next, and the divider then starts on a fresh row because 4 spans don't
            // fit in the 2 that remain.
            rvWorkStatusSelect.layoutManager = GridLayoutManager(context, 4).apply {
                // title and divider rows span the whole grid row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (dataList[position]) {
                            is DisplaySelectWorkStatusIconTitle, is DisplaySelectWorkStatusIconDivider -> 4
                            else -> 1
                        }
                    }
                }
            }
            rvWorkStatusSelect.adapter = adapter
        }
    }

    private fun registerListener() {
        binding.apply {
            vTitleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
            rlRoot.setOnClickListener { onBackPressed() }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = dataList[position] as? DisplaySelectWorkStatusIcon
            val icon = item?.icon ?: return@setOnItemClickListener
            // The key is Class.toString(), which is "class " followed by the fully qualified name,
            // and the receiver must read the extra with the same key.
            val intent = Intent().putExtra(WorkStatusIcon::class.java.toString(), icon)
            // The result is set before going back so it is in place when the screen closes.
            mActivity.setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }


    private fun initDataList() {
        // lifecycleScope cancels this work when the fragment is destroyed.
        lifecycleScope.launch {
            val data = WorkStatusManager.getWorkStatusIconCanSelect()
            // Clearing first means the list is rebuilt rather than appended to if this runs again.
            dataList.clear()
            dataList.add(DisplaySelectWorkStatusIconTitle())
            dataList.addAll(data.commonUsedItems.map {
                DisplaySelectWorkStatusIcon(it)
            })
            dataList.add(DisplaySelectWorkStatusIconDivider())
            dataList.addAll(data.items.map {
                DisplaySelectWorkStatusIcon(it)
            })
            // A full notify is used because the entire list was replaced.
            adapter.notifyDataSetChanged()
        }
    }

}
