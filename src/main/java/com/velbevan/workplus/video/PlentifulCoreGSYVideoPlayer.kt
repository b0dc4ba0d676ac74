/*
 * Extends the standard GSY video player so that local broadcasts can control it and so that it
 * reports its playback lifecycle outward. Setting mediaRouteAction registers one receiver for that
 * route's playId, which maps RESUME, PAUSE, STOP and CLOSE to player calls. Setting
 * mediaControlAction registers a second per-playId receiver, which is kept in broadcastReceiverMap
 * until close() unregisters every receiver. Overridden callbacks for prepare, prepared, pause,
 * seek and completion send MediaEventType values through dispatchMediaEvent, which does nothing
 * while mediaRouteAction is null. Each constructor installs the progress listener, the audio-focus
 * listener and a PlentifulGSYStateUiListener that turns state changes into further events.
 */
package com.velbevan.workplus.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.video.event.dispatchMediaEvent
import com.velbevan.workplus.video.event.dispatchMediaUIEvent
import com.velbevan.workplus.video.event.getMediaControlEventAction
import com.velbevan.workplus.video.model.MediaControlAction
import com.velbevan.workplus.video.model.MediaControlType
import com.velbevan.workplus.video.model.MediaEventType
import com.velbevan.workplus.video.model.MediaRouteAction
import com.velbevan.workplus.video.model.MediaState
import com.velbevan.workplus.video.model.MediaUIEventType
import com.velbevan.workplus.video.ui.activity.getCurrentMediaState
import com.velbevan.workplus.video.event.MediaControlEvent
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

abstract class PlentifulCoreGSYVideoPlayer : StandardGSYVideoPlayer {
    /**
     * A non-null value registers mediaControlBroadcastReceiver for the route's playId through
     * onRefreshMediaRouteAction. A null value is stored without unregistering anything.
     */
    open var mediaRouteAction: MediaRouteAction? = null
        set(value) {
            field = value
            onRefreshMediaRouteAction()
        }

    /**
     * Each assignment calls initMediaControl, which swaps the receiver stored for that playId.
     * Null is stored, but receivers that are already registered stay registered.
     */
    var mediaControlAction: MediaControlAction? = null
        set(value) {
            field = value
            initMediaControl()
        }

    /**
     * close() invokes this before it releases the receivers; when it is null, close only
     * unregisters.
     */
    var closeAction: (() -> Unit)? = null
    /**
     * Maps each action string built from a playId to the receiver that initMediaControl registered
     * for it, so setting the same playId again can unregister the old receiver first.
     */
    private val broadcastReceiverMap by lazy {
        HashMap<String, BroadcastReceiver>()
    }

    /**
     * The event is read from the parcelable extra keyed by the toString of MediaControlEvent's
     * Java class; intents without that extra are dropped.
     */
    private val mediaControlBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = intent.getParcelableExtra<MediaControlEvent>(MediaControlEvent::class.java.toString()) ?: return

