/*
 * Hosts a floating media player: this FrameLayout wraps a lazily created
 * FloatPlentifulGSYVideoPlayer, sizes it from the screen and the video, and wires up its cover
 * image, playback callbacks and close action. init reads the route action from the player, so
 * sizing, cover and audio handling follow whatever action the player holds when init runs. Touches
 * on the container go through a GestureDetector, so a confirmed single tap toggles the player's
 * controls. Manual close and auto-close after completion or error all end in releaseAndDestroy.
 */
package com.velbevan.workplus.video.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.video.FloatPlentifulGSYVideoPlayer
import com.velbevan.workplus.video.R
import com.velbevan.workplus.video.model.Media
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.util.floatUtil.Util
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import kotlin.math.max
import kotlin.math.min

class FloatPlentifulPlayerView: FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Created on first access with this view's context; reading mediaRouteAction also triggers
     * this creation.
     */
    val videoPlayer: FloatPlentifulGSYVideoPlayer by lazy {
        FloatPlentifulGSYVideoPlayer(context)
    }

    val mediaRouteAction: MediaRouteAction?
        get() = videoPlayer.mediaRouteAction

    /**
     * A pixel value that is subtracted from both sides of the screen when sizing landscape video;
     * init also uses it to detect that case.
     */
    private val fullMeasurePadding = 16f.dp2px

    /**
     * Lower bound for the floating window's main dimension in both video branches.
     */
    private val minFloatWidth = 332f.dp2px

    fun init() {
        val (width, height) = calInitFloatTargetSize()

        FrameLayout.LayoutParams(width, height).also {
            // Margins apply only when a side equals the screen side minus padding on both ends.
            // Example: screen width 1080 px with 48 px padding gives a landscape width of 984,
            // which matches, so 16 dp margins are set.
            if (width == Util.getScreenWidth(context.applicationContext) - fullMeasurePadding * 2 || height == Util.getScreenHeight(context.applicationContext) - fullMeasurePadding * 2) {
                16f.dp2px.also { padding ->
                    it.setMargins(padding, padding, padding, padding)
                }
            }

            it.gravity = Gravity.CENTER
        }.also {
            this.addView(videoPlayer, it)
        }

        // A cover view is built only when coverUrl is non-null; Glide is bound to this view, and
        // the image fills the thumb area with center crop.
        mediaRouteAction?.coverUrl?.let { coverUrl ->
            ImageView(context).apply {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                Glide.with(this@FloatPlentifulPlayerView).load(coverUrl).into(this)
            }
        }?.also {
            videoPlayer.setThumbImageView(it)
            videoPlayer.thumbPlay = true

            //音频模式需要展示thumbImageView
            if (Media.AUDIO == mediaRouteAction?.media) {
                videoPlayer.thumbImageViewLayout.visibility = View.VISIBLE
            }
        }

        //音频模式需要永久展示thumbImageView
        if (Media.AUDIO == mediaRouteAction?.media) {
            videoPlayer.setThumbImageViewLayoutDisplayAlways(true)
        }

        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String, vararg objects: Any?) {
                Logger.e("[media]", "[media] onAutoComplete url: $url" + "  objects: " + objects)
                AtworkToast.showResToast(R.string.media_float_end_tips)
                // Only an explicit autoClose of true closes the player; a null config or action
                // leaves it open after the toast.
                if (mediaRouteAction?.config?.autoClose == true) releaseAndDestroy()
            }

            override fun onPlayError(url: String, vararg objects: Any?) {
                Logger.e("[media]", "[media] onPlayError url: $url" + "  objects: " + objects)
                AtworkToast.showResToast(R.string.play_error_toast)
                if (mediaRouteAction?.config?.autoClose == true) releaseAndDestroy()
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                super.onClickResume(url, *objects)
                // After a resume, the audio focus listener is reset, as it is once at the end of
                // init.
                videoPlayer.resetOnAudioFocusChangeListener()
            }
        })

        videoPlayer.closeAction = {
            releaseAndDestroy()
        }

        videoPlayer.initProgressListener()
        videoPlayer.resetOnAudioFocusChangeListener()
    }

    /**
     * Returning true from onDoubleTap consumes double taps, so they never toggle the UI; the
     * single tap fires only after the double-tap timeout passes.
     */
    val gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            videoPlayer.onClickUiToggle()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event; the touch-down is always consumed so the rest of the gesture arrives.
        gestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event) || event.actionMasked == MotionEvent.ACTION_DOWN
    }

    /**
     * Audio uses 60% of the shorter screen side at 16:9, for example 1080 gives 648 by 364.
     * Vertical video pins the height to max(shorter side, minimum) and scales the width, for
     * example 720x1280 on a 1080 screen gives 607 by 1080. Landscape pins the width to max(shorter
     * side minus padding on both sides, minimum) and scales the height.
     */
    fun calInitFloatTargetSize(): Pair<Int, Int> {
        val shortestParentSize = Util.getScreenWidth(context.applicationContext).let {
            if (it < Util.getScreenHeight(context.applicationContext)) {
                Util.getScreenWidth(context.applicationContext)
            } else {
                Util.getScreenHeight(context.applicationContext)
            }
        }

        if (Media.AUDIO == mediaRouteAction?.media) {
            val width = (shortestParentSize * 0.6).toInt()
            val height = (width * 9 / 16.0).toInt()

            return Pair(width, height)
        }

        val currentVideoWidth = videoPlayer.getCurrentVideoWidth()
        val currentVideoHeight = videoPlayer.getCurrentVideoHeight()
        val videoShortSize = min(currentVideoWidth, currentVideoHeight)
        val videoLongSize = max(currentVideoHeight, currentVideoWidth)

        return if (videoPlayer.isVerticalVideo) {
            val currentParentLongSize = kotlin.math.max(shortestParentSize, minFloatWidth)
            val videoUiWidth = (videoShortSize.toFloat() / videoLongSize * currentParentLongSize).toInt()
            val videoUiHeight = currentParentLongSize
            Pair(videoUiWidth, videoUiHeight)
        }else {
            val currentParentShortSize = max(shortestParentSize * 1.0 - fullMeasurePadding * 2, minFloatWidth.toDouble()).toInt()
            val videoUiWidth = currentParentShortSize
            val videoUiHeight = (videoShortSize.toFloat() / videoLongSize * videoUiWidth).toInt()
            Pair(videoUiWidth, videoUiHeight)
        }

    }

    /**
     * Every close path goes through this single call into the player's floatClose.
     */
    fun releaseAndDestroy() {
        videoPlayer.floatClose()
    }
}
