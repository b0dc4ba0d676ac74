/*
 * Provides an abstract video player view built on the GSY player base. It adds 15-second seek
 * buttons, a speed picker popup, a mute toggle with a volume slider, a handoff to a floating
 * window and a hook for configuring a watermark. Each constructor wires the same click handlers
 * after the base constructor has run, and that is where the lazily found views are first resolved.
 * Volume state comes from two places, the system music stream and the GSYVideoManager mute flag,
 * and refreshVolumeUI and refreshIvVolume rebuild the slider and icon from both. User actions are
 * reported through dispatchMediaUIEvent and dispatchMediaEvent, and most interactions restart the
 * auto-hide timer so the controls stay on screen.
 */
package com.velbevan.workplus.video

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.AtworkToastConfig
import com.velbevan.workplus.ui.component.popUpView.Theme
import com.velbevan.workplus.ui.component.popUpView.W6sPopUpView
import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaUIEventType
import com.velbevan.workplus.video.ui.activity.PlentifulPlayerController
import com.velbevan.workplus.video.ui.component.FloatPlentifulPlayerView
import com.velbevan.workplus.video.util.floatUtil.FloatWindow
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.extension.subListSafely
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.yanzhenjie.permission.AndPermission
import kotlin.math.max
import kotlin.math.min

/**
 * plentiful player based on gsy_video_player
 */
abstract class NormalPlentifulCoreGSYVideoPlayer : PlentifulCoreGSYVideoPlayer {

    /**
     * Speed popup created anew on each tap of the speed label; hideAllOthers dismisses only the
     * one held here, which is the most recent.
     */
    private var w6sPopUpView: W6sPopUpView? = null

    /**
     * These lookups are lazy and are first touched in a constructor body after super(...) has
     * returned, so each id must exist in the view tree the base constructor set up.
     */
    private val ivFastForward: ImageView by lazy { findViewById(R.id.iv_fast_forward) }

    private val ivRewind: ImageView by lazy { findViewById(R.id.iv_rewind) }

    private val tvSpeed: TextView by lazy { findViewById(R.id.tv_speed) }

    private val ivVolume: ImageView by lazy { findViewById(R.id.iv_volume) }

    private val ivFloatIn: ImageView by lazy { findViewById(R.id.iv_float_in) }

    /**
     * Shown and hidden together with vVolumeArea; the volume icon toggles both only while the icon
     * is in its "off" state.
     */
    private val sbVolume: SeekBar by lazy { findViewById(R.id.sb_volume) }

    private val vVolumeArea: View by lazy { findViewById(R.id.v_volume_area) }

    /**
     * Reachable from outside only through refreshWatermark.
     */
    private val vWatermark: View by lazy { findViewById(R.id.v_watermark) }

    /**
     * Each label must be a number followed by "X", because the speed popup parses the text before
     * "X" both to highlight the current speed and to apply a choice; refreshSpeedListToSelect
     * replaces the contents in place.
     */
    private val speedListToSelect: ArrayList<String> = arrayListOf("0.5X", "1.0X", "1.25X", "1.5X" , "2.0X")

