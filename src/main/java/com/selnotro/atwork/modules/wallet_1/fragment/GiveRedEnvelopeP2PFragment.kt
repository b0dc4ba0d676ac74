/*
 * Builds a one-to-one red envelope screen where the user enters an amount, an optional blessing,
 * and an optional cover, then sends a single packet to the conversation taken from the fragment
 * arguments. Amount edits flow from the money field into amountInput and amount in whole cents,
 * refresh the shown total, and start an asynchronous pay-limit check. The result of that check
 * shows or hides the error row and sets whether the give button is enabled. Cover picking goes
 * through a separate activity whose result comes back through onActivityResult. Sending builds a
 * request from the stored state and closes the screen once the send flow emits.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.color.getSkinThemeColor
import com.selnotro.atwork.api.sdk.wallet_1.requestJson.AssetsGiveRedPacketsRequestJsonBuilder
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.TransactionCoversCover
import com.selnotro.atwork.databinding.FragmentGiveRedEnvelopeP2pBinding
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.DISPLAY_AVATAR
import com.selnotro.atwork.infrastructure.model.wallet_1.DISPLAY_NAME
import com.selnotro.atwork.infrastructure.model.wallet_1.ERROR_AMOUNT
import com.selnotro.atwork.infrastructure.model.wallet_1.MY_AVATAR
import com.selnotro.atwork.infrastructure.model.wallet_1.MY_NAME
import com.selnotro.atwork.infrastructure.model.wallet_1.PAYER
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.chat.util.SessionDisplayInfo
import com.selnotro.atwork.modules.chat.util.SessionInfoHelper
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeCoversActivity
import com.selnotro.atwork.modules.wallet_1.component.MoneyEditText
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeChecker
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ImageCacheHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GiveRedEnvelopeP2PFragment : BackHandledFragment() {

    private var _binding: FragmentGiveRedEnvelopeP2pBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private val TAG = "GiveRedEnvelopeFragment"

    private val curRedPacketType = RedEnvelopeType.default

    /**
     * Last amount typed, in cents, or null when the field holds no parsable value; used for the
     * limit check and the button state.
     */
    private var amountInput: Long? = null

    /**
     * Stays null until the first amount change, after which an empty field becomes 0; it is the
     * value sent.
     */
    private var amount: Long? = null

    /**
     * Fixed at one packet, passed both to the limit check and to the request.
     */
    private val quantity = 1L

    private var summary: String? = null

    /**
     * Cover id from the chosen cover; null means the request carries no cover.
     */
    private var cover: String? = null


    private var sourceInfo: SourceInfo? = null
    private var sessionDisplayInfo: SessionDisplayInfo? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGiveRedEnvelopeP2pBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListener() {
        // The soft keyboard is hidden before leaving so it does not stay open over the previous
        // screen.
        binding.viewRedEnvelopeTitlebar.tvLeftClose.setOnClickListener {
            AtworkUtil.hideInput(mActivity)
            onBackPressed()
        }


        binding.etRedEnvelopeBlessingWords.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // A cleared blessing falls back to the same hint text that initData sets, so
                // summary is never null once the view is created.
                summary = if (editable.isNullOrEmpty()) {
                    getString(R.string.give_red_envelope_congratulations_hint);
                } else {
                    editable.toString();
                }
            }
        })

        binding.etRedEnvelopeAmount.addAmountChangedListener(object : MoneyEditText.AmountWatcher {
            override fun onAmountChanged(value: Double?) {
                // rounded to whole cents so values like 0.29 don't lose a cent
                amountInput = value?.let { Math.round(it * 100) }
                // The displayed total is updated first, then the limit check runs against the same
                // amountInput.
                updateAmount4Send()
                payLimitCheck()
            }
        })

        binding.rlRedEnvelopeCoverLayout.setOnClickListenerDebounce {
            RedEnvelopeCoversActivity.requestCover(this)
        }

        binding.tvGive.setOnClickListenerDebounce {
            sendRedPacket()
        }

        // Returning false lets the scroll view keep handling the touch while the keyboard is
        // dismissed.
        binding.svContent.setOnTouchListener { v, event ->
            AtworkUtil.hideInput(mActivity)
            false
        }


        binding.rlRedEnvelopeCoverSelectedLayout.setOnClickListenerDebounce {
            RedEnvelopeCoversActivity.requestCover(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first so summary, sourceInfo and the session display info exist before any
        // listener can use them.
        initData()
        initViews()
        initListener()
    }

    private fun initViews() {
        binding.viewRedEnvelopeTitlebar.apply {
            titleBarChatDetailBack.visibility = View.GONE
            tvCenterTitle.text = getString(R.string.give_red_envelope)
        }
    }

    private fun initData() {
        summary = getString(R.string.give_red_envelope_congratulations_hint)
        sourceInfo = arguments?.getParcelable("DATA_SOURCE_INFO")
        // Without a session, sessionDisplayInfo stays null and the display name and avatar meta
        // are sent as null.
        val session = sourceInfo?.mSession ?: return
        sessionDisplayInfo = SessionInfoHelper.getSessionDisplayInfoSync(
            session
        )
    }


    private fun updateAmount4Send() {
        // Example: typing 12.34 gives amountInput 1234, so amount is 1234 and the label shows it
        // formatted by amountLong2Str; clearing the field gives amount 0.
        this.amount = amountInput ?: 0L

        binding.tvGiveMoney.text = amount?.run { WalletHelper.amountLong2Str(this) } ?: ERROR_AMOUNT
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the previous cover in place.
        if (Activity.RESULT_OK != resultCode) return

        when (requestCode) {
            111 -> {
                onHandleSelectCover(data)
            }
        }
    }


    private fun onHandleSelectCover(data: Intent?) {
        val cover = data?.getParcelableExtra<TransactionCoversCover>("COVER_SELECTED") ?: return


        // The id is kept even when the cover has no background image, so it is still sent.
        this.cover = cover.getCoverId()

        val resId = cover.getBackgroundCover()
        // With a background, the selected-cover row with its image replaces the empty cover row;
        // without one, the empty row is shown again.
        if (resId != null) {
            binding.rlRedEnvelopeCoverSelectedLayout.visibility = View.VISIBLE
            binding.rlRedEnvelopeCoverLayout.visibility = View.GONE


            ImageCacheHelper.displayImageByMediaId(
                resId,
                binding.ivRedEnvelopeCoverSelected,
                ImageCacheHelper.getImageOptions()
            )

        } else {
            binding.rlRedEnvelopeCoverSelectedLayout.visibility = View.GONE
            binding.rlRedEnvelopeCoverLayout.visibility = View.VISIBLE
        }

        binding.tvCoverSelectedName.text = cover.name

    }


    /**
     * Each call starts a new collection in the activity scope. An empty result list clears the
     * error, and otherwise only the first message is shown.
     */
    fun payLimitCheck() {
        RedEnvelopeChecker.checkPayLimit(
            mActivity,
            sourceInfo,
            quantity,
            amountInput,
            curRedPacketType
        )
            .onEach {
                if (it.isEmpty()) {
                    hidePayLimitError()
                } else {
                    showPayLimitError(it[0].message)
                }
            }.launchIn(mActivity.getCoroutineScope())
    }


    /**
     * The button depends only on whether an amount was entered; limit errors disable it separately
     * through showPayLimitError.
     */
    fun giveBtnStateCheck() {

        if (amountInput == null) {
            btnErrorState()
            return
        }

        btnPassState()
    }


    fun showPayLimitError(errorMsg: String) {
        binding.rlErrorLayout.visibility = View.VISIBLE
        binding.tvErrorLayout.text = errorMsg

        //  设置下红包金额输入

        binding.tvRedEnvelopeAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))
        binding.etRedEnvelopeAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.wallet_light_red))

        btnErrorState()
    }


    fun btnErrorState() {
        binding.tvGive.alpha = 0.5f
        binding.tvGive.isEnabled = false
    }

    /**
     * Colours go back to the skin theme's primary text, then the button state is worked out again
     * from the amount.
     */
    fun hidePayLimitError() {
        binding.rlErrorLayout.visibility = View.GONE

        //  设置下红包金额输入

        binding.tvRedEnvelopeAmount.setTextColor(mActivity.getSkinThemeColor(R.color.skin_primary_text))
        binding.etRedEnvelopeAmount.setTextColor(mActivity.getSkinThemeColor(R.color.skin_primary_text))

        giveBtnStateCheck()
    }


    fun btnPassState() {
        binding.tvGive.alpha = 1f
        binding.tvGive.isEnabled = true
    }

    fun sendRedPacket() {
        // Sending is skipped without feedback when the fragment was given no source info.
        val sourceInfo = this.sourceInfo ?: return //  红包参数异常

        val amount = this.amount
        if (amount != null) {
            // Display name and avatar come from the conversation's display info and may be null.
            realSendRedPacket(sourceInfo, amount, sessionDisplayInfo?.name, sessionDisplayInfo?.avatar)
        } else {
            val errorMsg = getString(R.string.input_give_red_envelope_amount)
            showPayLimitError(errorMsg)
        }
    }

    private fun realSendRedPacket(sourceInfo: SourceInfo, amount: Long, displayName: String?, displayAvatar: String?) {

        val request = AssetsGiveRedPacketsRequestJsonBuilder.anAssetsGiveRedPacketsRequestJson()
            .withConversation(sourceInfo)
            .withAmount(amount)
            .withQuantity(quantity)
            .withType(curRedPacketType)
            .withSummary(summary)
            .withCover(cover)
            .withMeta(PAYER, LoginUserInfo.getInstance().getLoginUserBasic(mActivity).showName)
            .withMeta(MY_NAME, LoginUserInfo.getInstance().getLoginUserBasic(mActivity).showName)
            .withMeta(MY_AVATAR, LoginUserInfo.getInstance().getLoginUserAvatar(mActivity))
            .withMeta(DISPLAY_NAME, displayName)
            .withMeta(DISPLAY_AVATAR, displayAvatar)
            .build()

        // The screen closes after every emission of the give flow.
        RedEnvelopeHelper.giveRedPacket(mActivity as FragmentActivity, request).onEach {
            onBackPressed()
        }.launchIn(mActivity.getCoroutineScope())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the view tree is not held after the view is destroyed.
        _binding = null
    }


}
