/*
 * Shows a wallet billing list with a swipeable header pager on top and a paged list of red-packet
 * records below. The pager's current page picks income or expenditure, which sets the title and
 * restarts the record list. Records are loaded in pages through a coroutine flow, and the skip
 * offset advances after each page. Pull-to-refresh reloads both the header data and the first
 * page, and scrolling to the end asks for the next page. The record job is cancelled before each
 * restart, and all jobs are cancelled when the view is destroyed.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.BillingListRequestJsonBuilder
import com.selnotro.atwork.databinding.FragmentMyWalletRedEnvelopeRecordsBinding
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.infrastructure.utils.CommonUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.wallet_1.adapter.RedEnvelopeRecordHeadRecyclerAdapter
import com.selnotro.atwork.modules.wallet_1.adapter.RedEnvelopeRecordsAdapter
import com.selnotro.atwork.modules.wallet_1.data.getRecordHeadData
import com.selnotro.atwork.modules.wallet_1.model.RecordHeadPageData
import com.selnotro.atwork.modules.wallet_1.service.getBillingListFlow
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.modules.wallet_1.util.RedPacketErrorHandle
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onCompletion

class MyWalletBillingListFragment : BackHandledFragment() {

//two billing lists: income (TYPE_INCOME) and expenditure (TYPE_EXPENDITURE)

    private val TAG = "MyWalletBillingListFrag"

    /**
     * Page size sent with every request; a returned page shorter than this ends load-more.
     */
    private val DEFAULT_LIMIT = 20
    private var limit: Int = DEFAULT_LIMIT

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null at other
     * times.
     */
    private var _binding: FragmentMyWalletRedEnvelopeRecordsBinding? = null

    /**
     * Throws if read while _binding is null, so posted callbacks read _binding directly instead.
     */
    private val binding get() = _binding!!

    private var headerVp: ViewPager2? = null

    private var recordAdapter: RedEnvelopeRecordsAdapter? = null

    private var pagerAdapter: RedEnvelopeRecordHeadRecyclerAdapter? = null

    /**
     * The running record request; a new request overwrites it, and reset cancels it first.
     */
    private var job: Job? = null

    private var headJob: Job? = null

    /**
     * Offset of the next page: 0, then 20, then 40 with the default limit.
     */
    private var skip = 0

    /**
     * Header pages taken from the arguments at first, then replaced by requestHeadInfos results.
     */
    private var recordHeadPageDatas: ArrayList<RecordHeadPageData>? = arrayListOf()

    /**
     * Picks income or expenditure; it is null when the fragment has no arguments, and page changes
     * overwrite it.
     */
    private var selectType: Int?= TYPE_INCOME

    /**
     * Runs only after a page has been delivered, so a failed or cancelled request leaves the
     * offset unchanged.
     */
    fun nextPage() {
        skip += limit
    }

    /**
     * Cancels the current request before clearing the offset, so an older page cannot arrive and
     * be treated as the first page.
     */
    fun reset() {
        cancelJob()
        skip = 0
    }

    fun isFirstPage(): Boolean {
        return skip == 0
    }

    private fun getEmptyDataView(): View {
        return LayoutInflater.from(mActivity).inflate(
                R.layout.item_red_envelope_records_empty,
                binding.recyclerRedEnvelopeRecords,
                false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyWalletRedEnvelopeRecordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleIntent()
        initViews()
        initListener()
        initData()
    }

    private fun handleIntent() {
        // getInt falls back to 0 when the key is missing, and the result is null when there are no
        // arguments at all.
        recordHeadPageDatas = arguments?.getParcelableArrayList("data_record_head_datas")
        selectType = arguments?.getInt("select_type")
    }

    private fun initData() {

    }

    /**
     * Builds one request for the current skip and limit, with the end time set to now, and ties
     * the result to the activity's coroutine scope.
     */
    fun requestRecords() {
        val json = BillingListRequestJsonBuilder.aBillingListRequestJson()
            .withIncome(selectType == TYPE_INCOME)
            .withType(RedEnvelopeType.values())
            .withSkip(skip)
            .withLimit(limit)
            .withEnd_time(TimeUtil.getCurrentTimeInMillis())
            .build()

        job = getBillingListFlow(mActivity, json)
            .cancellable()
            .filterNotNull()
            .filter {
                // Only responses that checkErrorCode accepts go on; the others are dropped without
                // updating the list.
                RedPacketErrorHandle.checkErrorCode(mActivity, it.status.toInt())
            }
            .mapNotNull {
                it.transactions
            }
            .onEach {
                // The first page replaces the list, and later pages are appended to it.
                if (isFirstPage()) {
                    setRecordsData(it)
                } else {
                    updateRecordsData(it)
                }
                // With the default limit, 20 items mean more may follow, and 7 items end loading
                // for good.
                if (it.size < DEFAULT_LIMIT) {
                    recordAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    recordAdapter?.loadMoreModule?.loadMoreComplete()
                }
                nextPage()
            }
            .onCompletion { cause ->
                if (cause is CancellationException) return@onCompletion
                // Runs on normal end and on error, since catch is placed after this step.
                _binding?.recordsRefreshLayout?.isRefreshing = false
                recordAdapter?.loadMoreModule?.isEnableLoadMore = true
            }
            .catch {
                // Reached for upstream errors and marks the load-more footer as failed so the user
                // can retry.
                recordAdapter?.loadMoreModule?.loadMoreFail()
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(mActivity.getCoroutineScope())
    }

    private fun initViews() {
        initOrUpdateTitle()
        initRecyclerView()
        initRefreshLayout()
        initLoadMore()
        initViewPager()
    }

    private fun initOrUpdateTitle() {
        binding.viewRedEnvelopeTitlebar.tvLeftClose.visibility = View.GONE
        binding.viewRedEnvelopeTitlebar.rlTitleBarInner.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
        binding.viewRedEnvelopeTitlebar.titleBarChatDetailBack.setColor(SkinThemeResource.getColor(mActivity, R.color.skin_common_text0))
        binding.viewRedEnvelopeTitlebar.tvCenterTitle.setTextColor(SkinThemeResource.getColor(mActivity, R.color.skin_common_text0))
        // Any value other than TYPE_INCOME, including null, shows the sent title.
        binding.viewRedEnvelopeTitlebar.tvCenterTitle.text = getString(
            if (selectType != TYPE_INCOME) R.string.red_envelope_i_send_title else R.string.red_envelope_i_received_title
        )
    }

    private fun initRecyclerView() {
        binding.recyclerRedEnvelopeRecords.layoutManager = LinearLayoutManager(mActivity)
        recordAdapter = RedEnvelopeRecordsAdapter().apply {
            animationEnable = true
        }
        // Keeps the header pager visible even when the empty view is showing.
        recordAdapter?.headerWithEmptyEnable = true
        recordAdapter?.setEmptyView(getEmptyDataView())

        binding.recyclerRedEnvelopeRecords.adapter = recordAdapter
    }

    private fun initRefreshLayout() {
        // Refresh spinner color.
        binding.recordsRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        binding.recordsRefreshLayout.setOnRefreshListener {
            refresh()
        }
    }

    private fun initLoadMore() {
        recordAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun initViewPager() {
        val layoutInflater = LayoutInflater.from(mActivity)
        // Starting page index, 1 for expenditure and 0 for income, matching the even and odd rule
        // below.
        val i = if (selectType != TYPE_INCOME) 1 else 0
        val headerView =
            layoutInflater.inflate(
                R.layout.view_billing_list_header_viewpager, binding.recyclerRedEnvelopeRecords, false,
            )
        headerVp = headerView.findViewById<ViewPager2>(R.id.viewpager_red_envelope_records)
        val indicatorRelativeView = headerView.findViewById<RelativeLayout>(R.id.rl_indicator)
        val indicator1 = indicatorRelativeView.findViewById<View>(R.id.view_indicator_1)
        val indicator3 = indicatorRelativeView.findViewById<View>(R.id.view_indicator_3)

        pagerAdapter = RedEnvelopeRecordHeadRecyclerAdapter()
        headerVp?.adapter = pagerAdapter

        pagerAdapter?.setList(recordHeadPageDatas)
        // Posted so the page is set after the adapter has been attached and its list filled.
        headerVp?.post {
            headerVp?.currentItem = i
        }

        headerVp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                // Even pages are income and odd pages are expenditure.
                if (position % 2 == 0) {
                    selectType = TYPE_INCOME
                    indicator1.visibility = View.VISIBLE
                    indicator3.visibility = View.GONE
                } else {
                    selectType = TYPE_EXPENDITURE
                    indicator1.visibility = View.GONE
                    indicator3.visibility = View.VISIBLE
                }
                initOrUpdateTitle()
                // Posted so the list restart runs after the page-selection callback returns.
                binding.recyclerRedEnvelopeRecords.post{
                    switchPage()
                }
            }
        })

        // keep the refresh layout from intercepting horizontal swipes on the header pager
        headerVp?.getChildAt(0)?.setOnTouchListener { _, event ->
          when(event.action) {
              MotionEvent.ACTION_MOVE -> binding.recordsRefreshLayout.setEnabled(false)
              MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.recordsRefreshLayout.setEnabled(true)
          }
            // Returning false lets the pager still handle the touch.
            false
        }
        // The pager becomes a header row of the record list, so it scrolls with the records.
        recordAdapter?.addHeaderView(headerView)
    }

    private fun refresh() {
        // Load-more stays off until the new first page completes, and onCompletion turns it back
        // on.
        recordAdapter?.loadMoreModule?.isEnableLoadMore = false
        reset()
        requestHeadInfos()
        requestRecords()
    }

    private fun loadMore() {
        // Stops the pull spinner so it does not show together with the load-more footer.
        binding.recordsRefreshLayout.isRefreshing = false
        requestRecords()
    }

    /**
     * Like refresh but keeps the header data and only reloads records for the newly selected type.
     */
    private fun switchPage() {
        recordAdapter?.loadMoreModule?.isEnableLoadMore = false
        reset()
        requestRecords()
    }

    private fun requestHeadInfos() {
        // headJob is not cancelled by reset, so repeated refreshes can leave more than one header
        // request running.
        headJob = getRecordHeadData(mActivity)
            .onEach {
                updateHeadData(it)
            }
            .catch {
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(mActivity.getCoroutineScope())
    }

    private fun updateHeadData(list: List<RecordHeadPageData>) {
        // Delays the header update by 300 ms, matching the delay used for record updates.
        headerVp?.postDelayed({
            pagerAdapter?.setList(list)
        }, 300)
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun setRecordsData(setData: List<RedPacketInfo>) {
        // selectType is read when the delayed block runs, not when it is posted, so a page switch
        // within 300 ms labels these records with the new type.
        _binding?.recyclerRedEnvelopeRecords?.postDelayed ({
            recordAdapter?.setListAndType(setData, selectType)
        }, 300)

    }

    fun updateRecordsData(updateData: List<RedPacketInfo>) {
        _binding?.recyclerRedEnvelopeRecords?.postDelayed ({
            recordAdapter?.addDataAndType(updateData, selectType)
        }, 300)
    }

    private fun initListener() {
        binding.viewRedEnvelopeTitlebar.titleBarChatDetailBack.setOnClickListener {
            onBackPressed()
        }

        // The adapter is registered as its own child-click listener.
        recordAdapter?.let { it.setOnItemChildClickListener(it) }

        recordAdapter?.setOnItemClickListener { adapter, _, position ->
            if (!CommonUtil.isFastTrigger(position.toString(), 500)) {
                // getItemOrNull returns null for an out-of-range position, and the safe cast drops
                // any item that is not a RedPacketInfo.
                val info = adapter.getItemOrNull(position) as? RedPacketInfo
                info?.mainTransactionId?.also {
                    // Fetches the packet detail and opens the detail screen only when the response
                    // carries a red packet.
                    RedEnvelopeHelper.redPacketsDetail(mActivity, it).mapNotNull {
                        it.redPacket
                    }.onEach {
                        RedEnvelopeHelper.route2RedPacketsDetail(mActivity, it)
                    }.catch {
                        ErrorHandleUtil.handleError(it)
                    }.launchIn(mActivity.getCoroutineScope())
                }
            }
        }
    }

    override fun onDestroyView() {
        // Both jobs are cancelled before the binding is cleared, so their later steps find a null
        // binding or have already stopped.
        cancelJob()
        headJob?.cancel()
        headJob = null
        super.onDestroyView()
        _binding = null
    }


    override fun applySkin() {
        super.applySkin()
        // Title colors come from skin resources, so they are reapplied when the skin changes.
        initOrUpdateTitle()
    }

}
