/*
 * An ExpandableListView that draws a pinned group header over its rows, driven by its own scroll
 * callback. On each scroll it decodes the first visible row into group and child positions and, if
 * the adapter implements IDockingController, asks for a state: 1 hides the header, 2 pins it at
 * the top and pushes it up as the first row leaves, 3 pins it at the top without moving it. The
 * header size is cached in onMeasure, the listener binds its content for the current group, and
 * dispatchDraw paints it after the rows. In state 3 a tap on the header expands or collapses that
 * group.
 */
package com.velbevan.workplus.ui.component.listview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView

/**
 * @brief 继承自{@link ExpandableListView}的可停靠Header的可展开ListView。
 *
 */
class DockingExpandableListView : ExpandableListView, AbsListView.OnScrollListener {
    /* 停靠的Header*/
    private var mDockingHeader: View? = null

    /* 停靠Header的状态, 1为Gone，2为Top，3为Bottom*/
    private var mDockingHeaderState = 1

    /* Header宽度*/
    private var mDockingHeaderWidth = 0

    /* Header高度*/
    private var mDockingHeaderHeight = 0

    /* Header是否可见*/
    private var mDockingHeaderVisible = false

    /* Header目前展示的属性*/
    private var mListener: IDockingHeaderUpdateListener? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        // The list registers itself as its own scroll listener, and AbsListView keeps only one, so
        // a later setOnScrollListener call would stop header updates.
        setOnScrollListener(this)
    }

    /**
     * @brief 设置停靠显示的Header,并可设置header需要显示的数据实现
     *
     * @param header 停靠的Header view
     * @param updateListener 更新Header显示形式的接口
     *
     */
    fun setDockingHeader(header: View?, updateListener: IDockingHeaderUpdateListener?) {
        // The header size is cached at the next onMeasure, and the header stays hidden until a
        // scroll reports state 2 or 3.
        mDockingHeader = header;
        mListener = updateListener;
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mDockingHeader?.let {
            // Measures the header with the list's own specs and caches its size, which
            // updateDockingHeader reuses as AT_MOST limits.
            measureChild(mDockingHeader, widthMeasureSpec, heightMeasureSpec)
            mDockingHeaderWidth = mDockingHeader?.measuredWidth!!
            mDockingHeaderHeight = mDockingHeader?.measuredHeight!!
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (null != mDockingHeader) {
            // Places the header at the list's top-left; a state 2 scroll may lay it out again with
            // a negative top.
            mDockingHeader?.layout(0, 0, mDockingHeaderWidth, mDockingHeaderHeight)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (mDockingHeaderVisible) {
            // Drawing after super paints the header over the rows, using its most recent layout
            // bounds.
            drawChild(canvas, mDockingHeader, drawingTime)
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val position = getExpandableListPosition(firstVisibleItem)   //获取可扩展列表点的FirstvisibleItem位置。 位置编码为包括全局父编号和子编号。
        var groupId = getPackedPositionGroup(position)               //获取父编号
        var childId = getPackedPositionChild(position)               //获取子编号

        updateDockingHeader(groupId, childId)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * @brief 获取停靠Header状态，更新其show
     *
     * @param groupId 父编号
     * @param childId 子编号
     *
     */
    private fun updateDockingHeader(groupId: Int, childId: Int) {

        expandableListAdapter?.let {

            // If the adapter does not implement IDockingController, state and visibility keep
            // their previous values.
            if (expandableListAdapter is IDockingController) {
                mDockingHeaderState = (expandableListAdapter as IDockingController).getDockingState(groupId, childId)

                when (mDockingHeaderState) {
                    //1 Hide, 2 Top, 3 Bottom
                    1 -> mDockingHeaderVisible = false

                    2 -> {
                        mListener?.apply {
                            // The header is rebound for the group now at the top before it is
                            // remeasured, so the size reflects the new content.
                            mListener?.onUpdate(mDockingHeader, groupId, isGroupExpanded(groupId))
                        }

                        val childView = getChildAt(0)
                        var top = 0
                        // Push-up effect: with header height 60 and first row bottom 40, top
                        // becomes -20, so the header spans -20 to 40 and ends where the row ends.
                        if (childView.bottom < mDockingHeaderHeight) {
                            top = childView.bottom - mDockingHeaderHeight
                        }

                        // AT_MOST caps the new measurement at the cached size after the listener
                        // may have changed the content.
                        mDockingHeader!!.measure(View.MeasureSpec.makeMeasureSpec(mDockingHeaderWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(mDockingHeaderHeight, View.MeasureSpec.AT_MOST))
                        mDockingHeader!!.layout(0, top, mDockingHeaderWidth, top + mDockingHeaderHeight)
                        mDockingHeaderVisible = true

                    }

                    3 -> {
                        mListener?.apply {
                            mListener?.onUpdate(mDockingHeader, groupId, isGroupExpanded(groupId))
                        }

                        mDockingHeader!!.measure(View.MeasureSpec.makeMeasureSpec(mDockingHeaderWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(mDockingHeaderHeight, View.MeasureSpec.AT_MOST))
                        // State 3 always lays out at offset 0, with no push-up.
                        mDockingHeader!!.layout(0, 0, mDockingHeaderWidth, mDockingHeaderHeight)

                        mDockingHeaderVisible = true
                    }

                }



            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only a state 3 header claims a press inside its bounds, so the rows under it never
        // receive that gesture.
        if (ev.action == MotionEvent.ACTION_DOWN && mDockingHeaderVisible) {
            val mDockingHeaderRange = Rect()
            // The rect starts at the header's own scroll offset, not its layout position, so the
            // hit test treats the header as sitting at the list's top-left.
            mDockingHeader!!.getDrawingRect(mDockingHeaderRange)
            if (mDockingHeaderRange.contains(ev.x.toInt(), ev.y.toInt()) && mDockingHeaderState == 3) {
                return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (mDockingHeaderVisible) {
            val mDockingHeaderRange = Rect()
            mDockingHeader!!.getDrawingRect(mDockingHeaderRange)

            when (ev.action) {
                // A down inside a visible header is consumed in either state, while a down outside
                // falls through to the list.
                MotionEvent.ACTION_DOWN -> if (!mDockingHeaderRange.contains(ev.x.toInt(), ev.y.toInt())) {

                } else {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // 点击Header后改变Group的状态为展开和折叠：当点击Header时，Header如果是折叠的则展开，反之则折叠
                    val position = getExpandableListPosition(firstVisiblePosition)
                    // The toggled group owns the first visible row, which is the group the header
                    // currently shows.
                    val groupId = getPackedPositionGroup(position)

                    // Only state 3 toggles; an up inside a state 2 header goes to the list's
                    // normal handling.
                    if (mDockingHeaderRange.contains(ev.x.toInt(), ev.y.toInt()) && mDockingHeaderState == 3) {
                        if (isGroupExpanded(groupId)) {
                            collapseGroup(groupId)

                        } else {
                            expandGroup(groupId)

                        }
                        return true

                    }
                }

            }

        }

        return super.onTouchEvent(ev)

    }



    /**
     * @brief 定义停靠Header更新回调接口，设置Header更新过程
     *
     *
     */
    interface IDockingHeaderUpdateListener {
        /**
         * Called on every scroll that yields state 2 or 3, before the header is remeasured, with
         * the top group and whether it is expanded.
         */
        fun onUpdate(headerView: View?, groupPosition: Int, isExpand: Boolean)
    }

    /**
     * @brief 获取停靠状态的接口
     *
     * 其目的是通过 第一个可见项的数据 判断停靠Header状态
     *
     */
    interface IDockingController {
        /**
         * The View for docking gets appropriate mode by the params of group and child in the first visible position
         * 获取停靠Header状态的接口
         *
         * @param groupPosition first visible item position in group
         * @param childId first visible item position in child
         * @return the state of docking header
         */
         fun getDockingState(groupPosition: Int, childId: Int): Int
    }

}
