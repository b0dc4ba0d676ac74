/*
 * Shows string items in a PopupWindow, centred horizontally above or below an anchor view. The
 * content starts transparent; once SelectDialogRecyclerView reports its size, the window is
 * resized, moved and faded in after 300 ms. Picking an item dismisses the window and forwards the
 * item to the click listener. While shown, a local broadcast receiver closes the popup when an
 * undo event names the delivery id, and every dismissal reports that id and unregisters the
 * receiver.
 */
package com.selnotro.atwork.modules.chat.component.recyclerView

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.chat.data.AnchorInfo
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.horcrux.svg.R
import com.w6s.ctxApp

class AllSelectPopUpView(context: Context, attrs: AttributeSet? = null, anchorView: View) : RelativeLayout(context, attrs) {

    private val mContext = context
    private val mAnchorView = anchorView
    private lateinit var popUpWindow: PopupWindow
    private var mPopUpViewWidth: Int = 0
    private var mPopUpViewHeight: Int = 0
    private lateinit var mSelectDialogRecyclerView: SelectDialogRecyclerView

    private var mItemsList: ArrayList<String> = ArrayList()

    private var mOnRecyclerItemClickListener: OnRecyclerItemClickListener? = null

    private var mOnDismissingListener: OnDismissingListener? = null
    /**
     * Empty by default, and an empty id never matches an undo event.
     */
    private var showDeliveryId = ""

    private var isPopUpViewForText = false

    /**
     * Initial size guess until the list reports its real size: full display width, and 300 dp tall
     * for more than six items, else 100 dp.
     */
    fun roughParams() {
        if (mItemsList.size > 6) {
            mPopUpViewWidth = getDisplayWidth()
            mPopUpViewHeight = 300.getDp2px()
        }else {
            mPopUpViewWidth = getDisplayWidth()
            mPopUpViewHeight = 100.getDp2px()
        }
    }

    fun alphaChange(alpha: Float) {
        setAlpha(alpha)
    }

    /**
     * initView must run first, since the popup window wraps this view.
     */
    init {
        initView()
        initPopView()
    }

    fun initView() {
        mSelectDialogRecyclerView = SelectDialogRecyclerView(mContext)
        mSelectDialogRecyclerView.setOnDialogItemClickListener {
            dismiss()
            mOnRecyclerItemClickListener?.onItemClick(it)
        }
        // Fires once the list has measured itself. The width is taken from this container and the
        // height from the reported pair, then the window is resized.
        mSelectDialogRecyclerView.setViewInfoListener {
            mPopUpViewWidth = this.width
            mPopUpViewHeight = it.second
            notifyPopUpShow()
        }

        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // -1 is RelativeLayout.TRUE, which enables the centring rule.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)

        addView(mSelectDialogRecyclerView, layoutParams)
        // Kept invisible until notifyPopUpShow fades it in, which hides the jump from the rough
        // size to the measured size.
        alphaChange(0f)
    }

    fun notifyPopUpShow() {
        val xy = getShowXY()
        popUpWindow.update(xy.first, xy.second, mPopUpViewWidth, mPopUpViewHeight)
        val delayTime = 300L
        postDelayed({ alphaChange(1f) }, delayTime)
    }

    /**
     * The popup goes above the anchor when anchorHeight exceeds popup height plus status bar
     * height, otherwise below it, and is then clamped into the display. Example: with status 60,
     * popup 300 and anchorHeight 500, 500 > 360 so y = 200. The status bar clamp is applied last,
     * so it wins if both limits conflict.
     */
    fun getShowXY(): Pair<Int, Int> {
        val statusHeight = getStatusHeight()
        val displayHeight = getDisplayHeight()
        val displayWidth = getDisplayWidth()

        val anchorInfo = AnchorInfo.getAnchorInfo(mAnchorView)

        var showUp = false

        if (anchorInfo.anchorHeight > (this.mPopUpViewHeight + getStatusHeight())) {
            showUp = true
        }

        val x = (displayWidth - mPopUpViewWidth) / 2
        var y = if (showUp) {
            anchorInfo.anchorHeight - mPopUpViewHeight
        }else {
            anchorInfo.anchorHeight + anchorInfo.chatViewHeight
        }
        if (y > displayHeight - mPopUpViewHeight) {
            y = displayHeight - mPopUpViewHeight
        }
        if (y < statusHeight) {
            y = statusHeight
        }
        return Pair(x, y)
    }

