/*
 * Shows one tab of the bing list as a RecyclerView kept in step with one LiveData list in
 * BingMainVM, chosen by type. On construction it builds the adapter, subscribes to the matching
 * list, then asks the view model for local data. Each emission replaces bingRoomList and redraws
 * through onDataObserve. Remote loads go through mainVM.loadRemoteDataByType with the RecyclerView
 * and adapter, started either by onRefresh or by load-more.
 */
package com.selnotro.atwork.modules.bing.component

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.databinding.ViewBingContentPagerBinding
import com.selnotro.atwork.infrastructure.shared.BingShareInfo
import com.selnotro.atwork.modules.bing.activity.BingDetailActivityV2
import com.selnotro.atwork.modules.bing.adapter.BingMainListAdapter
import com.selnotro.atwork.modules.bing.adapter.BingMainPagerAdapter
import com.selnotro.atwork.modules.bing.listener.OnBingItemMoreClickListener
import com.selnotro.atwork.modules.bing.vm.BingMainVM
import com.w6s.model.bing.Bing

class BingContentPagerView(private val fragment: Fragment,
                           private val pagerAdapter: BingMainPagerAdapter,
                           private val mainVM: BingMainVM,
                           private val lifecycleOwner: LifecycleOwner,
                           val type: Int,
                           val listener: OnBingItemMoreClickListener?) : LinearLayout(fragment.requireContext()), BaseQuickAdapter.RequestLoadMoreListener {

    private val binding = inflate(ViewBingContentPagerBinding::inflate)

    private var bingListAdapter: BingMainListAdapter? = null

    /**
     * Replaced wholesale by each observed list; item clicks read whichever list arrived last.
     */
    private var bingRoomList = arrayListOf<Bing>()

    init {
        processLoadBingData()
    }

    fun onRefresh(targetType: Int) {
        // A refresh passes -1L where load-more passes the stored last bing time, and uses the type
        // given here instead of this pager's own type.
        mainVM.loadRemoteDataByType(context, targetType, binding.rvBingContent, bingListAdapter, -1L)
    }

    fun setSelectMode(selectMode: Boolean) {
        bingListAdapter?.setSelectMode(selectMode)
    }

    private fun processLoadBingData() {
        bingListAdapter = BingMainListAdapter(fragment, bingRoomList, listener)
        binding.rvBingContent.adapter = bingListAdapter
        // Registers this view as the adapter's load-more callback.
        bingListAdapter?.setOnLoadMoreListener(this, binding.rvBingContent)

        // pager type: 0 all, 1 unread, 2 sent, 3 new, anything else starred
        when (type) {
            0 -> {
                observeAllBing()
            }

            1 -> {
                observeUnreadBing()
            }

            2 -> {
                observeSentBing()
            }

            3 -> {
                observeNewBing()
            }

            else -> {
                observeFlagBing()
            }
        }
        // Observers are attached before local data is requested, so the first loaded result
        // reaches onDataObserve.
        mainVM.loadLocalDataByType(context, type, binding.rvBingContent, bingListAdapter)
    }

    private fun observeAllBing() {
        mainVM.allBingList.observe(lifecycleOwner) {
            bingRoomList = it
            onDataObserve()
        }
    }

    private fun observeUnreadBing() {
        mainVM.unreadBingList.observe(lifecycleOwner) { bings ->
            bingRoomList = bings
            onDataObserve()
            // Only the unread and new tabs also hand their list to the pager adapter, tagged with
            // their type number.
            pagerAdapter.onPagerDataObserved(bings, 1)
        }
    }

    private fun observeSentBing() {
        mainVM.sentBingList.observe(lifecycleOwner) {
            bingRoomList = it
            onDataObserve()
        }
    }

    private fun observeNewBing() {
        mainVM.newBingList.observe(lifecycleOwner) { bings ->
            bingRoomList = bings
            onDataObserve()
            pagerAdapter.onPagerDataObserved(bings, 3)
        }
    }

    private fun observeFlagBing() {
        mainVM.starBingList.observe(lifecycleOwner) {
            bingRoomList = it
            onDataObserve()
        }
    }

    private fun onDataObserve() {
        // An empty list while the adapter still allows loading triggers a remote fetch instead of
        // the empty state, leaving the UI unchanged until a later emission.
        if (bingRoomList.isEmpty() && bingListAdapter?.shouldLoadMore == true) {
            onLoadMoreRequested()
            return
        }

        binding.layoutNoData.root.visibility = if (bingRoomList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvBingContent.visibility = if (bingRoomList.isEmpty()) View.GONE else View.VISIBLE

        bingListAdapter?.setNewData(bingRoomList)
        // Set again on every emission; position indexes bingRoomList, so it must match the list
        // just given to setNewData.
        bingListAdapter?.setOnItemClickListener { _, _, position ->
            val bing = bingRoomList[position]
            // In select mode a tap toggles the bing in the view model's selection and redraws all
            // rows instead of opening details.
            if (bingListAdapter?.isSelectedMode == true) {
                mainVM.addOrRemoveSelectBing(bing)
                bingListAdapter?.notifyDataSetChanged()
                return@setOnItemClickListener
            }
            BingDetailActivityV2.startActivity(context, bing.bingId)
        }
    }

    override fun onLoadMoreRequested() {
        if (bingListAdapter?.shouldLoadMore == true) {
            // The page starts from the last bing time stored for this pager's type.
            val lastBingTime = BingShareInfo.getInstance().getLastBingTime(context, type)
            mainVM.loadRemoteDataByType(context, type, binding.rvBingContent, bingListAdapter, lastBingTime)
        }
        // Whether or not a fetch ran, load-more is then ended and disabled.
        bingListAdapter?.loadMoreEnd(true)
        bingListAdapter?.setEnableLoadMore(false)
        bingListAdapter?.loadMoreComplete()
    }

}
