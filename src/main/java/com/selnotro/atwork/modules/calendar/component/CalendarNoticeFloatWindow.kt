/*
 * Shows a schedule-notification card as a floating window that can be dragged. The window is
 * managed through WindowManager. The caller supplies the window's layout params with setParams and
 * a tap action with setOnClickListener. refresh then fills the card from a SchedulesNotifyMessage.
 * onTouchEvent moves the window while the finger drags. A near-stationary touch counts as a tap:
 * it runs the stored listener and then freezes the view. An upward swipe of more than 10 px
 * removes the window through BingManager.
 */
package com.selnotro.atwork.modules.calendar.component

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.w6s.ctxApp

class CalendarNoticeFloatWindow(context: Context) : FrameLayout(context) {

    private val TAG = "BingNoticeFloatWindow"

    private lateinit var mTvTitle: TextView
    private lateinit var mTvContent: TextView
    private lateinit var mTvVoice: TextView
    private lateinit var mIvCancel: ImageView
    /**
     * These are the params whose x and y are rewritten during a drag. Until setParams is called,
     * dragging does not move the window.
     */
    private  var mWmParams: WindowManager.LayoutParams? = null
    var mWindowManager: WindowManager? = null

    //鼠标在悬浮窗当前的横纵坐标
    private var mXInView = 0f
    private var mYInView = 0f
    //鼠标相对于手机屏幕的横纵坐标
    private var mXInScreen = 0f
    private var mYInScreen = 0f

    private var mStartX = 0f
    private var mStartY = 0f

    //是否销毁视图
    private var mViewIsDestroying = false

    var mHandler: Handler? = null
    var mContext: Context? = null
    private var mOnMainClickListener: OnClickListener? = null

    init {
        mContext = context
        // The WindowManager is taken from the application context, not from the context passed in.
        mWindowManager = getContext().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mHandler = Handler(Looper.getMainLooper())
        initView()
    }

    private fun initView() {
        val bingNoticeView = LayoutInflater.from(mContext).inflate(R.layout.component_new_bing_float, this)
        mTvTitle = bingNoticeView.findViewById(R.id.tv_title_label)
        mTvContent = bingNoticeView.findViewById(R.id.tv_content)
        mTvVoice = bingNoticeView.findViewById(R.id.tv_voice)
        mIvCancel = bingNoticeView.findViewById(R.id.iv_cancel)
        bingNoticeView.setOnClickListener(mOnMainClickListener)
        // The close icon removes the window through BingManager rather than detaching this view
        // itself.
        mIvCancel.setOnClickListener {
            BingManager.getInstance().removeBingNewWindow()
        }
    }




    fun setParams(params: WindowManager.LayoutParams) {
        this.mWmParams = params
    }

    fun refresh(chatPostMessage: ChatPostMessage) {
        // Messages of any other type leave the card unchanged.
        if (chatPostMessage is SchedulesNotifyMessage) refreshTextBingMessage(chatPostMessage)
    }

    private fun refreshTextBingMessage(message: SchedulesNotifyMessage) {
        // BingManager fills the title from the sender's user and domain ids, with the
        // bing_msg_receive_title string as the holder text.
        val setReadableNameParams = SetReadableNameParams.newSetReadableNameParams()
                .setTextView(mTvTitle)
                .setUserId(message.from)
                .setDomainId(message.mFromDomain)
                .setTitleHolder(mContext!!.getString(R.string.bing_msg_receive_title))
        BingManager.getInstance().setReadableTitle(setReadableNameParams)
        mTvContent.text = message.scheduleSummary
        mTvTitle.setTextColor(ContextCompat.getColor(ctxApp,R.color.black_bg))
    }



    override fun onTouchEvent(event: MotionEvent): Boolean {
        //如果view被销毁，则不响应拖动等操作
        if (mViewIsDestroying) {
            return true
        }
        val statusBarHeight: Int
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        val statusBarRect = Rect()
        getWindowVisibleDisplayFrame(statusBarRect)
        // The top of the visible frame is used as the status-bar height, so y coordinates are
        // measured from below the status bar, the same origin as the window's y.
        statusBarHeight = statusBarRect.top
        val width = mWindowManager!!.defaultDisplay.width
        val height = mWindowManager!!.defaultDisplay.height
        mXInScreen = event.rawX
        mYInScreen = event.rawY - statusBarHeight
        Log.i("onTouchEvent", "x: $mXInScreen, y: $mYInScreen")
        when (event.action) {
            MotionEvent.ACTION_DOWN ->//鼠标按下时,获取鼠标在悬浮框位置的坐标
            {
                // Records where inside the card the finger landed, so the card keeps that point
                // under the finger while moving.
                mXInView = event.x
                mYInView = event.y
                Log.i("ACTION_DOWN", "mXInView: $mXInView, mTouchStartY: $mYInView")
                mStartX = mXInScreen
                mStartY = mYInScreen
            }
            MotionEvent.ACTION_MOVE -> {
                //鼠标移动时需要时刻更新view坐标
                mXInScreen = event.rawX
                mYInScreen = event.rawY - statusBarHeight
                Log.i("ACTION_MOVE", "mXInScreen: $mXInScreen, mYInScreen: $mYInScreen, mXInView: $mXInView, mYInView: $mYInView")
                mWmParams?.let {
                    // Example: raw (300, 500) with a 60 px status bar gives screen y 440. With a
                    // grab point of (40, 20), the window moves to x 260, y 420.
                    it.x = (mXInScreen - mXInView).toInt()
                    it.y = (mYInScreen - mYInView).toInt()
                    mWindowManager?.updateViewLayout(this, it)
                }
            }
            MotionEvent.ACTION_UP -> {
                // A release less than 5 px from the start point on both axes counts as a tap.
                if (Math.abs(mXInScreen - mStartX) < 5 && Math.abs(mYInScreen - mStartY) < 5) { //跳转
                    if (null != mOnMainClickListener) {
                        mOnMainClickListener!!.onClick(this)
                        mViewIsDestroying = true
                    }
                } else { //自动贴边
                    if (mXInScreen < width / 2) {
                        mXInScreen = 0f
                    } else {
                        mXInScreen = width.toFloat()
                    }
                }
                // This check runs after both branches. Starting at y 400 and releasing at 385 is
                // 15 px upward, which is over 10, so the window is removed.
                if (10 < mStartY - mYInScreen) {
                    BingManager.getInstance().removeBingNewWindow()
                }
            }
        }
        // Every event is consumed, so touches never reach views underneath or the default click
        // handling.
        return true
    }


    /**
     * Overriding this only stores the listener without calling the superclass. It runs from the
     * tap branch of onTouchEvent.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mOnMainClickListener = l
    }

}
