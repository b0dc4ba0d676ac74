/*
 * Shows red-envelope covers in a two-column grid, loading them from the server one page at a time
 * using skip and limit offsets. A pull-to-refresh resets the offset and replaces the list.
 * Scrolling to the end asks for the next offset and appends the results. Each loaded page is also
 * stored in an activity-scoped view model, along with the position of a tapped cover, before a
 * detail dialog opens.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.TransactionCoversRequestJsonBuilder
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.databinding.FragmentRedEnvelopeCoversLayoutBinding
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.wallet_1.adapter.RedEnvelopeCoverAdapter
import com.selnotro.atwork.modules.wallet_1.data.RedEnvelopeCoverViewModel
import com.selnotro.atwork.modules.wallet_1.service.getTransactionCoversFlow
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class RedEnvelopeCoversFragment : BackHandledFragment() {
    private val TAG = "RedEnvelopeCoversFragme"
    private var _binding: FragmentRedEnvelopeCoversLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so anything that can run outside
     * the view's lifetime uses _binding instead.
     */
    private val binding: FragmentRedEnvelopeCoversLayoutBinding get() = _binding!!
    private lateinit var coverViewModel: RedEnvelopeCoverViewModel
    private var adapter: RedEnvelopeCoverAdapter? = null

    private val DEFAULT_LIMIT = 20
    private var skip = 0
    /**
     * skip is the offset sent with the next request. For example, after two full pages skip is 40
     * and limit stays 20.
     */
    private var limit = DEFAULT_LIMIT

    fun nextPage() {
        skip += limit
    }

    fun reset() {
        skip = 0
    }

    fun isFirstPage() = skip == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model belongs to the hosting activity, so the stored covers and selected
        // position outlive this fragment's view.
        coverViewModel = ViewModelProvider(mActivity as ViewModelStoreOwner)[RedEnvelopeCoverViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentRedEnvelopeCoversLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before initListener, because the adapter is created there. Otherwise
        // the item click listener would be attached to null and silently skipped.
        initViews()
        initListener()
        initData()
    }

    private fun initViews() {
        binding.viewRedEnvelopeTitlebar.titleBarChatDetailBack.visibility = View.GONE
        binding.viewRedEnvelopeTitlebar.tvCenterTitle.text = getString(R.string.red_envelope_cover)
        initRecyclerView()
        initRefreshLayout()
        initLoadMore()
    }

    private fun initRecyclerView() {
        binding.recyclerRedEnvelopeCovers.layoutManager = GridLayoutManager(mActivity, 2)
        adapter = RedEnvelopeCoverAdapter().apply { animationEnable = true }
        binding.recyclerRedEnvelopeCovers.adapter = adapter
    }

    private fun initRefreshLayout() {
        binding.coversRefreshLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD))
        binding.coversRefreshLayout.setOnRefreshListener { refresh() }
    }

    private fun initLoadMore() {
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadMore() }
    }

    private fun request() {
        // end_time is taken fresh on every request, so each page is requested up to the current
        // time.
        val requestJson = TransactionCoversRequestJsonBuilder.aTransactionCoversRequestJson()
            .withSkip(skip)
            .withLimit(limit)
            .withEnd_time(TimeUtil.getCurrentTimeInMillis())
            .build()
        // Responses with null covers are dropped by mapNotNull and never reach onEach. In that
        // case skip is not advanced and the list is left unchanged.
        val flow = getTransactionCoversFlow(mActivity, requestJson)
            .mapNotNull { it.covers }
            .onEach {
                // The first-page check must happen before nextPage, since nextPage moves skip off
                // zero.
                if (isFirstPage()) setData(it) else updateData(it)
                // A page shorter than the default size means there is nothing more to load
                if (it.size < DEFAULT_LIMIT) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                nextPage()
            }
            .onCompletion {
                _binding?.coversRefreshLayout?.isRefreshing = false
                adapter?.loadMoreModule?.isEnableLoadMore = true
            }
            .catch {
                adapter?.loadMoreModule?.loadMoreFail()
                ErrorHandleUtil.handleError(it)
            }

        // The flow runs in the activity's scope rather than the view's, so it keeps going if the
        // view is destroyed.
        flow.launchIn(mActivity.coroutineScope)
    }

    private fun initData() {
        binding.coversRefreshLayout.isRefreshing = true
        refresh()
    }

    private fun refresh() {
        // Load-more is disabled during a refresh so a scroll can't request a page while skip is
        // being reset. onCompletion turns it back on.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        reset()
        request()
    }

    private fun loadMore() {
        // The refresh spinner is stopped so it doesn't show alongside the load-more indicator.
        binding.coversRefreshLayout.isRefreshing = false
        request()
    }

    fun setData(setData: List<TransactionCoversCover>) {
        // The list returned by firstPageData, not the raw page, is what gets shown and stored.
        val covers = coverViewModel.firstPageData(mActivity, setData)
        adapter?.setList(covers)
        coverViewModel.setCovers(covers)
    }

    fun updateData(updateData: List<TransactionCoversCover>) {
        // Later pages are appended both to the adapter and to the view model, keeping both in the
        // same order.
        adapter?.addData(updateData)
        coverViewModel.updateCovers(updateData)
    }

    private fun initListener() {
        binding.viewRedEnvelopeTitlebar.tvLeftClose.setOnClickListener { onBackPressed() }
        adapter?.setOnItemClickListener { _, _, position ->
            coverViewModel.setPosition(position)
            popCoverDetailFragment()
        }
    }

    private fun popCoverDetailFragment() {
        val fragment = RedEnvelopeCoverDetailFragment()
        fragment.show(childFragmentManager, "cover_detail_dialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
