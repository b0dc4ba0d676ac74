/*
 * Shows a floating list of string items next to the selected text in a TextView, with an arrow
 * that points at the selection. init inflates the layout, adds a SelectDialogRecyclerView, makes
 * this view transparent and creates the PopupWindow that hosts it. setItems must be called before
 * show, because getShowParams places the popup using the sizes that setItems estimates. show
 * places the popup at those estimates. When the recycler's view-info callback fires,
 * notifyPopUpShow moves the popup to the reported size and fades it in 300 ms later. A click on an
 * item dismisses the popup first and then passes the item to the listener.
 */
package com.selnotro.atwork.modules.chat.component.recyclerView

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.modules.chat.data.AnchorInfo
import com.selnotro.atwork.utils.selecttext.SelectionInfo

/**
 * The popup is placed using anchorView's text layout and the selection's mStart and mEnd character
 * offsets.
 */
class TextSelectPopUpView constructor(
    context: Context,
    set: AttributeSet? = null,
    anchorView: TextView,
    selectionInfo: SelectionInfo
) : LinearLayout(context, set) {

    private val mContext: Context = context

    private val mAnchorView: TextView = anchorView

    private val mSelectionInfo: SelectionInfo = selectionInfo

    /**
     * 实际展示的Items数据
     */
    private var mItemsList = ArrayList<String>()

    /**
     * 输入光标高度
     */
    private var mCursorHeight: Int = 20.dp2px

    /**
     *  RecyclerView
     */
    private lateinit var mSelectDialogRecyclerView: SelectDialogRecyclerView

    private lateinit var popUpWindow: PopupWindow

    private var mOnRecyclerItemClickListener: OnRecyclerItemClickListener? = null

    /**
     * PopUp的自定义高度、宽度
     */
    private var mPopUpViewWidth = 0
    private var mPopUpViewHeight = 0

    private lateinit var ivArrow: ImageView
    private lateinit var ivArrowUp: ImageView

    init {
        initView()
        initPopView()
    }

    /**
     * Estimates the size until the recycler reports its own. With more than 6 items the popup is
     * the full display width and 300dp high. Otherwise it is half the width and 100dp high; for
     * example, 4 items on a 1080px display give 540px.
     */
    fun roughParams() {
        if (mItemsList.size > 6) {
            mPopUpViewWidth = getDisplayWidth()
            mPopUpViewHeight = 300.dp2px
        } else {
            mPopUpViewWidth = getDisplayWidth() / 2
            mPopUpViewHeight = 100.dp2px
        }
    }


    fun alphaChange(alpha: Float) {
        setAlpha(alpha)
    }

    fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.select_text_pop_layout, this, true)
        mSelectDialogRecyclerView = SelectDialogRecyclerView(mContext)
        // The popup is dismissed before the listener runs, so the listener may open another popup.
        mSelectDialogRecyclerView.setOnDialogItemClickListener {
            dismiss()
            mOnRecyclerItemClickListener?.onItemClick(it)
        }

        // The width comes from the first value of the callback and the height from this view's
        // current height, and the popup is then moved to match.
        mSelectDialogRecyclerView.setViewInfoListener {
            mPopUpViewWidth = it.first
            mPopUpViewHeight = height
            notifyPopUpShow()
        }
        findViewById<RelativeLayout>(R.id.rl_select_text_pop_container).addView(mSelectDialogRecyclerView)

        // The view starts fully transparent, so the popup shown at the estimated size stays
        // invisible until notifyPopUpShow fades it in.
        alphaChange(0f)
        ivArrow = findViewById(R.id.iv_arrow)
        ivArrowUp = findViewById(R.id.iv_arrow_up)
    }

    fun notifyPopUpShow() {
        val showParams = getShowParams()

        // update moves and resizes the popup while it is showing, which needs popUpWindow to be
        // set up already.
        popUpWindow.update(showParams.showX, showParams.showY, mPopUpViewWidth, mPopUpViewHeight)
        if (showParams.topUi) {
            ivArrow.visibility = View.VISIBLE
            ivArrowUp.visibility = View.GONE
            ivArrow.translationX = showParams.arrowX.toFloat()
        } else {
            ivArrowUp.visibility = View.VISIBLE
            ivArrow.visibility = View.GONE
            ivArrowUp.translationX = showParams.arrowX.toFloat()
        }

        postDelayed({
            alphaChange(1f)
        }, 300)
    }

    data class ShowParams(
        val showX: Int, val showY: Int, val topUi: Boolean, val arrowX: Int
    )


     /**
      * Centres the popup on the selection and keeps it inside the display. For a selection on one
      * line, the centre is the midpoint of the start and end x positions, each shifted by
      * anchorWidth. If the selection spans lines, the centre is the midpoint of the start x and
      * chatViewWidth plus anchorWidth.
      */
     fun getShowParams(): ShowParams {
        val displayWidth = getDisplayWidth()
        val displayHeight = getDisplayHeight()
        val statusHeight = getStatusHeight()

        var showX = 0
        var showY = 0

        val anchorInfo = AnchorInfo.getAnchorInfo(mAnchorView)
        val layout = mAnchorView.layout
        val primaryHorizontalLeft = layout.getPrimaryHorizontal(mSelectionInfo.mStart).toInt()
        val offSetXLeft = primaryHorizontalLeft + anchorInfo.anchorWidth
        val offsetYLeft = layout.getLineTop(layout.getLineForOffset(mSelectionInfo.mStart))
        val primaryHorizontalRight = layout.getPrimaryHorizontal(mSelectionInfo.mEnd).toInt()
        val offsetXRight = primaryHorizontalRight + anchorInfo.anchorWidth
        val offsetYRIght = layout.getLineTop(layout.getLineForOffset(mSelectionInfo.mEnd))
        val offsetYRightBottom = layout.getLineBottom(layout.getLineForOffset(mSelectionInfo.mEnd))
        val offsetXCenter: Int
        val leftRight: Int // x轴的最小偏移
        if (offsetYLeft == offsetYRIght) {// 如果 Y 轴相同
            offsetXCenter = (offSetXLeft + offsetXRight) / 2
            leftRight = (mPopUpViewWidth) / 2
        } else {
            offsetXCenter = (offSetXLeft + (anchorInfo.chatViewWidth + anchorInfo.anchorWidth)) / 2
            leftRight = (mPopUpViewWidth) / 2
        }

        // 弹框超出屏幕时箭头需要的偏移，未超出时为 0
        var offsetX = offsetXCenter - leftRight
        /**
         * In this branch offsetX stays negative and shifts the arrow left. For example, with a
         * centre of 100 and a width of 540, offsetX is -170, showX is 0 and arrowX is 270 - 170 =
         * 100.
         */
        if (offsetX <= 0) { // 如果有需要向右偏移的情况
            showX = 0
        } else if (offsetX + mPopUpViewWidth > displayWidth) {// 如果有需要向左偏移的情况
            showX = displayWidth - mPopUpViewWidth
        } else {
            showX = offsetX
            // An offsetX of 0 marks the case where the popup fits, and the arrow is then centred.
            offsetX = 0
        }

        var topUi = true
        /**
         * The popup goes above the start line if it fits below the status bar, and its bottom then
         * sits at offsetYLeft + anchorHeight. Otherwise it goes below the end line, one cursor
         * height lower, and uses the up arrow.
         */
        if (offsetYLeft + anchorInfo.anchorHeight > mPopUpViewHeight + statusHeight) {
            topUi = true
            showY = offsetYLeft + anchorInfo.anchorHeight - mPopUpViewHeight
        } else {
            topUi = false
            showY = offsetYRightBottom + anchorInfo.anchorHeight + mCursorHeight
        }

        // 有可能在底下放不下
        if (showY > displayHeight - mPopUpViewHeight) {
            showY = displayHeight - mPopUpViewHeight
        }

        // 有可能在上面放不下
        if (showY < statusHeight + mCursorHeight) {
            showY = statusHeight + mCursorHeight
        }

        var arrowX: Int
        when {
            offsetX == 0 -> arrowX = (mPopUpViewWidth / 2)
            offsetX < 0 -> arrowX = (mPopUpViewWidth / 2) + offsetX
            else -> arrowX = offsetX + (mPopUpViewWidth / 2) - (showX)
        }
        /**
         * Keeps the arrow at least 4dp inside each edge of the popup.
         */
        if (arrowX < 4.dp2px) {
            arrowX = 4.dp2px
        } else if (arrowX > mPopUpViewWidth - 4.dp2px) {
            arrowX = mPopUpViewWidth - 4.dp2px
        }

        return ShowParams(showX, showY, topUi, arrowX)
    }

    fun initPopView() {
        // The popup does not take focus and starts at WRAP_CONTENT size; update sets exact sizes
        // later.
        popUpWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popUpWindow.animationStyle = R.style.Base_Animation_AppCompat_Dialog
        // With clipping disabled, the computed coordinates are applied as they are, even past the
        // screen edges.
        popUpWindow.isClippingEnabled = false
    }

    fun dismiss() {
        popUpWindow.dismiss()
    }

    /**
     * Copies the list so that roughParams counts these items, and fills the recycler.
     */
    fun setItems(items: List<String>) {
        mItemsList = items.toCollection(ArrayList())
        mSelectDialogRecyclerView.refreshView(items)

        //粗略绘制弹框大小
        roughParams()
    }

    fun setItemClickListener(mOnRecyclerItemClickListener: OnRecyclerItemClickListener?) {
        this.mOnRecyclerItemClickListener = mOnRecyclerItemClickListener
    }

    fun show() {
        val showParams = getShowParams()
        // With NO_GRAVITY, showX and showY are offsets from the top-left corner.
        popUpWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, showParams.showX,showParams.showY)
        if (showParams.topUi) {
            ivArrow.visibility = View.VISIBLE
            ivArrowUp.visibility = View.GONE
            ivArrow.translationX = showParams.arrowX.toFloat()
        } else {
            ivArrowUp.visibility = View.VISIBLE
            ivArrow.visibility = View.GONE
            ivArrowUp.translationX = showParams.arrowX.toFloat()
        }
    }

     fun getStatusHeight(): Int {
        // Looks up the status bar height from the platform dimension and returns 0 if the resource
        // does not exist.
        val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            Resources.getSystem().getDimensionPixelSize(resourceId)
        } else 0
    }


     /**
      * These are the metrics of the whole display from the system resources, not the size of the
      * current window.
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
}
