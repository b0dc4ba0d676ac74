/*
 * Shows the detail screen of a one-to-one red envelope passed in the fragment arguments, picking
 * one of five state layouts by who sent it and what became of it. onViewCreated prepares the views
 * and listeners before initData reads the arguments and calls updateViews. updateViews fills the
 * shared header, sender name and blessing, then hands off to exactly one state method. The state
 * methods toggle overlapping sets of views in one layout, so each sets the visibility of the views
 * it depends on. A collapsing app bar reports its settled state into isExpand, which drives the
 * expand icon and its click action.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.popview.PopUpView
import com.selnotro.atwork.databinding.FragmentRedEnvelopeDetailP2pV2Binding
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.wallet_1.component.AppBarStateChangeListener
import com.selnotro.atwork.modules.wallet_1.util.checkAccountBindAfterGrab
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.android.material.appbar.AppBarLayout

class RedEnvelopeDetailP2PFragment : BackHandledFragment() {
    private var _binding: FragmentRedEnvelopeDetailP2pV2Binding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null
     * outside that span.
     */
    private val binding: FragmentRedEnvelopeDetailP2pV2Binding get() = _binding!!

    private var redPacketInfo: RedPacket? = null
    /**
     * The first entry of the packet's collects list; null when the list is missing or empty.
     */
    private var collectPacketInfo: RedPacketInfo? = null
    /**
     * The current user's own collection record, read from the packet's self field.
     */
    private var selfPacketInfo: RedPacketInfo? = null

    /**
     * Nullable because it comes from arguments?.getBoolean, which yields null when there are no
     * arguments; a missing key gives false.
     */
    private var shouldCheckAccountBind: Boolean? = false
    /**
     * Starts false even though initAppbar asks for expansion; only the offset listener's settled
     * EXPANDED or COLLAPSED states change it.
     */
    private var isExpand: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRedEnvelopeDetailP2pV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListener()
        // Data is bound last, so updateViews writes into views whose insets and listeners are
        // already set up.
        initData()
    }

    private fun initData() {
        redPacketInfo = arguments?.getParcelable("red_packet_detail_info")
        shouldCheckAccountBind = arguments?.getBoolean("should_check_account_bind")

        selfPacketInfo = redPacketInfo?.self

        // Both takeIf and getOrNull give null on an empty list, so an empty collects list leaves
        // collectPacketInfo null and senderCollectedUI hides the refund views.
        collectPacketInfo = redPacketInfo?.collects?.takeIf {
            it.isNotEmpty()
        }?.getOrNull(0)

        updateViews()
    }

    private fun initViews() {
        // Pads the title bar so it sits below a transparent status bar drawn over the header
        // image.
        StatusBarUtil.setTransparentForImageView(activity, binding.rlTitleBarInner)

        initAppbar()
    }

    private fun initAppbar() {
        binding.appbar.setExpanded(true)
    }

    private fun updateViews() {
        // The bind check runs only when the flag is exactly true; null or false skip it.
        shouldCheckAccountBind?.takeIf { it }?.let {
            checkAccountBindAfterGrab(mActivity)
        }

        redPacketInfo?.let {
            // A collected cover is loaded by media id and shows the expand icon; without one the
            // default mipmap is used and the icon is hidden.
            it.getCollectedCover()?.let { cover ->
                ImageCacheHelper.displayImageByMediaId(
                    cover,
                    binding.ivRedEnvelopeDetailHeader,
                    ImageCacheHelper.getDefaultImageOptions(false, true, true)
                )

                // a custom cover can be expanded
                binding.ivExpandAction.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.ivRedEnvelopeDetailHeader.setImageResource(R.mipmap.red_envelope_cover)

                binding.ivExpandAction.visibility = View.GONE
            }

            // With a null accountId the avatar is left untouched, but the name is still set and
            // can fall back to the payer's name.
            val accountId = it.redPacket?.getAccountId()
            val transactionDomainId = it.redPacket?.getTransactionDomainId()
            accountId?.let { userId ->
                AvatarHelper.setUserAvatarById(
                    binding.ivRedEnvelopeUserHead, userId, transactionDomainId, false, true
                )
            }

            ContactShowNameHelper.setReadableNames(
                SetReadableNameParams()
                    .setUserId(accountId)
                    .setDomainId(transactionDomainId)
                    .setFailName(it.getPayer())
                    .setTitleHolder(getString(R.string.red_envelope_with_sender1))
                    .setTextView(binding.tvRedEnvelopeUserName)
            )

            binding.tvRedEnvelopeBlessingWords.text = it.redPacket?.summary

            val sendFromMe = it.sendFromMe(mActivity)
            val snatchedOut = it.snatchedOut()
            val expired = it.expired()
            // Branch order decides the layout: the unbound-refund case wins over everything, any
            // packet not sent by the current user is a receiver view, and for the sender "snatched
            // out" beats "expired". For example, a sent packet that is both taken and expired
            // shows senderCollectedUI.
            if (selfPacketInfo?.collectNotBind2Refunded() == true) {
                // collected without a bound account, so it goes back to the sender
                receiveUnbind2RefundedUI()
            } else if (!sendFromMe) {
                receiveCollectedUI()
            } else if (snatchedOut) {
                senderCollectedUI()
            } else if (expired) {
                senderExpiredUI()
            } else {
                senderWait2CollectUI()
            }
        }
    }

    /**
     * Receiver layout when the own collection went back to the sender: with an amount above zero
     * it shows the amount, a red rollback link, the collector row below that link and the refund
     * inquiry icon.
     */
    private fun receiveUnbind2RefundedUI() {
        binding.tvRedEnvelopeGetTip.visibility = View.GONE
        binding.rlCollectInfo.visibility = View.GONE
        binding.tvRollbackTip.visibility = View.GONE

        selfPacketInfo?.let {
            // A zero amount, or a missing self record, falls through to hiding the link, amount
            // and collector row.
            if (it.amount > 0) {
                binding.llRedEnvelopeSeeDetail.visibility = View.VISIBLE
                binding.tvRedEnvelopeSeeDetail.text = getString(R.string.rollback_to_sender)
                binding.tvRedEnvelopeSeeDetail.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
                binding.ivRedEnvelopeSeeDetail.setImageResource(R.mipmap.red_envelope_detail_see_detail_arrow_red)


                binding.clRedEnvelopeAmount.visibility = View.VISIBLE
                binding.tvRedEnvelopeAmount.text = WalletHelper.amountLong2Str(it.amount)

                binding.llCollectUserInfo.visibility = View.VISIBLE
                // The get-tip text is hidden in this state, so the collector row is anchored under
                // the see-detail link instead.
                quoteUserInfo2SeeDetail()

                binding.ivRedpacketRefundInquiry.visibility = View.VISIBLE
                binding.tvUnbindAccountRefund.visibility = View.VISIBLE

                updatePersonUI(it)
                return
            }
        }

        binding.llRedEnvelopeSeeDetail.visibility = View.GONE
        binding.clRedEnvelopeAmount.visibility = View.GONE
        binding.llCollectUserInfo.visibility = View.GONE
    }

    /**
     * Centers the collector row on the parent and places it under the see-detail link; setting
     * layoutParams again is what makes the new constraints take effect.
     */
    private fun quoteUserInfo2SeeDetail() {
        (binding.llCollectUserInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            topToBottom = R.id.ll_red_envelope_see_detail

            binding.llCollectUserInfo.layoutParams = this
        }
    }

    /**
     * Receiver layout: an amount above zero shows the "deposited into account" link in the normal
     * text colour. The refund inquiry views are not touched here, so they keep whatever visibility
     * the layout gives them.
     */
    private fun receiveCollectedUI() {
        binding.tvRedEnvelopeGetTip.visibility = View.GONE
        binding.rlCollectInfo.visibility = View.GONE
        binding.tvRollbackTip.visibility = View.GONE
        binding.llCollectUserInfo.visibility = View.GONE

        selfPacketInfo?.let {
            if (it.amount > 0) {
                binding.llRedEnvelopeSeeDetail.visibility = View.VISIBLE
                binding.tvRedEnvelopeSeeDetail.text = getString(R.string.red_envelope_has_deposited_into_account)
                binding.tvRedEnvelopeSeeDetail.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_type_text_color))
                binding.ivRedEnvelopeSeeDetail.setImageResource(R.mipmap.red_envelope_detail_see_detail_arrow)


                binding.clRedEnvelopeAmount.visibility = View.VISIBLE
                binding.tvRedEnvelopeAmount.text = WalletHelper.amountLong2Str(it.amount)

                return
            }
        }

        binding.llRedEnvelopeSeeDetail.visibility = View.GONE
        binding.clRedEnvelopeAmount.visibility = View.GONE
    }


    /**
     * Sender layout once the packet was taken: the tip states the collector's amount and the
     * collector row sits under that tip.
     */
    private fun senderCollectedUI() {
        binding.llRedEnvelopeSeeDetail.visibility = View.GONE
        binding.clRedEnvelopeAmount.visibility = View.GONE

        binding.tvRedEnvelopeGetTip.visibility = View.VISIBLE
        binding.rlCollectInfo.visibility = View.GONE
        binding.tvRollbackTip.visibility = View.GONE
        binding.llCollectUserInfo.visibility = View.VISIBLE
        quoteUserInfo2GetTip()

        collectPacketInfo?.let {
            val amount = WalletHelper.amountLong2Str(it.amount)
            val text = String.format(getString(R.string.user_red_envelope_self_grabbed_status), amount)
            binding.tvRedEnvelopeGetTip.text = text

            updatePersonUI(it)
            // The refund icon and note appear only when the collector took the packet without a
            // bound account.
            if (it.collectNotBind2Refunded()) {
                binding.ivRedpacketRefundInquiry.visibility = View.VISIBLE
                binding.tvUnbindAccountRefund.visibility = View.VISIBLE
            } else {
                binding.ivRedpacketRefundInquiry.visibility = View.GONE
                binding.tvUnbindAccountRefund.visibility = View.GONE
            }
        }?: kotlin.run {
            binding.ivRedpacketRefundInquiry.visibility = View.GONE
            binding.tvUnbindAccountRefund.visibility = View.GONE
        }
    }

    /**
     * Same re-anchoring as quoteUserInfo2SeeDetail, but under the get-tip text, which is visible
     * in the sender-collected state.
     */
    private fun quoteUserInfo2GetTip() {
        (binding.llCollectUserInfo.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            topToBottom = R.id.tv_red_envelope_get_tip

            binding.llCollectUserInfo.layoutParams = this
        }
    }

    /**
     * Sender layout for an expired, untaken packet: shows the collect-info line and rollback tip
     * and hides the amount and collector row.
     */
    private fun senderExpiredUI() {
        binding.tvRedEnvelopeGetTip.visibility = View.GONE
        binding.rlCollectInfo.visibility = View.VISIBLE
        binding.tvRollbackTip.visibility = View.VISIBLE

        binding.llRedEnvelopeSeeDetail.visibility = View.GONE
        binding.clRedEnvelopeAmount.visibility = View.GONE

        binding.llCollectUserInfo.visibility = View.GONE

        redPacketInfo?.let {
            val amount = WalletHelper.amountLong2Str(it.amount)

            // The first three format arguments are fixed literals; only the packet's total amount
            // varies.
            val text =
                String.format(getString(R.string.red_envelope_expired_sender), "0", "1", "0.00", amount)
            binding.tvCollectInfo.text = text
        }
    }

    /**
     * Sender layout while waiting: the tip shows the packet's total amount and the rollback tip
     * stays visible.
     */
    private fun senderWait2CollectUI() {
        binding.llRedEnvelopeSeeDetail.visibility = View.GONE
        binding.clRedEnvelopeAmount.visibility = View.GONE

        binding.tvRedEnvelopeGetTip.visibility = View.VISIBLE
        binding.rlCollectInfo.visibility = View.GONE
        binding.tvRollbackTip.visibility = View.VISIBLE
        binding.llCollectUserInfo.visibility = View.GONE

        redPacketInfo?.let {
            val amount = WalletHelper.amountLong2Str(it.amount)

            val text = String.format(getString(R.string.user_red_envelope_peer_not_grab), amount)
            binding.tvRedEnvelopeGetTip.text = text
        }

    }

    /**
     * Fills the collector record row. The avatar and name are set only when an account id exists,
     * while the time and amount are always written, with the unit string appended right after the
     * amount.
     */
    private fun updatePersonUI(personInfo: RedPacketInfo) {
        val accountId = personInfo.getAccountId()
        val transactionDomainId = personInfo.getTransactionDomainId()
        accountId?.let {
            AvatarHelper.setUserAvatarById(
                binding.ivRecordUserHead, it, transactionDomainId, false, true
            )
        }

        val discussionId = personInfo.getDiscussionId()
        accountId?.let { userId ->
            val params = SetReadableNameParams.newSetReadableNameParams()
                .setUserId(userId)
                .setDomainId(transactionDomainId)
                .setDiscussionId(discussionId)
                .setTextView(binding.tvRecordUserName)
            ContactShowNameHelper.setReadableNames(params)
        }

        binding.tvRecordUserTime.text = WalletHelper.timeMillisFormat(personInfo.createTime)

        val amount = "${WalletHelper.amountLong2Str(personInfo.amount)}${getString(R.string.red_envelope_unit)}"

        binding.tvRecordUserAmount.text = amount
    }

    private fun initListener() {
        // The top-left button goes through the fragment's back handling, not a direct finish.
        binding.flLeftest.setOnClickListener {
            onBackPressed()
        }

        // Debounced so repeated taps do not start the wallet screen more than once.
        binding.llRedEnvelopeSeeDetail.setOnClickListenerDebounce {
            val intent = MyWalletActivity.getIntent(mActivity)
            startActivity(intent)
        }

        // Uses the last settled state, so a tap while the bar is mid-scroll acts on where it last
        // came to rest.
        binding.ivExpandAction.setOnClickListener {
            if (isExpand) {
                binding.appbar.setExpanded(false)
            } else {
                binding.appbar.setExpanded(true)
            }
        }

        binding.appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                i: Int,
                state: State
            ) {
                // Only fully expanded or fully collapsed states update the flag; intermediate
                // offsets are ignored.
                when (state) {
                    State.EXPANDED -> {
                        updateExpandState(true)

                    }

                    State.COLLAPSED -> {
                        updateExpandState(false)

                    }

                    else -> {
                        // intermediate states leave the icon as it is
                    }
                }
            }
        })

        binding.ivRedpacketRefundInquiry.setOnClickListener {
            showUnBindPopUpView()
        }
    }

    private fun updateExpandState(isExpand: Boolean) {
        // Skips repeated callbacks for the same state, so scaleY is written only on a real change.
        if (this.isExpand != isExpand) {
            this.isExpand = isExpand

            // flip the expand icon vertically while expanded
            if (isExpand) {
                // A scaleY of -1 mirrors the icon upside down while the header is expanded.
                binding.ivExpandAction.scaleY = -1f
            } else {
                binding.ivExpandAction.scaleY = 1f
            }
        }
    }

    private fun showUnBindPopUpView() {
        val view = PopUpView(mActivity)
        // Builds a popup with a single text item explaining the rollback.
        view.addPopItem(R.string.red_envelope_roll_back_popup, 0)

        // Anchors the popup under the inquiry icon that was tapped.
        view.popBelowSpaceCompatible(binding.ivRedpacketRefundInquiry)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later binding access throws
        // instead of touching dead views.
        _binding = null
    }
}
