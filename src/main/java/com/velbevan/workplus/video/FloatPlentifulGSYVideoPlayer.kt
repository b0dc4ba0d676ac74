/*
 * Floating-window video player. init inflates the float layout and stores its views in the base
 * player's fields, then binds the back, expand, fast-forward and rewind buttons. The watermark is
 * redrawn each time the media route action is refreshed. Closing dispatches a CLOSE event, then
 * destroys the float window and releases the player.
 */
package com.velbevan.workplus.video

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velbevan.workplus.video.model.MediaUIEventType
import com.velbevan.workplus.video.ui.activity.PlentifulPlayerActivity
import com.velbevan.workplus.video.ui.activity.playerWaterMarkSet
import com.velbevan.workplus.video.util.floatUtil.FloatWindow

class FloatPlentifulGSYVideoPlayer : PlentifulCoreGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private lateinit var ivFloatExist: ImageView
    private lateinit var ivFastForward: ImageView
    private lateinit var ivRewind: ImageView

    private lateinit var vWatermark: View

    override fun getLayoutId() = R.layout.media_player_layout_plentiful_float



    /**
     * Replaces the base init entirely and prefers the activity context when one is available.
     */
    override fun init(context: Context) {
        if (activityContext != null) {
            mContext = activityContext!!
        } else {
            mContext = context
        }
        initInflate(mContext)
        // These views go into the base-class fields so the inherited playback and UI logic finds
        // them.
        super.mTextureViewContainer = findViewById<View>(R.id.surface_container) as ViewGroup
        super.mStartButton = findViewById(R.id.start)
        super.mBackButton = findViewById(R.id.back)

        super.mThumbImageViewLayout = findViewById(R.id.thumb)
        super.mBottomContainer = findViewById(R.id.layout_bottom)
        super.mTopContainer = findViewById(R.id.layout_top)

        super.getBackButton().setOnClickListener {
            floatClose()
        }

        ivFloatExist = findViewById(R.id.iv_float_exist)
        ivFloatExist.setOnClickListener {
            // The full activity opens only when a route action exists. NEW_TASK allows starting it
            // from a non-Activity context, and CLEAR_TOP clears the activities above an existing
            // instance in the task.
            val open = mediaRouteAction
            if (open != null) {
                val intent = PlentifulPlayerActivity.getIntent(context, open)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }
        }

        //快进
        ivFastForward = findViewById(R.id.iv_fast_forward)
        ivFastForward.setOnClickListener {
            // The seek is capped at duration: at position 50000 of 60000, min(65000, 60000) seeks
            // to 60000.
            seekTo(Math.min(this.currentPositionWhenPlaying + 15000, duration))

            dispatchMediaUIEvent(MediaUIEventType.FAST_FORWARD, "15000")
        }

        //快退
        ivRewind = findViewById(R.id.iv_rewind)
        ivRewind.setOnClickListener {
            // The seek is floored at 0: from 10000, max(0, -5000) seeks to 0.
            seekTo(Math.max(0, this.currentPositionWhenPlaying - 15000))

            dispatchMediaUIEvent(MediaUIEventType.REWIND, "15000")
        }

        vWatermark = findViewById(R.id.v_watermark)

        isInEditMode
        mScreenWidth = mContext.resources.displayMetrics.widthPixels
        mScreenHeight = mContext.resources.displayMetrics.heightPixels
        mAudioManager =
            mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Rebinds the start button by the library's id and sends its clicks to clickStartIcon.
        super.mStartButton = findViewById(com.shuyu.gsyvideoplayer.R.id.start)
        super.mStartButton.setOnClickListener(OnClickListener { clickStartIcon() })
    }

    private fun configWatermark() {
        // Does nothing until both a route action and its uiConfig are present.
        val open = mediaRouteAction ?: return
        val uiConfig = open.uiConfig ?: return
        playerWaterMarkSet(vWatermark, uiConfig)
    }

    override fun getActivityContext() = context

    override fun generateFrom(from: PlentifulCoreGSYVideoPlayer) {
        super.generateFrom(from)
        // A player copied into the float window starts with touch gestures off in both normal and
        // full mode.
        setIsTouchWigetFull(false)
        setIsTouchWiget(false)
        restartTimerTask()
    }

    override fun onRefreshMediaRouteAction() {
        super.onRefreshMediaRouteAction()

        configWatermark()
    }

    fun onClickUiToggle() {
        onClickUiToggle(null)
        startDismissControlViewTimer()
    }

    fun floatClose() {
        // The event goes out while the player still exists, before the window is destroyed and
        // playback is released.
        dispatchMediaUIEvent(MediaUIEventType.CLOSE)

        FloatWindow.destroy()
        release()
    }
}