    fun initPopView() {
        // The window's content is this layout, so alpha changes on this view fade the whole popup.
        popUpWindow = PopupWindow(this, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        popUpWindow.animationStyle = R.style.Base_Animation_AppCompat_Dialog
        // Runs for every dismissal, whether from dismiss(), an item click, an outside touch or an
        // undo event.
        popUpWindow.setOnDismissListener { dismissCallBack() }
    }

    //調整popUpWindow
    fun notifyPopUpView() {
        // Text mode leaves the window non-focusable and ignoring outside touches. List mode makes
        // it focusable and closable by an outside touch, with a background set.
        if (isPopUpViewForText) {
            popUpWindow.isClippingEnabled = false
            popUpWindow.isFocusable = false
            popUpWindow.isOutsideTouchable = false
            popUpWindow.setBackgroundDrawable(null)
        }else {
            popUpWindow.isClippingEnabled = false
            popUpWindow.isFocusable = true
            popUpWindow.isOutsideTouchable = true
            popUpWindow.setBackgroundDrawable(BitmapDrawable())
        }

    }

    fun dismiss() {
        popUpWindow.dismiss()
    }

    fun dismissCallBack() {
        mOnDismissingListener?.dismissing(showDeliveryId)
        unRegisterReceiver()
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach mItemsList.
     */
    fun setItems(items: List<String>) {
        this.mItemsList = ArrayList(items)
        mSelectDialogRecyclerView.refreshView(items)
        roughParams()
    }

    fun setDeliveryId(deliveryId: String) {
        this.showDeliveryId = deliveryId
    }

    fun setItemClickListener(listener: OnRecyclerItemClickListener?) {
        this.mOnRecyclerItemClickListener = listener
    }

    fun setDismissListener(listener: OnDismissingListener?) {
        this.mOnDismissingListener = listener
    }

    fun setPopUpForText(isPopUpForText: Boolean) {
        this.isPopUpViewForText = isPopUpForText
        notifyPopUpView()
    }

    /**
     * Placed at the rough position first; notifyPopUpShow moves it once the real size is known.
     * The receiver registered here is removed in dismissCallBack.
     */
    fun show() {
        val xy = getShowXY()
        popUpWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, xy.first, xy.second)
        registerReceiver()
    }

    /**
     * 解除mUndoMessageReceiver綁定
     */
    private fun unRegisterReceiver() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(mUndoMessageReceiver)
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("UNDO_MESSAGE_RECEIVED")
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(mUndoMessageReceiver, filter)
    }

    /**
     * The extra under ChatDetailFragment.DATA_NEW_MESSAGE must be an UndoEventMessage for the
     * cast. If any of its ids equals a non-empty showDeliveryId, the popup closes.
     */
    private val mUndoMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("UNDO_MESSAGE_RECEIVED" == intent.action) {
                val undoEventMessage = intent.getSerializableExtra(ChatDetailFragment.DATA_NEW_MESSAGE) as UndoEventMessage
                undoEventMessage.mEnvIds.forEach {
                    if (!TextUtils.isEmpty(showDeliveryId)) {
                        if (showDeliveryId == it) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when the platform status_bar_height dimension cannot be found.
     */
    fun getStatusHeight(): Int {
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return Resources.getSystem().getDimensionPixelSize(resourceId)
        }else {
            return 0
        }
    }

    /**
     * Uses the system display metrics, not the metrics of this window.
     */
    fun getDisplayWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    fun getDisplayHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    interface OnRecyclerItemClickListener {
        fun onItemClick(item: String?)
    }

    interface OnDismissingListener {
        fun dismissing(deliveryId: String)
    }

}
