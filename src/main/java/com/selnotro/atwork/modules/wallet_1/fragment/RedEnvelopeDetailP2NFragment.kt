/*
 * Shows the details of one red packet, read from the fragment arguments: the cover image, the
 * sender's avatar and name, the blessing text, the current user's own share, a status line summing
 * up how many shares were taken, and a list of collection records. onCreateView inflates the
 * binding, and onViewCreated then builds the views, attaches the listeners and finally reads the
 * arguments and fills in the views. The collapsing app bar drives the expand-toggle arrow and
 * hides the receiver row when fully collapsed. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentRedEnvelopeDetailP2nBinding
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_COLLECT
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.wallet_1.adapter.RedEnvelopeRecordsAdapter
import com.selnotro.atwork.modules.wallet_1.component.AppBarStateChangeListener
import com.selnotro.atwork.modules.wallet_1.util.checkAccountBindAfterGrab
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.android.material.appbar.AppBarLayout

class RedEnvelopeDetailP2NFragment : BackHandledFragment() {

    private val TAG = "RedEnvelopeDetailP2NFra"
    private var _binding: FragmentRedEnvelopeDetailP2nBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Holds the last fully settled app bar state; only updateExpandState changes it, and the
     * expand button reads it to choose a direction.
     */
    private var isExpand: Boolean = false
    private var recordsAdapter: RedEnvelopeRecordsAdapter? = null
    private var redPacketInfo: RedPacket? = null
    private var selfPacketInfo: RedPacketInfo? = null
    /**
     * Nullable because arguments?.getBoolean gives null when there are no arguments; updateViews
     * treats null the same as false.
     */
    private var shouldCheckAccountBind: Boolean? = false
    private var collectPackets: List<RedPacketInfo>? = listOf()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRedEnvelopeDetailP2nBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come before initListener, because the listener setup reads
        // recordsAdapter, which stays null until initRecyclerView creates it; initData runs last
        // so updateViews fills views that are already set up.
        initViews()
        initListener()
        initData()
    }

    private fun initData() {
        // If the parcelable is missing, redPacketInfo stays null and updateViews leaves every view
        // untouched.
        redPacketInfo = arguments?.getParcelable("red_packet_detail_info")
        shouldCheckAccountBind = arguments?.getBoolean("should_check_account_bind")
        selfPacketInfo = redPacketInfo?.self
        collectPackets = redPacketInfo?.collects

        updateViews()
    }

    private fun initViews() {
        StatusBarUtil.setTransparentForImageView(activity, binding.rlTitleBarInner)

        initRecyclerView()
        initAppbar()
    }

    private fun initAppbar() {
        binding.appbar.setExpanded(true)
    }

    private fun initRecyclerView() {
        binding.rvGrabRedEnvelopeRecords.layoutManager = LinearLayoutManager(mActivity)
        recordsAdapter = RedEnvelopeRecordsAdapter()
        with(recordsAdapter!!) {
            animationEnable = true
        }
        binding.rvGrabRedEnvelopeRecords.adapter = recordsAdapter
    }

    private fun updateViews() {
        // Only an explicit true triggers the post-grab account bind check; false and null both
        // skip it.
        shouldCheckAccountBind?.takeIf { it }?.let {
            checkAccountBindAfterGrab(mActivity)
        }
        redPacketInfo?.let {
            // With a collected cover, it is loaded by media id and the expand button is shown;
            // without one, the bundled cover is used and the expand button is hidden.
            it.getCollectedCover()?.let { collectedCover ->
                ImageCacheHelper.displayImageByMediaId(collectedCover, binding.ivRedEnvelopeDetailHeader, ImageCacheHelper.getDefaultImageOptions(
                    isRound = false,
                    isCache = true,
                    isShowDefaultIcon = true
                ))
                binding.ivExpandAction.visibility = View.VISIBLE
            } ?: run {
                binding.ivRedEnvelopeDetailHeader.setImageResource(R.mipmap.red_envelope_cover)
                binding.ivExpandAction.visibility = View.GONE
            }

            val sender = it.redPacket?.getAccountId()
            val senderDomainId = it.redPacket?.getTransactionDomainId()
            val senderName = it.getPayer()

            // The avatar is set only when a sender id exists, but the name lookup still runs with
            // a null id and falls back to getPayer.
            sender?.let { userId ->
                AvatarHelper.setUserAvatarById(binding.ivRedEnvelopeUserHead, userId, senderDomainId, false, true)
            }
            ContactShowNameHelper.setReadableNames(
                SetReadableNameParams()
                    .setUserId(sender)
                    .setDomainId(senderDomainId)
                    .setFailName(senderName)
                    .setTitleHolder(getString(R.string.red_envelope_with_sender1))
                    .setTextView(binding.tvRedEnvelopeUserName)
            )
            // The pin icon shows only for random-amount packets.
            binding.ivRedEnvelopePinIcon.visibility = if (it.isRandomRedPacket()) View.VISIBLE else View.GONE
            binding.tvRedEnvelopeBlessingWords.text = it.redPacket?.summary


            // The receiver group appears only when the user's own share is above zero; a zero
            // amount or a missing self entry hides it.
            selfPacketInfo?.takeIf { selfPackInfo -> selfPackInfo.amount > 0 }?.let { selfPacket ->
                binding.gpRedEnvelopeReceiver.visibility = View.VISIBLE

                val amount = WalletHelper.amountLong2Str(selfPacket.amount)
                binding.tvRedEnvelopeAmount.text = amount

                // Picks the refund-to-sender text in light red or the deposited-into-account text;
                // both branches use the same arrow image.
                if (selfPacket.collectNotBind2Refunded()) {
                    binding.tvRedEnvelopeSeeDetail.text = getString(R.string.rollback_to_sender)
                    binding.tvRedEnvelopeSeeDetail.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
                    binding.ivRedEnvelopeSeeDetail.setImageResource(R.mipmap.red_envelope_detail_see_detail_arrow)
                } else {
                    binding.tvRedEnvelopeSeeDetail.text = getString(R.string.red_envelope_has_deposited_into_account)
                    binding.tvRedEnvelopeSeeDetail.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_type_text_color))
                    binding.ivRedEnvelopeSeeDetail.setImageResource(R.mipmap.red_envelope_detail_see_detail_arrow)
                }
            } ?: run {
                binding.gpRedEnvelopeReceiver.visibility = View.GONE
            }

            // The records list is filled only when collects is non-null, and it is shown in
            // TYPE_COLLECT mode.
            collectPackets?.let { packets ->
                recordsAdapter?.let { adapter ->
                    adapter.setListAndType(packets, TYPE_COLLECT)
                }
            }

            val expired = it.expired()
            val snatchedOut = it.snatchedOut()
            val sendFromMe = it.sendFromMe(mActivity)

            // Each missing field from the inner redPacket counts as 0 in the figures below.
            val duration = it.redPacket?.duration ?: 0L

            val durationTime = WalletHelper.duration2TimeAndFormat(mActivity, duration)
            val total = it.redPacket?.amount ?: 0L
            val totalCount = total.run { WalletHelper.amountLong2Str(this) }
            // Amount already taken, which is total minus remaining balance; for example, total
            // 1000 and balance 300 give 700, formatted by amountLong2Str. Likewise currentNumber
            // with quantity 10 and surplus 4 is 6.
            val totalCountInexact = (total - (it.redPacket?.balance ?: 0L)).run { WalletHelper.amountLong2Str(this) }
            val number = it.redPacket?.quantity ?: 0L
            val currentNumber = number - (it.redPacket?.surplus ?: 0L)

            val tipPayeeStr = getString(R.string.discussion_red_envelope_grabbed_status_payee)
            val grabbedTipEndStr = getString(R.string.red_envelope_had_been_grabbed_out_chat_tip_end)
            val grabbedStatusStr = getString(R.string.discussion_red_envelope_grabbed_status)
            val grabbedStatusTipEndStr = getString(R.string.discussion_red_envelope_grabbed_status_tip_end)
            val expiredSenderStr = getString(R.string.red_envelope_expired_sender)
            val expiredReceive = getString(R.string.red_envelope_expired_receive)

            // The rollback tip shows only to the sender while shares are still left.
            binding.tvRollbackTip.visibility = if (sendFromMe && !snatchedOut) View.VISIBLE else View.GONE

            // snatchedOut is checked before expired, so a packet that is both fully taken and
            // expired shows the snatched-out text; the sender variants also pass amounts, while
            // the receiver variants pass fewer values.
            val collectInfo = when {
                snatchedOut -> when {
                    sendFromMe -> String.format(grabbedStatusTipEndStr, number, totalCount, durationTime)
                    else -> String.format(grabbedTipEndStr, number, durationTime)
                }
                expired -> when {
                    sendFromMe -> String.format(expiredSenderStr, currentNumber, number, totalCountInexact, totalCount)
                    else -> String.format(expiredReceive, currentNumber, number, totalCountInexact, totalCount)
                }
                else -> when {
                    // Progress is passed as "collected/quantity", for example "6/10".
                    sendFromMe -> String.format(grabbedStatusStr, "$currentNumber/$number", totalCountInexact, totalCount)
                    else -> String.format(tipPayeeStr, "$currentNumber/$number")
                }
            }
            binding.tvCollectInfo.text = collectInfo
        }
    }

    private fun initListener() {
        binding.flLeftest.setOnClickListener {
            onBackPressed()
        }
        // The debounced click opens the wallet screen.
        binding.llRedEnvelopeSeeDetail.setOnClickListenerDebounce {
            MyWalletActivity.getIntent(mActivity).run { startActivity(this) }
        }
        recordsAdapter?.let {
            // The adapter is registered as its own child-click listener.
            it.setOnItemChildClickListener(it)
        }
        binding.ivExpandAction.setOnClickListener {
            // Moves the bar to the opposite of the last settled state, so a tap during a
            // transition acts on the state before it.
            if (isExpand) {
                binding.appbar.setExpanded(false)
            } else {
                binding.appbar.setExpanded(true)
            }
        }
        // The header height is unknown until layout. This waits for the first nonzero height,
        // copies it onto viewHeadHolder, and then removes itself so it runs only once.
        binding.ivRedEnvelopeDetailHeader.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val headHeight = binding.ivRedEnvelopeDetailHeader.height
                Log.d(TAG, "onGlobalLayout: $headHeight")
                // Zero means the header is not laid out yet, so the listener stays attached for
                // the next layout pass.
                if (headHeight == 0) {
                    return
                }

                binding.viewHeadHolder.layoutParams = binding.viewHeadHolder.layoutParams.apply {
                    height = headHeight
                }
                binding.ivRedEnvelopeDetailHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Expanded marks the bar expanded and shows the row, and collapsed does the reverse. Any
        // in-between state keeps the row visible but leaves isExpand unchanged.
        binding.appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, verticalOffset: Int, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        updateExpandState(true)
                        updateReceiverState(true)
                    }
                    State.COLLAPSED -> {
                        updateExpandState(false)
                        updateReceiverState(false)
                    }
                    else -> {
                        updateReceiverState(true)
                    }
                }
            }
        })
    }

    private fun updateReceiverState(enable: Boolean) {
        // Skips the work when nothing changes, since offset callbacks fire repeatedly.
        if (binding.llRedEnvelopeSeeDetail.isEnabled == enable) {
            return
        }

        binding.llRedEnvelopeSeeDetail.isEnabled = enable
        // Alpha 0 hides the row and the blessing text while keeping their layout space, and
        // disabling the row blocks clicks on it.
        binding.llRedEnvelopeSeeDetail.alpha = if (enable) 1f else 0f

        binding.tvRedEnvelopeBlessingWords.alpha = if (enable) 1f else 0f
    }

    private fun updateExpandState(expand: Boolean) {
        if (isExpand == expand) {
            return
        }
        isExpand = expand
        if (expand) {
            // scaleY -1 mirrors the arrow vertically while the bar is expanded.
            binding.ivExpandAction.scaleY = -1f
        } else {
            binding.ivExpandAction.scaleY = 1f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }
}
