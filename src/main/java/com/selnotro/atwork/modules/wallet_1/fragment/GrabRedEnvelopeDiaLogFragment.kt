/*
 * Shows a received red envelope as a dialog: the sender, the blessing and a cover, with an open
 * button when the packet can still be collected and an "over" or expiry message when it cannot.
 * onCreate reads the response and chat message that initBundle put in the arguments, onCreateView
 * binds the views, and onViewCreated fills them and picks the open-ready or error state. Tapping
 * open runs a check-and-collect flow. The flow swaps to the collected cover and spins the button
 * while the controls are disabled, filters the result through grabResultHandle, fetches the detail
 * into redPacketsResponse, routes to the detail page and dismisses; onCompletion restores the
 * controls. The see-detail link fetches the detail and routes the same way.
 */
package com.selnotro.atwork.modules.wallet_1.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.wallet_1.responseJson.AssetsRedPacketsResponse
import com.selnotro.atwork.component.BasicDialogFragment
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.wallet_1.component.ArcImageView
import com.selnotro.atwork.modules.wallet_1.manager.RedPacketNotifyManager
import com.selnotro.atwork.modules.wallet_1.util.RedEnvelopeHelper
import com.selnotro.atwork.modules.wallet_1.util.RedPacketErrorHandle
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ImageCacheHelper

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class GrabRedEnvelopeDiaLogFragment : BasicDialogFragment() {

    /**
     * Created by initAnimator, started by startAnimator and cancelled by cancelAnimator; it stays
     * null until initViews has run.
     */
    private var collectAnimator: ObjectAnimator? = null

    /**
     * Media id of the cover taken from the arguments in onCreate; when null, the bundled
     * red_envelope_cover image is drawn instead.
     */
    private var mRedPacketCover: String? = null

    private var mCollectedCover: String? = null

    private var redPacketMessage: RedEnvelopeChatMessage? = null

    /**
     * After a collect or a see-detail fetch, the fetched detail replaces this, so later status
     * checks read the newest response.
     */
    private var redPacketsResponse: AssetsRedPacketsResponse? = null

    private lateinit var mActivity: FragmentActivity

    private lateinit var ivCover: ArcImageView
    private lateinit var ivClose: ImageView
    private lateinit var ivOpen: ImageView
    private lateinit var ivUserHead: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvBlessWord: TextView
    private lateinit var tvAmount: TextView
    private lateinit var llSeeDetail: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity()

        // The keys match those written by initBundle; if no arguments are set, every field stays
        // null and initView leaves the layout defaults.
        arguments?.getParcelable<AssetsRedPacketsResponse>("RED_PACKET_INFO")?.let { assetsRedPacketsResponse ->

            redPacketsResponse = assetsRedPacketsResponse

            assetsRedPacketsResponse.redPacket?.let { packet ->
                packet.getCollectedCover()?.let { mCollectedCover = it }
                packet.getCover()?.let { mRedPacketCover = it }
            }

        }

        // The safe cast gives null when the entry is missing or of another type; then see-detail
        // does nothing and collect reuses the current response instead of fetching the detail.
        redPacketMessage = arguments?.getSerializable("RED_PACKET_MSG_INFO") as? RedEnvelopeChatMessage

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit views are bound here, before onViewCreated reads them; touching any of them
        // before this point throws.
        return inflater.inflate(R.layout.fragment_grab_red_envelope_v2, container, false)?.apply {

            findViews(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        registerListener()

    }


    private fun findViews(view: View) {

        ivCover = view.findViewById(R.id.iv_red_envelope_cover)
        ivClose = view.findViewById(R.id.iv_red_envelope_close)
        ivOpen = view.findViewById(R.id.iv_red_envelope_open)
        ivUserHead = view.findViewById(R.id.iv_red_envelope_user_head)
        tvUserName = view.findViewById(R.id.tv_red_envelope_user_name)
        tvBlessWord = view.findViewById(R.id.tv_red_envelope_blessing_words)
        tvAmount = view.findViewById(R.id.tv_red_envelope_amount)
        llSeeDetail = view.findViewById(R.id.ll_red_envelope_see_detail)

    }

    private fun initViews() {

        initView()

        initAnimator()

        if (canCollect()) {
            grabHandle()
        } else {
            errorHandle()
        }

    }

    /**
     * A missing response or packet counts as neither expired nor snatched out, so the default is
     * collectable. For example, if expired() returns true, this returns false and initViews calls
     * errorHandle.
     */
    private fun canCollect() = !(redPacketsResponse?.redPacket?.redPacket?.expired() ?: false) && !(redPacketsResponse?.redPacket?.redPacket?.snatchedOut() ?: false)

    private fun registerListener() {

        // Close uses a plain listener, while open and see-detail are debounced, so quick repeated
        // taps do not start two requests.
        ivClose.setOnClickListener {
            dismiss()
        }

        ivOpen.setOnClickListenerDebounce {
            collect()
        }

        llSeeDetail.setOnClickListenerDebounce {

            // With no message this tap does nothing. mapNotNull drops a response without a packet,
            // so nothing routes and the dialog stays open, as it also does when an error reaches
            // catch.
            redPacketMessage?.let { msg ->
                RedEnvelopeHelper.redPacketsDetail(mActivity, msg)
                        .onEach {
                            redPacketsResponse = it
                        }
                        .mapNotNull {
                            it.redPacket
                        }
                        .onEach {
                            RedEnvelopeHelper.route2RedPacketsDetail(mActivity, it)
                            dismiss()
                        }
                        .catch {

                            ErrorHandleUtil.handleError(it)
                        }
                        .launchIn(mActivity.getCoroutineScope())

            }

        }

    }


    /**
     * Open-ready state: the open button shows and the cover keeps its arc, ending at the bottom
     * guideline.
     */
    fun grabHandle() {

        showOrHideDetail()

        switch2WillOpen()

        normalCover()

    }

    /**
     * Used only when canCollect is false, so errorMsg finds at least one of snatched out or
     * expired.
     */
    fun errorHandle() {

        showOrHideDetail()

        errorMsg()

    }

    /**
     * The result decides whether the collect flow goes on. The two listed codes are treated like a
     * snatched-out packet: they show the detail link and the over message, update the stored
     * status and stop the flow. Any other code the callback sees gets a generic toast, and the
     * flow goes on only if the response carries a non-empty redPacketId.
     */
    fun grabResultHandle(assetsRedPacketsResponse: AssetsRedPacketsResponse): Boolean {

        val errorCode = assetsRedPacketsResponse.status

        return RedPacketErrorHandle.checkErrorCodeAndFailback(mActivity, errorCode) { _, code ->

            when (code) {

                250106, 250160 -> {

                    showDetail(true)

                    snatchedOut()

                    // redPacketsResponse still holds the response from before the collect here,
                    // because the assignment in collect happens after this filter.
                    snatchedStateUpdate()

                    false

                }

                else -> {
                    AtworkToast.showResToast(R.string.error_common)
                    assetsRedPacketsResponse.redPacketId.isNotNullAndEmpty()
                }

            }

        }

    }

    private fun showOrHideDetail() {

        // Each flag falls back to false when the response or packet is missing.
        val isSend = redPacketsResponse?.redPacket?.sendFromMe(mActivity) ?: false
        val isSnatchedOut = redPacketsResponse?.redPacket?.redPacket?.snatchedOut() ?: false
        val isGroup = redPacketsResponse?.redPacket?.redPacket?.fromDiscussionConversation() ?: false

        // Everyone sees the detail link for a group packet that is snatched out; otherwise only
        // the sender does. For example, a private packet that is snatched out stays hidden from a
        // receiver who is not the sender.
        when {

            isSnatchedOut && isGroup -> {
                showDetail(true)
            }

            else -> {
                showDetail(isSend)
            }

        }

    }


    private fun showDetail(show: Boolean) {
        llSeeDetail.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun errorMsg() {

        val expireTime = redPacketsResponse?.redPacket?.redPacket?.expired() ?: false
        val isSnatchedOut = redPacketsResponse?.redPacket?.redPacket?.snatchedOut() ?: false

        when {

            // Snatched out is checked first, so a packet that is both snatched out and expired
            // shows the over message.
            isSnatchedOut -> {

                snatchedOut()

            }

            expireTime -> {

                expired()
            }

        }

    }

    /**
     * switch to error status for special reason
     */
    private fun switch2Error(msg: String) {

        // Hiding the open button removes the only way to start collect. The message reuses the
        // blessing view and replaces the summary.
        ivOpen.visibility = View.GONE
        tvBlessWord.visibility = View.VISIBLE
        tvBlessWord.text = msg

    }


    private fun switch2WillOpen() {

        ivOpen.visibility = View.VISIBLE
        tvBlessWord.visibility = View.VISIBLE

    }

    private fun snatchedOut() {
        switch2Error(getString(R.string.envelope_delivery_is_over))
        errorCover()
    }

    private fun snatchedStateUpdate() {
        RedPacketNotifyManager.updateRedPacketStatus(mActivity, redPacketMessage, redPacketsResponse, RedPacketStatus.STATE_SNATCHED_OUT)
    }


    private fun expired() {
        // A missing expire time is passed to grabExpireTime as 0.
        switch2Error(WalletHelper.grabExpireTime(mActivity, redPacketsResponse?.redPacket?.redPacket?.expireTime
                ?: 0L))
        errorCover()
    }


    private fun initView() {

        // With no response, nothing is set and the layout's defaults remain.
        redPacketsResponse?.let { assetsRedPacketsResponse ->

            assetsRedPacketsResponse.redPacket?.redPacket?.getAccountId()?.let {
                // The avatar is loaded only when the packet has an account id.
                AvatarHelper.setUserAvatarById(ivUserHead, it, assetsRedPacketsResponse.redPacket?.redPacket?.getTransactionDomainId(), false, true)
            }

            // ContactShowNameHelper writes the readable name into tvUserName, using the payer as
            // the fallback name inside the sender title template.
            SetReadableNameParams()
                    .setUserId(assetsRedPacketsResponse.redPacket?.redPacket?.getAccountId())
                    .setDomainId(assetsRedPacketsResponse.redPacket?.redPacket?.getTransactionDomainId())
                    .setFailName(assetsRedPacketsResponse.payer)
                    .setTitleHolder(getString(R.string.red_envelope_with_sender))
                    .setTextView(tvUserName)
                    .let {
                        ContactShowNameHelper.setReadableNames(it)
                    }

            tvBlessWord.text = assetsRedPacketsResponse.redPacket?.redPacket?.summary

            // The bundled cover is drawn when no cover media id was given.
            mRedPacketCover?.let {
                ImageCacheHelper.displayImageByMediaId(it, ivCover, ImageCacheHelper.getDefaultImageOptions(false, true, true))
            } ?: run {
                ivCover.setImageResource(R.mipmap.red_envelope_cover)
            }

        }

    }

    fun initAnimator() {

        // The button spins one full turn about the Y axis every 500 ms, repeating until
        // cancelAnimator runs.
        collectAnimator = ObjectAnimator.ofFloat(ivOpen, "rotationY", 0f, 360f).setDuration(500)
        collectAnimator?.repeatCount = ValueAnimator.INFINITE
        collectAnimator?.interpolator = AccelerateDecelerateInterpolator()

    }

    fun normalCover() {

        // The cast needs the cover's parent to be a ConstraintLayout. Pinning the bottom to
        // guideline_bottom keeps the cover in the upper part, with room for the open button.
        val layoutParams = ivCover.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = R.id.guideline_bottom
        ivCover.layoutParams = layoutParams

    }


    /**
     * Called when the collect flow starts, before the request completes; with no collected cover
     * it shows the bundled one.
     */
    fun change2CollectCover() {

        mCollectedCover?.let {

            ImageCacheHelper.displayImageByMediaId(it, ivCover, ImageCacheHelper.getDefaultImageOptions(false, true, true))

        } ?: run {
            ivCover.setImageResource(R.mipmap.red_envelope_cover)
        }


    }

    /**
     * Unlike normalCover, this pins the bottom to the parent and flattens the arc, so the cover
     * fills the dialog for the error state.
     */
    fun errorCover() {

        val layoutParams = ivCover.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        ivCover.layoutParams = layoutParams

        ivCover.mArcHeight = 0f


    }

    fun startAnimator() {

        ivOpen.setImageResource(R.mipmap.red_envelope_open_animate)
        collectAnimator?.start()

        // All three controls stay disabled while the request runs, so the packet cannot be opened
        // twice and the dialog cannot be closed mid-request.
        ivOpen.isEnabled = false
        llSeeDetail.isEnabled = false
        ivClose.isEnabled = false

    }

    fun cancelAnimator() {

        // the listener must be registered before cancel() so that it is notified of this cancel
        collectAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                ivOpen.setImageResource(R.mipmap.red_envelope_open)
                ivOpen.rotationY = 0f

                ivOpen.isEnabled = true

            }
        })

        collectAnimator?.cancel()

        // These two are re-enabled right away; ivOpen is re-enabled only inside the cancel
        // callback, together with its image and rotation reset.
        llSeeDetail.isEnabled = true
        ivClose.isEnabled = true

    }



    /**
     * Must be called before the fragment is created, since onCreate reads these arguments.
     */
    fun initBundle(message: RedEnvelopeChatMessage, redPacketsResponse: AssetsRedPacketsResponse) {
        arguments = Bundle().apply {
            putSerializable("RED_PACKET_MSG_INFO", message)
            putParcelable("RED_PACKET_INFO", redPacketsResponse)
        }
    }


    private fun collect() {

        // When offline, the dialog shows a toast and closes without sending a request.
        if (!NetworkStatusUtil.isNetworkAvailable(activity)) {
            AtworkToast.showResToast(R.string.network_not_avaluable)
            dismiss()
            return
        }

        // With no response, tapping open does nothing.
        redPacketsResponse?.let {

            RedEnvelopeHelper.redPacketsCheckAndCollect(mActivity, it)
                    .onStart {
                        // onStart runs before the upstream request begins, so the cover and the
                        // spinning start at once.
                        change2CollectCover()

                        startAnimator()
                    }
                    .filter {
                        // A false result drops the item, so no detail is fetched and no routing
                        // happens; the dialog stays open in whatever state grabResultHandle set.
                        grabResultHandle(it)
                    }
                    .flatMapConcat {
                        // Without a message the current response is reused, and it may be null,
                        // which is why the next steps accept a nullable value.
                        redPacketMessage?.let {
                            RedEnvelopeHelper.redPacketsDetail(mActivity, it)
                        } ?: flowOf(redPacketsResponse)
                    }
                    .onEach {
                        redPacketsResponse = it
                    }
                    .mapNotNull {

                        // A null response or one without a packet ends the flow without routing or
                        // dismissing.
                        it?.redPacket

                    }
                    .onEach {
                        RedEnvelopeHelper.route2RedPacketsDetail(mActivity, it, true)
                        dismiss()
                    }
                    .onCompletion {
                        // onCompletion runs on normal completion, on an error and on cancellation,
                        // so the spinning stops and the controls come back in each case.
                        cancelAnimator()
                    }
                    .catch {
                        // catch comes after onCompletion, so the cleanup still runs before the
                        // error is reported; the dialog stays open.
                        ErrorHandleUtil.handleError(it)
                    }
                    .launchIn(mActivity.getCoroutineScope())

        }

    }

    companion object {}

}