    /**
     * Property initializers run after super(...) and before any constructor body, so this observer
     * already exists when each constructor attaches its volume-change listener at the end.
     */
    private val volumeChangeObserver: VolumeChangeObserver =
        VolumeChangeObserver(context).apply {
            context?.let {
                // Receiver registration happens only for a LifecycleOwner context.
                // LifecycleRegistry replays missed events to a newly added observer, so ON_CREATE
                // is still delivered when the owner is already past CREATED.
                if (context is LifecycleOwner) {
                    (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            when (event) {
                                Lifecycle.Event.ON_CREATE -> {
                                    LogUtil.d("[media][lifecycle][observer] $context ON_CREATE")
                                    this@apply.registerReceiver()

                                }
                                // Pairs with the registration on ON_CREATE, so the receiver is
                                // released together with the owner.
                                Lifecycle.Event.ON_DESTROY -> {
                                    LogUtil.d("[media][lifecycle][observer] $context ON_DESTROY")
                                    this@apply.unregisterReceiver()
                                }
                                else -> {}
                            }


                        }
                    })
                }
            }
        }

    /**
     * Maps the slider position onto the music stream volume. For example, progress 50 with a max
     * of 100 and a stream max of 15 gives 7.5, which truncates to 7.
     */
    val onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object :SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            LogUtil.v("[media] onProgressChanged $progress")
            val volume = (progress * 1.0f / seekBar.max * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt()
            // Writes the stream only when the derived level differs; flag 0 asks for no system
            // volume UI.
            if (volume != mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            }

            // The level may have crossed zero, which decides whether the icon shows volume on or
            // off.
            refreshIvVolume()

        }

        // The controls stay up while the user drags the slider; the matching stop handler starts
        // the countdown again.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            cancelDismissControlViewTimer()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            startDismissControlViewTimer()
        }

    }

    /**
     * The getter gets a different JVM name so it does not clash with View.getTag(). Every
     * constructor assigns a label naming itself, which satisfies the non-null property.
     */
    @get:JvmName("getTag_2")
    var tag: String

    /**
     * Programmatic constructor. The other two constructors repeat the same handler wiring, so a
     * change to one handler has to be copied into all three.
     */
    constructor(context: Context) : super(context) {
        // Syncs the slider and icon with the current system volume before any handler can fire.
        refreshVolumeUI()

        ivFastForward.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
               // Jumps ahead 15 000 ms, capped at duration. For example, position 50 000 with
               // duration 60 000 gives min(65 000, 60 000) = 60 000; the buttons do nothing unless
               // the state is playing.
               val toSeekPosition = min(currentPositionWhenPlaying + 15 * 1000, duration) // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.FAST_FORWARD, "15000")
            }
        }
        ivRewind.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
                // Goes back 15 000 ms, floored at zero. For example, position 10 000 gives max(0,
                // -5 000) = 0.
                val toSeekPosition =  max(0L, currentPositionWhenPlaying - 15 * 1000) // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.REWIND, "15000")
            }

        }
        // The popup is built from the current speedListToSelect at tap time, so a list replaced
        // earlier shows up on the next tap.
        tvSpeed.setOnClickListener {
            w6sPopUpView = W6sPopUpView(context).apply {
                speedListToSelect.forEachIndexed { index, item ->
                   val dpv =  doAddPopItem(-1, item, id = index)
                    // Exact float comparison. "1.25X" parses to 1.25f and is highlighted only when
                    // speed equals 1.25f; a speed not in the list leaves no item highlighted.
                    if (item.substringBefore("X").toFloatOrNull() == speed) {
                        dpv.setTvTitleColor(R.color.skin_secondary.toSkinColor(dpv.context))
                    }

                }

            }.also {
                it.switchTheme(Theme.DARK)
                it.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                    override fun click(title: String, index: Int) {
                       // A title whose prefix does not parse as a float is ignored: the speed
                       // stays as it is and no events are sent.
                       val toSpeed =  title.substringBefore("X").toFloatOrNull()
                        toSpeed?.let {
                            // The speed is set before the label refresh and before dispatch, so
                            // the label and listeners see the new value.
                            speed = toSpeed
                            refreshTvSpeed()

                            dispatchMediaUIEvent(MediaUIEventType.SPEEDCHANGE, it.toString())
                            dispatchMediaEvent(MediaEventType.SPEEDCHANGE)
                        }

                    }
                })

            }
            // Anchored above the speed label; the timer restart keeps the controls visible while
            // the popup is open.
            w6sPopUpView?.popAbove(tvSpeed)
            refreshDismissControlViewTimer()

        }
        ivVolume.setOnClickListener {
            refreshDismissControlViewTimer()
            // The "off" state means the mute flag is set or the stream volume is zero. In that
            // state a tap unmutes and also toggles the slider, so the user can raise a zero
            // volume.
            if (currentIconMediaPlayerVolumeOff()) {
                GSYVideoManager.instance().setNeedMute(false)
                if (sbVolume.visibility != View.VISIBLE) {
                    sbVolume.visibility = View.VISIBLE
                    vVolumeArea.visibility = View.VISIBLE
                } else {
                    sbVolume.visibility = View.GONE
                    vVolumeArea.visibility = View.GONE
                }
            } else {
                // When sound is on, a tap only mutes; the slider's visibility is left as it is.
                GSYVideoManager.instance().setNeedMute(true)
            }
            // Re-reads the stream volume and the mute flag so the icon matches the new state.
            refreshVolumeUI()
        }

        // The same listener instance that refreshVolumeUI detaches and reattaches around its own
        // progress writes.
        sbVolume.setOnSeekBarChangeListener(onSeekBarChangeListener)

        // Hands playback to a floating window. An overlay permission is required, and the hosting
        // activity is finished in both granted paths.
        ivFloatIn.setOnClickListener {
            // The controller flag is raised before the overlay request, lowered when permission is
            // granted and raised again on denial.
            PlentifulPlayerController.handlePermissionRequest(true)
            AndPermission.with(context)
                .overlay()
                .onGranted {
                    PlentifulPlayerController.handlePermissionRequest(false)
                    // 如果上一次的悬浮窗没关闭,就直接跳转处理
                    if (FloatWindow.get() != null) {
                        (context as? Activity)?.finish()
                        // A floating window is already present, so no new view is built; only the
                        // activity is closed.
                        return@onGranted
                    }

                    val floatWindowTips = (context as? Activity)?.getString(R.string.media_float_window_tips)
                    AtworkToast.showToast(AtworkToastConfig(floatWindowTips, 80, yOffset = 222))

                    // Built on the application context so the view outlives the activity finished
                    // a few lines below.
                    val floatPlayerView = FloatPlentifulPlayerView(context.applicationContext)
                    // This player is handed to the floating view's player through generateFrom
                    // before init() runs.
                    floatPlayerView.videoPlayer.generateFrom(this@NormalPlentifulCoreGSYVideoPlayer)
                    floatPlayerView.init()



                    (context as? Activity)?.finish()

                    LogUtil.v("[media][size] floatPlayerView.videoPlayer.currentVideoHeight: ${floatPlayerView.videoPlayer.currentVideoHeight}   floatPlayerView.videoPlayer.currentVideoWidth: ${floatPlayerView.videoPlayer.currentVideoWidth} ")

                    // Builds the window around the new view at fractional positions 0.8f and 0.3f,
                    // then reads it back through FloatWindow.get() to show it.
                    FloatWindow.with(context.applicationContext)
                        .setView(floatPlayerView)
                        .setX(
                            0,
                            0.8f
                        )
                        .setY(
                            1,
                            0.3f
                        )
                        .setMoveType(3)
                        .setFilter(false)
                        .setMoveStyle(
                            500,
                            BounceInterpolator()
                        )
                        .build()
                    val floatPlayer = FloatWindow.get()
                    floatPlayer.show()

                }
                .onDenied {
                    PlentifulPlayerController.handlePermissionRequest(true)
                    // On denial the user gets a toast and no window is created; the activity stays
                    // open.
                    AtworkToast.showResToast(R.string.no_floating_window_permission)
                }
                .start()

        }

        // A system volume change clears the mute flag, so hardware keys always bring the sound
        // back, and the icon, slider and timer are refreshed.
        volumeChangeObserver.setVolumeChangeListener {
            GSYVideoManager.instance().setNeedMute(false)
            refreshVolumeUI()
            refreshDismissControlViewTimer()
        }

        tag = "constructor(context: Context)"

    }

    /**
     * Constructor used for XML inflation; it has the same wiring as the programmatic constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        refreshVolumeUI()

        ivFastForward.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
                val toSeekPosition = min(currentPositionWhenPlaying + 15 * 1000, duration) // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.FAST_FORWARD, "15000")
            }
        }
        ivRewind.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
                val toSeekPosition =  max(0L, currentPositionWhenPlaying - 15 * 1000) // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.REWIND, "15000")
            }
        }
        tvSpeed.setOnClickListener {
            w6sPopUpView = W6sPopUpView(context).apply {
                speedListToSelect.forEachIndexed { index, item ->
                    val dpv =  doAddPopItem(-1, item, id = index)
                    if (item.substringBefore("X").toFloatOrNull() == speed) {
                        dpv.setTvTitleColor(R.color.skin_secondary.toSkinColor(dpv.context))
                    }

                }

            }.also {
                it.switchTheme(Theme.DARK)
                it.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                    override fun click(title: String, index: Int) {
                        val toSpeed   =  title.substringBefore("X").toFloatOrNull()
                        toSpeed?.let {
                            speed = toSpeed
                            refreshTvSpeed()

                            dispatchMediaUIEvent(MediaUIEventType.SPEEDCHANGE, it.toString())
                            dispatchMediaEvent(MediaEventType.SPEEDCHANGE)

                        }



                    }
                })

            }
            w6sPopUpView?.popAbove(tvSpeed)
            refreshDismissControlViewTimer()

        }
        ivVolume.setOnClickListener {
            refreshDismissControlViewTimer()

            if (currentIconMediaPlayerVolumeOff()) {
                GSYVideoManager.instance().setNeedMute(false)
                if (sbVolume.visibility != View.VISIBLE) {
                    sbVolume.visibility = View.VISIBLE
                    vVolumeArea.visibility = View.VISIBLE
                } else {
                    sbVolume.visibility = View.GONE
                    vVolumeArea.visibility = View.GONE
                }
            } else {
                GSYVideoManager.instance().setNeedMute(true)
            }
            refreshVolumeUI()
        }

        sbVolume.setOnSeekBarChangeListener(onSeekBarChangeListener)

        ivFloatIn.setOnClickListener {
            PlentifulPlayerController.handlePermissionRequest(true)
            AndPermission.with(context)
                .overlay()
                .onGranted {
                    PlentifulPlayerController.handlePermissionRequest(false)
                    // 如果上一次的悬浮窗没关闭,就直接跳转处理
                    if (FloatWindow.get() != null) {
                        (context as? Activity)?.finish()
                        return@onGranted
                    }

                    val floatWindowTips = (context as? Activity)?.getString(R.string.media_float_window_tips)
                    AtworkToast.showToast(AtworkToastConfig(floatWindowTips, 80, yOffset = 222))

                    val floatPlayerView = FloatPlentifulPlayerView(context.applicationContext)
                    floatPlayerView.videoPlayer.generateFrom(this@NormalPlentifulCoreGSYVideoPlayer)
                    floatPlayerView.init()



                    (context as? Activity)?.finish()

                    LogUtil.v("[media][size] floatPlayerView.videoPlayer.currentVideoHeight: ${floatPlayerView.videoPlayer.currentVideoHeight}   floatPlayerView.videoPlayer.currentVideoWidth: ${floatPlayerView.videoPlayer.currentVideoWidth} ")

                    FloatWindow.with(context.applicationContext)
                        .setView(floatPlayerView)
                        .setX(
                            0,
                            0.8f
                        )
                        .setY(
                            1,
                            0.3f
                        )
                        .setMoveType(3)
                        .setFilter(false)
                        .setMoveStyle(
                            500,
                            BounceInterpolator()
                        )
                        .build()
                    val floatPlayer = FloatWindow.get()
                    floatPlayer.show()

                }
                .onDenied {
                    PlentifulPlayerController.handlePermissionRequest(true)
                    AtworkToast.showResToast(R.string.no_floating_window_permission)
                }
                .start()

        }

        volumeChangeObserver.setVolumeChangeListener {
            GSYVideoManager.instance().setNeedMute(false)
            refreshVolumeUI()
            refreshDismissControlViewTimer()
        }

        tag = "constructor(context: Context, attrs: AttributeSet)"

    }

    /**
     * Constructor taking fullFlag; it has the same wiring as the others and adds a log line.
     */
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag) {
        refreshVolumeUI()

        ivFastForward.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
                val toSeekPosition = min(currentPositionWhenPlaying + 15 * 1000, duration)  // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.FAST_FORWARD, "15000")
            }
        }
        ivRewind.setOnClickListener {
            if (CURRENT_STATE_PLAYING == currentState) {
                val toSeekPosition =  max(0L, currentPositionWhenPlaying - 15 * 1000) // 单位ms
                seekTo(toSeekPosition)
                dispatchMediaUIEvent(MediaUIEventType.REWIND, "15000")
            }
        }
        tvSpeed.setOnClickListener {
            w6sPopUpView = W6sPopUpView(context).apply {
                speedListToSelect.forEachIndexed { index, item ->
                    val dpv =  doAddPopItem(-1, item, id = index)
                    if (item.substringBefore("X").toFloatOrNull() == speed) {
                        dpv.setTvTitleColor(R.color.skin_secondary.toSkinColor(dpv.context))
                    }

                }

            }.also {
                it.switchTheme(Theme.DARK)
                it.setPopItemOnClickListener(object : W6sPopUpView.PopItemOnClickListener {
                    override fun click(title: String, index: Int) {
                        val toSpeed   =  title.substringBefore("X").toFloatOrNull()
                        toSpeed?.let {
                            speed = toSpeed
                            refreshTvSpeed()

                            dispatchMediaUIEvent(MediaUIEventType.SPEEDCHANGE, it.toString())
                            dispatchMediaEvent(MediaEventType.SPEEDCHANGE)
                        }



                    }
                })

            }
            w6sPopUpView?.popAbove(tvSpeed)
            refreshDismissControlViewTimer()

        }
        ivVolume.setOnClickListener {
            refreshDismissControlViewTimer()

            if (currentIconMediaPlayerVolumeOff()) {
                GSYVideoManager.instance().setNeedMute(false)
                if (sbVolume.visibility != View.VISIBLE) {
                    sbVolume.visibility = View.VISIBLE
                    vVolumeArea.visibility = View.VISIBLE
                } else {
                    sbVolume.visibility = View.GONE
                    vVolumeArea.visibility = View.GONE
                }
            } else {
                GSYVideoManager.instance().setNeedMute(true)
            }
            refreshVolumeUI()
        }
        sbVolume.setOnSeekBarChangeListener(onSeekBarChangeListener)

        ivFloatIn.setOnClickListener {
            PlentifulPlayerController.handlePermissionRequest(true)
            AndPermission.with(context)
                .overlay()
                .onGranted {
                    PlentifulPlayerController.handlePermissionRequest(false)
                    // 如果上一次的悬浮窗没关闭,就直接跳转处理
                    if (FloatWindow.get() != null) {
                        (context as? Activity)?.finish()
                        return@onGranted
                    }

                    val floatWindowTips = (context as? Activity)?.getString(R.string.media_float_window_tips)
                    AtworkToast.showToast(AtworkToastConfig(floatWindowTips, 80, yOffset = 222))

                    val floatPlayerView = FloatPlentifulPlayerView(context.applicationContext)
                    floatPlayerView.videoPlayer.generateFrom(this@NormalPlentifulCoreGSYVideoPlayer)
                    floatPlayerView.init()



                    (context as? Activity)?.finish()

                    LogUtil.v("[media][size] floatPlayerView.videoPlayer.currentVideoHeight: ${floatPlayerView.videoPlayer.currentVideoHeight}   floatPlayerView.videoPlayer.currentVideoWidth: ${floatPlayerView.videoPlayer.currentVideoWidth} ")

                    FloatWindow.with(context.applicationContext)
                        .setView(floatPlayerView)
                        .setX(
                            0,
                            0.8f
                        )
                        .setY(
                            1,
                            0.3f
                        )
                        .setMoveType(3)
                        .setFilter(false)
                        .setMoveStyle(
                            500,
                            BounceInterpolator()
                        )
                        .build()
                    val floatPlayer = FloatWindow.get()
                    floatPlayer.show()

                }
                .onDenied {
                    PlentifulPlayerController.handlePermissionRequest(true)
                    AtworkToast.showResToast(R.string.no_floating_window_permission)
                }
                .start()

        }

        volumeChangeObserver.setVolumeChangeListener {
            GSYVideoManager.instance().setNeedMute(false)
            refreshVolumeUI()
            refreshDismissControlViewTimer()
        }

        LogUtil.v("[media][PlentifulGSYVideoPlayer] constructor(context: Context, fullFlag: Boolean) ")

        tag = "constructor(context: Context, fullFlag: Boolean)"

    }

    /**
     * Replaces any earlier thumbnail with thumb, stretched to full width with its natural height,
     * and centered when the container uses RelativeLayout params.
     */
    override fun resolveThumbImage(thumb: View) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews()
            mThumbImageViewLayout.addView(thumb)
            // ViewGroup.addView assigns default layout params when the child has none, so params
            // is non-null here.
            val params = thumb.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (params as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_IN_PARENT)
            thumb.layoutParams = params
        }
    }

    /**
     * The fullscreen player returned by super is a separate instance. Its speed label and volume
     * widgets are refreshed so they match the current speed and system volume.
     */
    override fun startWindowFullscreen(
        context: Context,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer? {
        val fullscreenPlayer = super.startWindowFullscreen(context, actionBar, statusBar)
        (fullscreenPlayer as? NormalPlentifulCoreGSYVideoPlayer)?.refreshDynamicUI()
        return fullscreenPlayer
    }

    /**
     * Closes the extras that the base hide routines do not know about: the volume slider, its area
     * and the speed popup.
     */
    private fun hideAllOthers() {
        sbVolume.visibility = View.GONE
        vVolumeArea.visibility = View.GONE

        w6sPopUpView?.dismiss()
    }

    /**
     * Turns numbers into popup labels after subListSafely(0, 8). For example, [0.5f, 1.0f, 3.0f]
     * becomes "0.5X", "1.0X" and "3.0X", using Float.toString for each value.
     */
    fun refreshSpeedListToSelect(speedListToSelect: List<Float>) {
        val resultList =  speedListToSelect.subListSafely(0, 8).map {
            "${it}X"
        }
        // Changes the list in place; an already open popup keeps its old items until it is built
        // again.
        this.speedListToSelect.clear()
        this.speedListToSelect.addAll(resultList)
    }


    // *******************************************core gsy play control*********************************************** begin

    fun refreshVolumeUI() {
        // Percentage of the stream maximum, using integer division. For example, volume 7 of 15
        // gives 700 / 15 = 46.
        val actualVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
                mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The listener is detached so that this write does not feed back into onProgressChanged.
        // Progress 46 would map back to 0.46 × 15 = 6.9, which truncates to 6 and lowers the
        // volume from 7.
        sbVolume.setOnSeekBarChangeListener(null)
        sbVolume.progress = actualVolume
        sbVolume.setOnSeekBarChangeListener(onSeekBarChangeListener)
        refreshIvVolume()
    }

    /**
     * Picks the icon from the same test the volume button uses to choose between muting and
     * unmuting.
     */
    fun refreshIvVolume() {
        if (currentIconMediaPlayerVolumeOff()) {
            ivVolume.setImageResource(R.mipmap.icon_media_player_volume_off)
        }
        else {
            ivVolume.setImageResource(R.mipmap.icon_media_player_volume_on)
        }
    }

    /**
     * True when the player mute flag is set or the music stream is at zero, so either condition
     * shows the "off" icon.
     */
    private fun currentIconMediaPlayerVolumeOff(): Boolean {
        return  GSYVideoManager.instance().isNeedMute || mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }

    /**
     * Refreshes every widget whose state lives outside this view, namely the speed and the system
     * volume; startWindowFullscreen calls it for the new instance.
     */
    fun refreshDynamicUI() {
       refreshTvSpeed()
        refreshVolumeUI()
    }

    fun refreshTvSpeed() {
        // For example, a speed of 1.5f shows as "1.5X", using Float.toString.
        tvSpeed.text = "${speed}X"
    }

    /**
     * Runs the caller's block with the watermark view as its receiver, so callers can set its
     * content or visibility without direct access.
     */
    fun refreshWatermark(block: View.() -> Unit) {
        block.invoke(vWatermark)
    }

    /**
     * The fullscreen flag chooses between the landscape layout and the portrait layout; the lazy
     * view ids must exist in both.
     */
    override fun getLayoutId(): Int {
        LogUtil.v("[media] trigger getLayoutId mIfCurrentIsFullscreen: $mIfCurrentIsFullscreen")
        return if (mIfCurrentIsFullscreen) R.layout.media_player_layout_plentiful_landscape
        else R.layout.media_player_layout_plentiful_portrait
    }

    override fun getShrinkImageRes(): Int {
       return R.mipmap.icon_media_player_fullscreen_off
    }

    override fun getEnlargeImageRes(): Int {
        return R.mipmap.icon_media_player_fullscreen_on
    }

    override fun onClick(v: View) {
        if (v.id == R.id.start) {
            // Dispatched before super.onClick, so the state read is the one before the toggle.
            // Normal, error, paused or completed means the click will play.
            if (CURRENT_STATE_PAUSE == currentState || CURRENT_STATE_AUTO_COMPLETE == currentState ||
                CURRENT_STATE_NORMAL == currentState || CURRENT_STATE_ERROR == currentState) {
                dispatchMediaUIEvent(MediaUIEventType.PLAY)
            }
            else {
                dispatchMediaUIEvent(MediaUIEventType.PAUSE)
            }
        }
        // Views other than start go straight through to the base click handling after this log
        // line.
        LogUtil.v("[media] onClick view: ${v.id}")
        super.onClick(v)
    }

    /**
     * Reported before super runs, so listeners hear about the drag before the base class reacts to
     * it.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        dispatchMediaUIEvent(MediaUIEventType.SEEKING)
        super.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Converts percent progress into milliseconds. For example, progress 30 with duration 120
        // 000 gives 0.3 × 120 000 = 36 000.
        dispatchMediaUIEvent(MediaUIEventType.SEEKTO, (seekBar.progress / 100.0 * duration).toLong().toString())
        super.onStopTrackingTouch(seekBar)
    }

    override fun onSeekComplete() {
        super.onSeekComplete()
    }

    /**
     * The base class hides its own controls first; then the volume slider and speed popup are
     * closed with them.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        hideAllOthers()
    }

    /**
     * Clearing the UI also closes the slider and popup, so neither stays on an otherwise empty
     * screen.
     */
    override fun changeUiToClear() {
        super.changeUiToClear()
        hideAllOthers()
    }

    override fun setProgressAndTime(
        progress: Long,
        secProgress: Long,
        currentTime: Long,
        totalTime: Long,
        seekProgress: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, seekProgress)
    }

    /**
     * Cancels and restarts the countdown, so the controls get a full period from this moment
     * instead of from whenever the timer began.
     */
    fun refreshDismissControlViewTimer() {
        cancelDismissControlViewTimer()

        startDismissControlViewTimer()
    }

    /**
     * Makes taps on the thumbnail area start playback while idle, or toggle the controls in any
     * other state. It only installs the listener, so a caller must invoke it for the thumbnail to
     * react.
     */
    fun setThumbImageViewLayoutClickToggle() {
        getThumbImageViewLayout().setOnClickListener {
            // Thumbnail taps do nothing unless mThumbPlay is set.
            if (!mThumbPlay) {
                return@setOnClickListener
            }
            // With no URL the tap only logs an error and does not try to play.
            if (TextUtils.isEmpty(mUrl)) {
                Debuger.printfError("********" + resources.getString(R.string.no_url))
                return@setOnClickListener
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                // While idle and a network confirmation is required, the Wi-Fi dialog is shown
                // instead of starting playback.
                if (isShowNetConfirm) {
                    showWifiDialog()
                    return@setOnClickListener
                }
                startPlayLogic()
            } else {
                // Outside the idle state the tap toggles the controls and starts their auto-hide
                // countdown.
                onClickUiToggle(null)
                startDismissControlViewTimer()
            }
        }
    }

    // *******************************************core gsy play control*********************************************** end

}
