/*
 * Runs the screen for sending one red envelope split into several packets in a conversation. It
 * reads the SourceInfo argument, resolves the session's display info and member count, and
 * collects the packet count, amount, blessing text, type and an optional cover. Each count or
 * amount edit recomputes the total shown on screen and reruns RedEnvelopeChecker, whose error list
 * drives the error banner, the red colouring of the inputs and whether the give button is enabled.
 * Amounts are kept as Long hundredths of the entered value. Sending builds an
 * AssetsGiveRedPacketsRequestJson from this state and calls onBackPressed when RedEnvelopeHelper's
 * flow emits.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJsonBuilder
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.databinding.FragmentGiveRedEnvelopeP2nBinding
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.model.wallet_1.DISPLAY_AVATAR
import com.selnotro.atwork.infrastructure.model.wallet_1.DISPLAY_NAME
import com.selnotro.atwork.infrastructure.model.wallet_1.ERROR_AMOUNT
import com.selnotro.atwork.infrastructure.model.wallet_1.MY_AVATAR
import com.selnotro.atwork.infrastructure.model.wallet_1.MY_NAME
import com.selnotro.atwork.infrastructure.model.wallet_1.PAYER
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.chat.util.SessionDisplayInfo
import com.selnotro.atwork.modules.chat.util.SessionInfoHelper
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeCoversActivity
import com.selnotro.atwork.modules.wallet_1.component.MoneyEditText
import com.selnotro.atwork.modules.wallet_1.util.InputError
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeChecker
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GiveRedEnvelopeP2NFragment : BackHandledFragment() {

    /**
     * Backing field for binding. It is set in onCreateView and cleared in onDestroyView, so
     * binding throws outside that window, including in any flow callback that arrives after the
     * view is gone.
     */
    private var _binding: FragmentGiveRedEnvelopeP2nBinding ?= null

    private val binding
        get() = _binding!!

    private val TAG = "GiveRedEnvelopeFragment"

    /**
     * Read from the DATA_SOURCE_INFO argument. When it is absent, no session info is resolved,
     * memberSize stays 0 and sendRedPacket returns without doing anything.
     */
    private var sourceInfo: SourceInfo? = null

    private var sessionDisplayInfo: SessionDisplayInfo? = null

    /**
     * Popup labels, with lucky first and normal second. switchRedPacketType maps a chosen label
     * back to a RedEnvelopeType by comparing it with the same strings.
     */
    private val redPacketTypes: MutableList<String> = ArrayList()

    private var curRedPacketType: RedEnvelopeType = RedEnvelopeType.random_red_packet

    /**
     * Stays null until the first pick from the popup, which lets updateUi4ChangeType tell the
     * first switch from later ones.
     */
    private var lastRedPacketType: RedEnvelopeType? = null

    /**
     * Cover id returned by the cover picker. It stays null, and is sent as null, when no cover was
     * chosen.
     */
    private var cover: String? = null

    /**
     * Packet count parsed from the count field; null while the field is empty.
     */
    private var quantity: Long? = null

    /**
     * Entered amount times 100, truncated to Long. It holds the total for random packets and the
     * per-packet sum for identical packets.
     */
    private var amountInput: Long? = null

    /**
     * Total to pay, derived by updateAmount4Send; realSendRedPacket sends this value, not
     * amountInput.
     */
    private var amount: Long? = null

    private var summary: String? = null

    /**
     * Created in initData, which onViewCreated runs before registerListener attaches the item
     * listener.
     */
    private lateinit var popupDialog: WorkplusBottomPopDialog

    /**
     * Shown in the header and passed to the checker as the member count.
     */
    private var memberSize: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGiveRedEnvelopeP2nBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initData creates popupDialog and sets memberSize before initViews
        // prints the count and registerListener wires up the dialog.
        initData()
        initViews()
        registerListener()
    }

    private fun initViews() {
        binding.viewRedEnvelopeTitlebar.titleBarChatDetailBack.visibility = View.GONE
        binding.viewRedEnvelopeTitlebar.tvCenterTitle.setText(getString(R.string.give_red_envelope))
        binding.tvPersonNumber.text =  String.format(getString(R.string.discussion_member_count_tip), memberSize)

        val maxDiscussionMemberCount =  AtworkConfig.DISSCUSSION_CONFIG.discussionMemberCountMax
        // Caps the count field at the digit count of the configured maximum. For example, a
        // maximum of 500 allows three digits, so values up to 999 can still be typed; the value
        // itself is not capped here.
        binding.etRedEnvelopeNumber.filters =  arrayOf(InputFilter.LengthFilter(maxDiscussionMemberCount.toString().length))
    }

    private fun initData() {
        summary = this.getString(R.string.give_red_envelope_congratulations_hint)

        val luckyRedEnvelopes =  this.getString(R.string.lucky_red_envelope)
        redPacketTypes.add(luckyRedEnvelopes)

        val normalRedEnvelopes =  this.getString(R.string.normal_red_envelope)
        redPacketTypes.add(normalRedEnvelopes)

        popupDialog = WorkplusBottomPopDialog()

        sourceInfo = arguments?.getParcelable("DATA_SOURCE_INFO")
        sourceInfo?.mSession ?.let {
            sessionDisplayInfo = SessionInfoHelper.getSessionDisplayInfoSync(it)
            // Falls back to 1 when the session is not a Discussion or its member list is null.
            memberSize = (sessionDisplayInfo?.showListItem as? Discussion)?.mMemberList?.size ?: 1
        }
    }

    private fun popRedPacketDialog() {
        popupDialog.refreshData(redPacketTypes.toTypedArray())

        // The dialog is shown only while the fragment is attached, because childFragmentManager is
        // usable only then.
        if (isAdded) {
            popupDialog.show(childFragmentManager, "red_packet_types")
        }
    }

    private fun registerListener() {
        binding.viewRedEnvelopeTitlebar.tvLeftClose.setOnClickListener {
            AtworkUtil.hideInput(mActivity)
            onBackPressed()
        }

        popupDialog.setItemOnListener {
            popupDialog.dismiss()
            switchRedPacketType(it!!)
        }

        binding.llRedEnvelopeType.setOnClickListener {
            popRedPacketDialog()
        }

        binding.etRedEnvelopeNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s.toString().let {
                    // An empty field maps to null, which keeps the give button disabled through
                    // giveBtnStateCheck.
                    quantity = if (it.isNotEmpty()) it.toLong() else null
                    updateAmount4Send()
                }

                // Runs after updateAmount4Send so the shown total is current. The checker receives
                // quantity and amountInput, not the derived total.
                payLimitCheck()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etRedEnvelopeBlessingWords.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                summary = if (s == null || s.isEmpty()) {
                    getString(R.string.give_red_envelope_congratulations_hint)
                } else {
                    s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.etRedEnvelopeAmount.addAmountChangedListener(object : MoneyEditText.AmountWatcher {
            override fun onAmountChanged(amount: Double?) {
                // Converts to hundredths and truncates, so 5.5 becomes 550; a cleared field gives
                // null.
                amountInput = if (amount != null) (amount * 100).toLong() else null
                updateAmount4Send()
                payLimitCheck()
            }
        })

        // This row and the selected-cover row open the same picker, so a chosen cover can be
        // replaced.
        binding.rlRedEnvelopeCoverLayout.setOnClickListenerDebounce {
            RedEnvelopeCoversActivity.requestCover(this)
        }

        binding.tvGive.setOnClickListenerDebounce {
            sendRedPacket()
        }

        // Returns false so the touch still reaches the scroll view, which keeps scrolling while
        // the keyboard is hidden.
        binding.svContent.setOnTouchListener { _, _ ->
            AtworkUtil.hideInput(mActivity)
            false
        }

        binding.rlRedEnvelopeCoverSelectedLayout.setOnClickListenerDebounce {
            RedEnvelopeCoversActivity.requestCover(this)
        }
    }

    /**
     * Derives the total. Identical packets multiply the per-packet input by the count, e.g. 300 ×
     * 4 = 1200, and give 0 while the count is empty. Random packets use the input as the total,
     * and an empty amount gives 0.
     */
    private fun updateAmount4Send() {
         amount = if (amountInput != null) {
             if (curRedPacketType == RedEnvelopeType.identical_red_packet) {
                     quantity?.let {
                         amountInput!! * it
                     } ?: 0L
             } else {
                amountInput
             }
        } else {
            0L
        }

        binding.tvGiveMoney.text = amount?.let {
            WalletHelper.amountLong2Str(it)
        } ?: ERROR_AMOUNT
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed pick returns here, which keeps any previously chosen cover.
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        when (requestCode) {
            // cover picked in RedEnvelopeCoversActivity
            111 -> {
                onHandleSelectCover(data)
            }
        }
    }

    /**
     * Stores the cover id. If the cover has a background media id, it shows the selected-cover row
     * with that image; otherwise it keeps the plain row. The name label is set in both cases, and
     * a missing intent or extra changes nothing.
     */
    private fun onHandleSelectCover(data: Intent?) {
        data ?.getParcelableExtra<TransactionCoversCover>("COVER_SELECTED")?.let {
            cover = it.getCoverId()

            val backgroundMediaId = it.getBackgroundCover()

            backgroundMediaId?.let {
                binding.rlRedEnvelopeCoverSelectedLayout.visibility = View.VISIBLE
                binding.rlRedEnvelopeCoverLayout.visibility = View.GONE

                ImageCacheHelper.displayImageByMediaId(backgroundMediaId, binding.ivRedEnvelopeCoverSelected, ImageCacheHelper.getImageOptions())
            } ?: run {
                binding.rlRedEnvelopeCoverSelectedLayout.visibility = View.GONE
                binding.rlRedEnvelopeCoverLayout.visibility = View.VISIBLE
            }

            binding.tvCoverSelectedName.text = it.name
        }
    }

    /**
     * Collects the checker's flow in the activity's coroutine scope. An empty list clears the
     * banner, restores both input colours and lets giveBtnStateCheck decide the button. A
     * non-empty list goes to showPayLimitError, which disables the button.
     */
    fun payLimitCheck() {
        RedEnvelopeChecker.checkPayLimit(mActivity, sourceInfo, quantity, amountInput, curRedPacketType, memberSize.toLong()).onEach {
            if (it.isEmpty()) {
                hidePayLimitError()
                resetAmountInput()
                resetNumberInput()
            } else {
                showPayLimitError(it)
            }
        }.launchIn(mActivity.coroutineScope)
    }

    /**
     * Enables sending only when both count and amount have been entered; zero values pass this
     * check.
     */
    fun giveBtnStateCheck() {
        when {
            quantity == null -> {
                btnErrorState()
            }
            amountInput == null -> {
                btnErrorState()
            }
            else -> {
                btnPassState()
            }
        }
    }

    /**
     * If there is no type 1 or type 2 error, the first entry's message is shown. Types 3 and 4
     * mark both inputs, type 5 restores the count colour and marks only the amount, and other
     * types mark nothing. For example, errors of types 4 and 2 show the type 2 message. Colours
     * from an earlier error remain until the list comes back empty, except for the count reset
     * done by type 5.
     */
    fun showPayLimitError(errorList: ArrayList<InputError>) {
        // errors of type 1 and 2 take priority and only mark the count input
        errorList.find {
            it.type == 1
        } ?.let {
            showPayLimitError(it.message)
            colorNumberInput()

            // Returns from showPayLimitError itself, so the later lookups are skipped.
            return
        }

        errorList.find {
            it.type == 2
        } ?.let {
            showPayLimitError(it.message)
            colorNumberInput()

            return
        }

        errorList.firstOrNull() ?.let {
            showPayLimitError(it.message)

            when (it.type) {
                3 -> {
                    colorNumberInput()
                    colorAmountInput()
                }

                4 -> {
                    colorNumberInput()
                    colorAmountInput()
                }

                5 -> {
                    resetNumberInput()
                    colorAmountInput()
                }
            }
        }
    }

    /**
     * Relabels the amount field and rescales the entered amount only when the type actually
     * changes, so picking the current type again does nothing.
     */
    private fun updateUi4ChangeType() {
        if (curRedPacketType == lastRedPacketType) return

        when (curRedPacketType) {
            RedEnvelopeType.random_red_packet -> {
                binding.ivRedEnvelopePinIcon.visibility = View.VISIBLE
                binding.tvRedEnvelopeAmount.text = getString(R.string.give_red_envelope_money_sum)

                // Per-packet input becomes a total, for example 200 per packet × 5 = 1000. A zero
                // amount, a zero count or no previous type skips the rescale.
                amountInput?.takeIf { it != 0L && lastRedPacketType != null } ?.let {
                    quantity?.takeIf {
                        quantity != 0L
                    } ?.let {
                        amount = amountInput!! * quantity!!
                        binding.etRedEnvelopeAmount.setAmount(amount!!.toDouble())
                    }
                }
            }

            RedEnvelopeType.identical_red_packet -> {
                binding.ivRedEnvelopePinIcon.visibility = View.GONE
                binding.tvRedEnvelopeAmount.text = getString(R.string.give_red_envelope_money_per)

                // Switching to identical divides the total by the count using integer division, so
                // 1000 over 3 packets gives 333 and the remainder is dropped. Unlike the random
                // branch, this also runs on the very first pick.
                amountInput?.takeIf { it != 0L } ?.let {
                    quantity?.takeIf { it != 0L } ?.let {
                        amount = amountInput!! / quantity!!
                        binding.etRedEnvelopeAmount.setAmount(amount!!.toDouble())
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Clearing the error does not enable sending by itself; giveBtnStateCheck still requires both
     * inputs to be filled.
     */
    fun hidePayLimitError() {
        binding.rlErrorLayout.visibility = View.GONE

        giveBtnStateCheck()
    }

    /**
     * Shows the message and disables the give button; callers decide which inputs to colour.
     */
    fun showPayLimitError(errorMsg: String) {
        binding.rlErrorLayout.visibility = View.VISIBLE
        binding.tvErrorLayout.text = errorMsg

        btnErrorState()
    }

    private fun colorAmountInput() {
        binding.tvRedEnvelopeAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
        binding.etRedEnvelopeAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
    }

    private fun colorNumberInput() {
        binding.tvRedEnvelopeNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
        binding.tvRedEnvelopeUnit.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
        binding.etRedEnvelopeNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
    }

    /**
     * Restores the amount colours through the skin theme, while resetNumberInput uses the plain
     * resource colour.
     */
    private fun resetAmountInput() {
        binding.tvRedEnvelopeAmount.setTextColor(getSkinThemeColor(mActivity, R.color.skin_primary_text))
        binding.etRedEnvelopeAmount.setTextColor(getSkinThemeColor(mActivity, R.color.skin_primary_text))
    }

    private fun resetNumberInput() {
        binding.tvRedEnvelopeNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        binding.tvRedEnvelopeUnit.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
        binding.etRedEnvelopeNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.skin_primary_text))
    }

    /**
     * Opacity follows the enabled state: full when enabled and half in btnErrorState.
     */
    fun btnPassState() {
        binding.tvGive.alpha = 1f
        binding.tvGive.isEnabled = true
    }

    fun btnErrorState() {
        binding.tvGive.alpha = 0.5f
        binding.tvGive.isEnabled = false
    }

    /**
     * Maps the chosen label back to a type by string comparison. A label that matches neither
     * string changes only the shown text.
     */
    fun switchRedPacketType(selectType: String) {
        binding.tvRedEnvelopeType.text = selectType

        when (selectType) {
            getString(R.string.normal_red_envelope) -> {
                curRedPacketType = RedEnvelopeType.identical_red_packet
            }

            getString(R.string.lucky_red_envelope) -> {
                curRedPacketType = RedEnvelopeType.random_red_packet
            }
        }

        updateUi4ChangeType()

        // Recorded only after updateUi4ChangeType, so that method still compares against the
        // previous type.
        lastRedPacketType = curRedPacketType
    }

    /**
     * Without a source conversation this returns silently. A missing count or total shows an
     * inline error instead of sending. amount stays null until updateAmount4Send first runs on a
     * count or amount edit.
     */
    fun sendRedPacket() {
        val sourceInfo = sourceInfo ?: return

        if (quantity == null) {
            getString(R.string.input_give_red_envelope_number).let {
                showPayLimitError(it)
                colorNumberInput()
            }

            return
        }

        if (amount == null) {
            getString(R.string.input_give_red_envelope_amount).let {
                showPayLimitError(it)
                colorAmountInput()
            }

            return
        }

        realSendRedPacket(sourceInfo, amount!!, quantity!!, sessionDisplayInfo?.name, sessionDisplayInfo?.avatar)
    }

    /**
     * Sends the derived total as the amount and the count as the quantity, together with the
     * current type, summary and cover. The sender's name goes under both PAYER and MY_NAME. The
     * session's name and avatar go into the display metadata and may be null.
     */
    private fun realSendRedPacket(sourceInfo: SourceInfo, amount: Long, count: Long, sessionName: String?, sessionAvatar: String?) {
        val requestJson = AssetsGiveRedPacketsRequestJsonBuilder.anAssetsGiveRedPacketsRequestJson()
            .withConversation(sourceInfo)
            .withAmount(amount)
            .withQuantity(count)
            .withType(curRedPacketType)
            .withSummary(summary)
            .withCover(cover)
            .withMeta(PAYER, LoginUserInfo.getInstance().getLoginUserBasic(mActivity).showName)
            .withMeta(MY_NAME, LoginUserInfo.getInstance().getLoginUserBasic(mActivity).showName)
            .withMeta(MY_AVATAR, LoginUserInfo.getInstance().getLoginUserAvatar(mActivity))
            .withMeta(DISPLAY_NAME, sessionName)
            .withMeta(DISPLAY_AVATAR, sessionAvatar)
            .build()

        // The host activity must be a FragmentActivity for this cast. Each emission of the flow
        // calls onBackPressed, and the flow is collected in the activity's scope.
        RedEnvelopeHelper.giveRedPacket(mActivity as FragmentActivity, requestJson!!).onEach {
            onBackPressed()
        }.launchIn(mActivity.coroutineScope)
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Any access to binding after this point throws.
        _binding = null
    }
}