            // Unlike the mediaControlAction receiver, this one goes through the state-guarded
            // resumeVideos and pauseVideos, and it also handles CLOSE.
            when(event.mediaControlType) {
                MediaControlType.RESUME -> {
                    resumeVideos()
                }
                MediaControlType.PAUSE -> {
                    pauseVideos()
                }

                MediaControlType.STOP -> {
                    releaseVideos()
                }

                MediaControlType.CLOSE -> {
                    close()
                }

                else -> {}
            }
        }

    }

    /**
     * Acts only in the playing state, so a PAUSE that arrives while preparing, paused or in error
     * leaves the player unchanged.
     */
    internal fun pauseVideos() {
        if (currentState == CURRENT_STATE_PLAYING) {
            clickStartIcon()
        }
    }

    /**
     * Acts only in the paused state, so a repeated RESUME while already playing does nothing.
     */
    internal fun resumeVideos() {
        if (currentState == CURRENT_STATE_PAUSE) {
            clickStartIcon()
        }
    }

    /**
     * Created once per instance and installed by initProgressListener in every constructor.
     */
    protected val usingPlentifulGSYVideoProgressListener = PlentifulGSYVideoProgressListener(this);

    /**
     * Only these four focus changes reach the overridable handlers; any other value, such as
     * AUDIOFOCUS_GAIN_TRANSIENT, has no effect.
     */
    protected val usingOnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> onGankAudio()
            AudioManager.AUDIOFOCUS_LOSS -> onLossAudio()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onLossTransientAudio()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onLossTransientCanDuck()
        }
    }

    /**
     * While true, setViewShowState refuses to hide thumbImageViewLayout.
     */
    private var thumbImageViewLayoutDisplayAlways = false

    /**
     * All three constructors run the same setup after the superclass constructor.
     */
    constructor(context: Context) : super(context) {
        initProgressListener()
        initOnAudioFocusChangeListener()
        setGSYStateUiListener(PlentifulGSYStateUiListener(this))
    }

    constructor(context: Context, flag: Boolean?) : super(context, flag) {
        initProgressListener()
        initOnAudioFocusChangeListener()
        setGSYStateUiListener(PlentifulGSYStateUiListener(this))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initProgressListener()
        initOnAudioFocusChangeListener()
        setGSYStateUiListener(PlentifulGSYStateUiListener(this))
    }

    open fun initProgressListener() {
        this.setGSYVideoProgressListener(usingPlentifulGSYVideoProgressListener)
    }

    /**
     * Abandons before reassigning because after reassignment the old listener reference is no
     * longer held. It then requests transient focus on the music stream with the reinstalled
     * listener.
     */
    open fun resetOnAudioFocusChangeListener() {
        onAudioFocusChangeListener?.let {
            mAudioManager.abandonAudioFocus(it)
        }
        initOnAudioFocusChangeListener()
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    private fun initOnAudioFocusChangeListener() {
        onAudioFocusChangeListener = usingOnAudioFocusChangeListener
    }

    /**
     * Registers with the app-local broadcast manager for the action derived from the route's
     * playId; a null route does nothing.
     */
    open fun onRefreshMediaRouteAction() {
        if (mediaRouteAction == null) return

        LocalBroadcastManager.getInstance(context).apply {
            registerReceiver(mediaControlBroadcastReceiver, IntentFilter().apply {
                addAction(getMediaControlEventAction(mediaRouteAction!!.playId))
            })
        }
    }

    /**
     * Unregisters the route receiver and every per-playId receiver, then empties the map so a
     * later initMediaControl starts from nothing.
     */
    private fun releaseMediaControl() {
        LocalBroadcastManager.getInstance(context).apply {
            unregisterReceiver(mediaControlBroadcastReceiver)
            broadcastReceiverMap.values.forEach { unregisterReceiver(it) }
        }
        broadcastReceiverMap.clear()
    }

    /**
     * If the same playId is set twice, the first receiver is unregistered and removed before the
     * new one is stored, leaving one receiver; different playIds each add one receiver.
     */
    fun initMediaControl() {
        if (mediaControlAction == null) {
            return
        }

        val eventAction = getMediaControlEventAction(mediaControlAction!!.playId)
        broadcastReceiverMap[eventAction]?.let {
            LocalBroadcastManager.getInstance(context).apply {
                unregisterReceiver(it)
            }
        }


        broadcastReceiverMap.remove(eventAction)
        // Calls onVideoResume and onVideoPause directly, without the state checks in resumeVideos
        // and pauseVideos, and ignores CLOSE. A missing extra gives a null type, so nothing
        // happens.
        val broadcastReceiver = object : BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                when(intent.action) {
                    eventAction -> {
                        val event = intent.getParcelableExtra<MediaControlEvent>(MediaControlEvent::class.java.toString())
                        when(event?.mediaControlType) {
                            MediaControlType.RESUME -> {
                                onVideoResume()
                            }
                            MediaControlType.PAUSE -> {
                                onVideoPause()
                            }
                            MediaControlType.STOP -> {
                                releaseVideos()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        LocalBroadcastManager.getInstance(context).apply {
            registerReceiver(broadcastReceiver, IntentFilter().apply {
                addAction(eventAction)
            })
        }

        // Stored only after registration, so releaseMediaControl unregisters only receivers that
        // were registered.
        broadcastReceiverMap[eventAction] = broadcastReceiver
    }

    /**
     * The inner call resolves to the imported top-level dispatchMediaUIEvent because its argument
     * list is longer. It sends the route, the fullscreen flag and the current media state, and
     * sends nothing without a route.
     */
    fun dispatchMediaUIEvent(event: MediaUIEventType, extra: String? = null) {
        mediaRouteAction?.let {
            dispatchMediaUIEvent(context, it, event, extra, isIfCurrentIsFullscreen, this.getCurrentMediaState())
        }
    }

    /**
     * The default takes a state snapshot at call time; the state listener passes an explicit state
     * for auto-completion.
     */
    fun dispatchMediaEvent(event: MediaEventType, currentMediaState: MediaState = this.getCurrentMediaState()) {
        mediaRouteAction?.let {
            dispatchMediaEvent(context, it, event, isIfCurrentIsFullscreen, currentMediaState)
        }
    }

    /**
     * Copies only the route, and only when both players are of this class; the setter then
     * registers the route receiver on the target.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        if (from is PlentifulCoreGSYVideoPlayer && to is PlentifulCoreGSYVideoPlayer) {
            to.mediaRouteAction = from.mediaRouteAction
        }
    }

    /**
     * Only requests to hide the thumbnail are blocked while the flag is set; showing it, and
     * changes to every other view, pass through.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        if (thumbImageViewLayoutDisplayAlways && thumbImageViewLayout == view && visibility != View.VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * Moves playback from another player into this one. The source's surface views are detached
     * before this view adds its own, then parameters including the route are copied. This player
     * becomes the manager listener, and the source is kept as the last listener. generateViewFrom
     * does the same without copying parameters or recording the source.
     */
    open fun generateFrom(from: PlentifulCoreGSYVideoPlayer) {
        from.detachVideoViews()
        cloneParams(from, this)
        addTextureView()
        gsyVideoManager.setLastListener(from)
        gsyVideoManager.setListener(this)
    }

    fun generateViewFrom(from: PlentifulCoreGSYVideoPlayer) {
        from.detachVideoViews()
        addTextureView()
        gsyVideoManager.setListener(this)
    }

    /**
     * Non-positive times are raised to 1 before seeking, and for times of 1 or less the progress
     * bar is set to 0. For example, seekTo(0) and seekTo(1) both seek to 1 and show 0, while
     * seekTo(500) leaves progress to the base class. Each call then sends SEEKTO.
     */
    override fun seekTo(time: Long) {
        super.seekTo(if (time <= 0) 1 else time)
        if (1 >= time) {
            mProgressBar?.progress = 0
        }
        dispatchMediaEvent(MediaEventType.SEEKTO)
    }

    /**
     * START is sent when preparation begins, and RESUME once the player reports that it is
     * prepared.
     */
    override fun prepareVideo() {
        super.prepareVideo()
        dispatchMediaEvent(MediaEventType.START)
    }

    override fun onPrepared() {
        super.onPrepared()
        LogUtil.d("[media][callback] onPrepared")
        dispatchMediaEvent(MediaEventType.RESUME)
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        LogUtil.d("[media][callback] currentStatus:${currentState} setStateAndUi ${state} ")
    }

    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        LogUtil.d("[media][callback] resolveNormalVideoShow")
    }

    override fun hideSmallVideo() {
        super.hideSmallVideo()
        LogUtil.d("[media][callback] hideSmallVideo")
    }


    override fun onVideoPause() {
        super.onVideoPause()
        LogUtil.d("[media][callback] onVideoPause currentStatus: ${currentState}")
        dispatchMediaEvent(MediaEventType.PAUSE)
    }


    override fun onVideoResume() {
        super.onVideoResume()
        LogUtil.d("[media][callback] onVideoResume")
    }


    override fun onVideoResume(seek: Boolean) {
        super.onVideoResume(seek)
        LogUtil.d("[media][callback] onVideoResume seek: ${seek}")
    }


    override fun onVideoReset() {
        super.onVideoReset()
        LogUtil.d("[media][callback] onVideoReset")
    }

    /**
     * END is sent before super.onCompletion runs, and only when the player was playing or in
     * error; completion from any other state sends nothing.
     */
    override fun onCompletion() {
        if (isInPlayingState || CURRENT_STATE_ERROR == currentState) {
            dispatchMediaEvent(MediaEventType.END)
        }
        super.onCompletion()
    }

    override fun releaseVideos() {
        super.releaseVideos()
        LogUtil.d("[media][video] releaseVideos")
    }

    /**
     * After the base class applies a drag on the seek bar, SEEKTO reports the new position.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        dispatchMediaEvent(MediaEventType.SEEKTO)
    }

    /**
     * generateFrom and generateViewFrom call this on the source player before the target adds its
     * texture view.
     */
    fun detachVideoViews() {
        if (mTextureViewContainer.childCount > 0) {
            mTextureViewContainer.removeAllViews();
        }
    }

    fun setThumbImageViewLayoutDisplayAlways(thumbImageViewLayoutDisplayAlways: Boolean) {
        this.thumbImageViewLayoutDisplayAlways = thumbImageViewLayoutDisplayAlways
    }

    override fun isVerticalVideo(): Boolean {
        return super.isVerticalVideo()
    }

    override fun onGankAudio() {
        super.onGankAudio()
        LogUtil.d("[media][focus] callback onGankAudio()")
    }


    override fun onLossAudio() {
        super.onLossAudio()
        LogUtil.d("[media][focus] callback onLossAudio()")
    }


    override fun onLossTransientAudio() {
        super.onLossTransientAudio()
        LogUtil.d("[media][focus] callback onLossTransientAudio()")
    }


    override fun onLossTransientCanDuck() {
        super.onLossTransientCanDuck()
        LogUtil.d("[media][focus] callback onLossTransientCanDuck()")
    }

    override fun updateStartImage() {
        super.updateStartImage()
    }

    override fun setReleaseWhenLossAudio(releaseWhenLossAudio: Boolean) {
        super.setReleaseWhenLossAudio(releaseWhenLossAudio)
        LogUtil.d("[media] setReleaseWhenLossAudio ${releaseWhenLossAudio}")
    }

    /**
     * Reached from a CLOSE command or a direct call. The owner's callback runs before the
     * receivers are released.
     */
    fun close() {
        closeAction?.invoke()
        releaseMediaControl()
    }
}
